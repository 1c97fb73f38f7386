/*
 * Lets the user pick a saved bank card or enter card, phone and SMS code details, then submits
 * them for authorization through the presenter. initView binds the views and creates the
 * presenter, and setListener asks it to load init data. The presenter calls back showBankList
 * (authMode 2: choose a saved card and tick the withholding box) or showBankInfo (authMode 3: card
 * fields, phone, SMS code, extra services, optional agreement group). The card fields are shared
 * state: fillBankInfo fills them from bankInfos, including on selection events, checkInput checks
 * them, and the commit click sends them. Results come back in showSmsCodeSent and showAuthResult.
 */
package com.pridatra.mall.auth.bank;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.agreement.view.CommonAgreementNorDialog;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.auth.AuthUtils;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.protocol.AuthProtocolActivity;
import com.pridatra.mall.auth.result.AuthResultActivity;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.event.BankCardRefreshEvent;
import com.pridatra.mall.event.BankCardSelectEvent;
import com.pridatra.mall.event.BankNameEvent;
import com.pridatra.mall.loan.cash.LoanCashResultActivity;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.DateUtils2;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A presenter-driven view; EventBus events from the card picker and add-card screens feed back
 * into the same card fields.
 */
public class AuthBankFragment extends BaseFragment implements AuthBankContract.View {

    /**
     * View references are looked up by id in initView; they stay null if initView finished the
     * activity early.
     */
    SendCodeTextView sendCodeView;
    TextView cardTipsView;
    RecyclerView extraServiceList;
    TextView otherWarningView;

    EditView bankPhoneEdit;
    EditView sendCodeEdit;
    EditView bankNumberEdit;
    EditView bankNameEdit;

    ImageView selectBankCardIcon;
    ImageView bankInfoIcon;

    LinearLayout selectLayout;
    LinearLayout jybTitleLayout;
    LinearLayout addBankCardLayout;

    ImageView bankItemIcon;
    TextView bankNameView;
    TextView bankCardNoView;
    View addNewBankContainer;
    View addUserNameContainer;
    TextView userNameView;
    CheckBox agreementCheckBox;
    Button commitButton;
    TextView agreementDescView;
    RelativeLayout selectBankLayout;

    /**
     * Created only when sourceType is present, so setListener treats null as a finishing screen.
     */
    private AuthBankContract.Presenter presenter;
    private View rootView;
    private CommonAgreementGroupBean agreementGroup;

    /**
     * Must be called before initView runs, since initView closes the activity when sourceType is
     * empty; returns this for chaining.
     */
    public AuthBankFragment setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    private String sourceType;
    /**
     * Set by showSmsCodeSent and sent with submitServiceAuth; while it is empty, an MS submit
     * sends a code instead of submitting.
     */
    private String smsSeqNo;

    /**
     * The selected card starts as empty strings, so checkInput rejects a submit until fillBankInfo
     * copies a valid card.
     */
    String bankCode = "";
    String bankName = "";
    String bankNo = "";
    String bankPhone = "";
    String idCardNo = "";
    String smsCode = "";
    /**
     * Passed unchanged to both submit calls; showBankList clears it whenever the card list is
     * non-empty.
     */
    String extraInfo = "";
    String bankIconUrl = "";
    /**
     * 2 in list mode, 3 in entry mode, 0 before either callback; it decides which views
     * fillBankInfo writes and which checks checkInput runs.
     */
    int authMode;
    /**
     * Only showBankInfo assigns this, so in list mode it keeps whatever value it had before.
     */
    String productType;

    /**
     * Positions carried by BankCardSelectEvent index into this list, and it is passed to the
     * picker activity.
     */
    List<BankCardListResponse.BankInfoListBean> bankInfos;
    /**
     * Holds the extra service items; checkInput reads their selection flags and submitServiceAuth
     * sends them.
     */
    private AuthBankServiceAdapter serviceAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quota, null);
        // With no sourceType the host activity is closed and the unbound view is returned, so the
        // presenter stays null.
        if (!StringUtils.isNotEmpty(sourceType) && getActivity() != null) {
            getActivity().finish();
            return rootView;
        }
        ButterKnife.bind(this, rootView);
        baseLayout.setTopBarVisibility(false, false);
        bankPhoneEdit = (EditView) rootView.findViewById(R.id.et_bank_phone);
        sendCodeEdit = (EditView) rootView.findViewById(R.id.et_send_code);
        sendCodeView = (SendCodeTextView) rootView.findViewById(R.id.tv_send_code);
        bankNumberEdit = (EditView) rootView.findViewById(R.id.et_banknumber);
        bankNameEdit = (EditView) rootView.findViewById(R.id.et_bank_name);

        selectBankCardIcon = (ImageView) rootView.findViewById(R.id.iv_select_bankcard);
        bankInfoIcon = (ImageView) rootView.findViewById(R.id.iv_icon_bankinfo);

        jybTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_jyb_title);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        addBankCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_bankcard);

        bankItemIcon = (ImageView) rootView.findViewById(R.id.iv_bank_item);
        bankNameView = (TextView) rootView.findViewById(R.id.tv_bank_name);
        bankCardNoView = (TextView) rootView.findViewById(R.id.tv_bank_card_no);
        addNewBankContainer = rootView.findViewById(R.id.container_add_newbank);
        addUserNameContainer = rootView.findViewById(R.id.container_add_user_name);
        userNameView = (TextView) rootView.findViewById(R.id.tv_add_user_name);
        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        commitButton = (Button) rootView.findViewById(R.id.tv_commit);
        agreementDescView = (TextView) rootView.findViewById(R.id.checkbox_desc);
        selectBankLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_bank);
        cardTipsView = (TextView) rootView.findViewById(R.id.tv_card_tips);
        extraServiceList = (RecyclerView) rootView.findViewById(R.id.rv_extra_service);
        // The extra services list is laid out vertically.
        extraServiceList.setLayoutManager(new LinearLayoutManager(mBaseContext));
        serviceAdapter = new AuthBankServiceAdapter();
        extraServiceList.setAdapter(serviceAdapter);
        otherWarningView = (TextView) rootView.findViewById(R.id.tv_other_warming);

        // The presenter is created before EventBus registration, so event handlers that call it
        // never see null.
        presenter = new AuthBankPresenter(this);
        registerEventBus();
        // Content stays hidden until showBankList or showBankInfo makes it visible.
        baseLayout.setContentVisibiy(View.GONE);
        ButterKnife.bind(this, rootView);
        setFormatRules();
        return rootView;
    }

    /**
     * Passes the expected lengths to the EditViews: 6 for the SMS code, which matches checkInput,
     * and 11 for the phone. It also enables the send-code button.
     */
    private void setFormatRules() {
        sendCodeEdit.checkFormat(6);
        sendCodeView.setEnabled(true);
        bankPhoneEdit.checkFormat(11);
        bankNumberEdit.checkFormat("bankno");
    }

    @Override
    protected void setListener() {
        if (presenter == null) {
            return;
        }
        // The presenter answers with showBankList or showBankInfo. The watchers are attached
        // afterwards, so their silent checkInput calls run only on later edits.
        presenter.loadBankInit(sourceType);
        bindTextWatchers();
    }

    @Override
    public void initDataDelay() {

    }


    @Override
    public void showBankList(List<BankCardListResponse.BankInfoListBean> bankInfos) {
        this.bankInfos = bankInfos;
        // The mode is set before fillBankInfo so that it writes the summary row rather than the
        // editable fields.
        this.authMode = 2;
        selectLayout.setVisibility(View.VISIBLE);
        addBankCardLayout.setVisibility(View.GONE);

        // For cards [A, B] with B flagged this gives 1, with none flagged it gives 0, and for an
        // empty list it gives -1, which clears the selection.
        int defaultIndex = findDefaultBankIndex();
        // Any index other than -1 means the list is non-empty, so the default-bank flag is set
        // even when no card is flagged.
        if (defaultIndex != -1) {
            this.extraInfo = "";
            UserManager.getInstance().setHasDefaultBank(true);
        }
        fillBankInfo(defaultIndex);
        agreementCheckBox.setVisibility(View.VISIBLE);
        agreementDescView.setVisibility(View.VISIBLE);
        // Shows the withholding agreement line with a clickable title that opens the agreement
        // page in the in-app web view.
        AppUtils.setAgreementText(agreementDescView, false, "本人已阅读并同意", "《银行代扣协议》", R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomWebViewActivity.start(mBaseContext, "https://terms.shop.example/terms/account-authoritzation.html", "《银行代扣协议》");
            }
        });
        baseLayout.setContentVisibiy(View.VISIBLE);

    }

    /**
     * Returns the first card flagged as default. Returns 0 when none is flagged, and -1 when the
     * list is null or empty.
     */
    private int findDefaultBankIndex() {
        if (null != bankInfos && bankInfos.size() > 0) {
            for (int i = 0; i < bankInfos.size(); i++) {
                if (bankInfos.get(i).hasDefault()) {
                    return i;
                }
            }
            return 0;
        } else {
            return -1;
        }
    }


    /**
     * Copies the card at index into the fields used by checkInput and submit. Any out-of-range
     * index clears them all, so checkInput then stops at the empty card number. This includes -1
     * for an empty list and a stale event position.
     */
    private void fillBankInfo(int index) {
        // The bounds check also rejects -1 and positions from an older, longer list.
        if (bankInfos != null && bankInfos.size() > index && index >= 0) {
            bankName = this.bankInfos.get(index).bankName;
            bankNo = this.bankInfos.get(index).bankNo;
            this.bankIconUrl = this.bankInfos.get(index).bankIconUrl;
            this.bankPhone = this.bankInfos.get(index).bankPhone;
            this.bankCode = this.bankInfos.get(index).bankCode;

            // Entry mode writes the editable number and name fields; list mode fills the summary
            // row and shows it.
            if (authMode == 3) {
                bankNumberEdit.setText(this.bankNo);
                bankNameEdit.setText(bankName);
            } else {
                bankNameView.setText(bankName);
                // Only the last four digits are shown; for a 16-digit number, characters 12 to 15
                // become the visible text.
                bankCardNoView.setText(bankNo.substring(bankNo.length() - 4));
                selectBankLayout.setVisibility(View.VISIBLE);
            }

            // In MS entry mode the checkbox is shown only when the bank name equals the bank name
            // literal; showAgreement may later override this visibility.
            if (authMode == 3 && StringUtils.isEqual(productType, "MS")) {
                if ("中国银行".equals(bankName)) {
                    agreementCheckBox.setVisibility(View.VISIBLE);
                    agreementDescView.setVisibility(View.VISIBLE);
                } else {
                    agreementCheckBox.setVisibility(View.INVISIBLE);
                    agreementDescView.setVisibility(View.INVISIBLE);
                }
            }

            // The icon is loaded only for a valid card; clearing leaves the previous image in
            // place.
            GlideLoader.load(mBaseContext, bankInfos.get(index).bankIconUrl, bankItemIcon);
        } else {
            bankName = "";
            bankNo = "";
            this.bankIconUrl = "";
            this.bankPhone = "";
            this.bankCode = "";

            // The hint text is written into the fields as real text, but bankNo stays empty, so
            // validation still fails on the card number.
            if (authMode == 3) {
                bankNumberEdit.setText("请选择您的储蓄卡卡号");
                bankNameEdit.setText("请选择所属银行");
            } else {
                bankNameView.setText(bankName);
                bankCardNoView.setText(bankNo);
                selectBankLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs the checks in order and returns false at the first failure, showing a toast only when
     * showTip is true. In entry mode, if the card checks pass, it also copies the phone and code
     * from the edits into bankPhone and smsCode, which the silent calls from the text watchers
     * rely on.
     */
    public boolean checkInput(boolean showTip) {
        if (StringUtils.isEmpty(bankNo)) {
            if(showTip) {
                ToastUtils.showLongToast("请选择银行卡！");
            }
            return false;
        }

        // Only 16- or 19-digit card numbers pass; an 18-digit number is rejected here.
        if (bankNo.length() != 16 && bankNo.length() != 19) {
            if(showTip) {
                ToastUtils.showLongToast("选择银行卡号不合法，请重新选择！");
            }
            return false;
        }

        if (StringUtils.isEmpty(bankName)) {
            if(showTip) {
                ToastUtils.showLongToast("请选择银行类别！");
            }
            return false;
        }

        // The bank name must consist only of characters in U+4E00 to U+9FA5; a Latin-letter name
        // fails.
        if (!bankName.matches("[\\u4e00-\\u9fa5]+$")) {
            if (showTip) {
                ToastUtils.showLongToast("请选择正确的银行类别！");
            }
            return false;
        }

        // Entry mode replaces the card's stored phone with the typed one, and that value is what
        // gets submitted.
        if (authMode == 3) {
            bankPhone = StringUtils.getText(bankPhoneEdit);
            if (!StringUtils.isPhoneValid(bankPhone, showTip)) {
                return false;
            }

            smsCode = StringUtils.getText(sendCodeEdit);
            if (StringUtils.isEmpty(smsCode)) {
                if(showTip) {
                    ToastUtils.showLongToast("请输入6位验证码！");
                }
                return false;
            }

            if (smsCode.length() != 6) {
                if(showTip) {
                    ToastUtils.showLongToast("请输入6位验证码！");
                }
                return false;
            }

            // Blocks on the first item whose isMustSelect is "1" and whose isSelected is not "1",
            // and names that item's title in the toast.
            List<AuthBankInitResponse.ServiceItem> datas = serviceAdapter.getItems();
            if (datas.size() != 0) {
                for (AuthBankInitResponse.ServiceItem item : datas) {
                    if (!"1".equals(item.isSelected) && !TextUtils.isEmpty(item.isMustSelect) && "1".equals(item.isMustSelect)) {
                        if(showTip) {
                            ToastUtils.showLongToast("请同意" + item.title);
                        }
                        return false;
                    }
                }
            }
        }

        // List mode always requires the withholding checkbox.
        if (authMode != 3 && !agreementCheckBox.isChecked()) {
            if(showTip) {
                ToastUtils.showLongToast("请勾选代扣服务授权书！");
            }
            return false;
        }

        // This MS rule reads the name from the edit field, not from bankName, so it follows what
        // the field currently shows.
        if (authMode == 3 && StringUtils.isEqual(productType, "MS")) {
            if ("中国银行".equals(bankNameEdit.getText().toString())) {
                if (!agreementCheckBox.isChecked()) {
                    if(showTip) {
                        ToastUtils.showLongToast("请勾选中国银行代扣协议书！");
                    }
                    return false;
                }
            }
        }

        // An agreement group with isChoose equal to 1 makes the checkbox mandatory; with any other
        // value it stays optional.
        if (authMode == 3 && agreementGroup != null) {
            if (!agreementCheckBox.isChecked() && agreementGroup.isChoose == 1) {
                if(showTip) {
                    ToastUtils.showLongToast("请阅读并同意协议");
                }
                return false;
            }
        }

        return true;
    }

    @OnClick({R.id.container_add_newbank, R.id.iv_select_bankcard, R.id.tv_commit, R.id.tv_send_code, R.id.iv_icon_bankinfo, R.id.rl_select_bank})
    public void onClickHandler(View view) {
        switch (view.getId()) {
            case R.id.iv_select_bankcard:
            case R.id.rl_select_bank:
                // The picker receives the current list and reports the choice back through
                // BankCardSelectEvent.
                AuthBankSelectActivity.start(getActivity(), bankInfos, sourceType, productType);
                break;
            case R.id.container_add_newbank:
                AddNewBankActivity.start(mBaseContext, sourceType, productType);
                break;
            case R.id.tv_commit:
                // Repeated fast taps on commit are ignored, which keeps duplicate submissions out.
                if (AppUtils.isFastClick(R.id.tv_commit)) {
                    return;
                }
                if (checkInput(true)) {
                    // XYD submits directly without risk info; every other source goes through
                    // submitWithRisk. Both send the current time formatted by DateUtils2.
                    if (sourceType.equals("XYD")) {
                        presenter.submitBankCard(bankCode, bankName, bankNo, idCardNo, bankPhone, sendCodeEdit.getText().toString(), authMode, String.valueOf(DateUtils2.formatMillis(System.currentTimeMillis())));
                    } else {
                        submitWithRisk();
                    }
                }
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
            case R.id.iv_icon_bankinfo:
                BankActivity.start(mBaseContext);
                break;
            default:
                break;
        }
    }

    /**
     * For MS without a sequence number, this requests a code and stops; the user must tap commit
     * again after showSmsCodeSent stores the number.
     */
    private void submitWithRisk() {
        if(StringUtils.isEqual(productType, "MS") && TextUtils.isEmpty(smsSeqNo)) {
            ToastUtils.showLongToast("注意查收短信验证码!");
            sendSmsCode();
            return;
        }

        // Submits even when collecting the risk info fails, with an empty RiskInfo
        RiskInfo.getRiskInfoUnnecessary(this).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RiskInfo>() {
            // On success the collected risk info goes straight into submitAuth.
            @Override
            public void accept(RiskInfo fraudMetrixInfo) throws Exception {
                submitAuth(fraudMetrixInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                submitAuth(new RiskInfo());
            }
        });
    }
    
    /**
     * Stops the send-code countdown; the null check covers an initView that returned before the
     * views were found.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendCodeView != null) {
            sendCodeView.onDestory();
        }
    }

    /**
     * Picks one of three routes. An AMFT source wins first and passes "AMFT" as the channel.
     * Otherwise a non-empty productType other than QKKJ uses the service submit, with the sequence
     * number, services and network type. Everything else uses the bank submit with an empty
     * channel.
     */
    private void submitAuth(RiskInfo riskInfo) {
        if("AMFT".equals(sourceType)) {
            presenter.submitBankAuth(bankCode, bankName, bankNo, idCardNo, bankPhone, sendCodeEdit.getText().toString(), authMode, String.valueOf(DateUtils2.formatMillis(System.currentTimeMillis())), extraInfo, "AMFT", sourceType, riskInfo, productType);
        } else if(StringUtils.isNotEmpty(productType) && !StringUtils.isEqual(productType, "QKKJ")){
            presenter.submitServiceAuth(bankCode, bankName, bankNo, idCardNo, bankPhone, sendCodeEdit.getText().toString(), smsSeqNo, String.valueOf(DateUtils2.formatMillis(System.currentTimeMillis())), extraInfo, serviceAdapter.getItems(), getNetworkType(), riskInfo, productType);
        } else {
            presenter.submitBankAuth(bankCode, bankName, bankNo, idCardNo, bankPhone, sendCodeEdit.getText().toString(), authMode, String.valueOf(DateUtils2.formatMillis(System.currentTimeMillis())), extraInfo, "", sourceType, riskInfo, productType);

        }
    }

    /**
     * Checks the typed phone and the selected card's number length (16 or 19) before asking the
     * presenter, which replies through showSmsCodeSent.
     */
    private void sendSmsCode() {
        if (!StringUtils.isPhoneValid(bankPhoneEdit.getText().toString(), true)) {
            ToastUtils.showLongToast("请输入正确的电话号码！");
        } else if (bankNo.length() != 16 && bankNo.length() != 19) {
            ToastUtils.showLongToast("请输入正确的银行卡！");
        } else {
            presenter.sendSmsCode(sourceType, bankNo, bankPhoneEdit.getText().toString(), productType);
        }

    }


    /**
     * Writes the chosen bank name into the name field and moves the cursor to its end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickBank(BankNameEvent event) {
        bankNameEdit.setText(event.bankName);
        bankNameEdit.setSelection(bankNameEdit.getText().toString().length());
    }

    /**
     * Re-selects the card at the picked position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectBank(BankCardSelectEvent event) {
        // The event's position indexes bankInfos; an out-of-range value clears the selection.
        fillBankInfo(event.getPosition());
    }

    /**
     * Reloading makes the presenter call showBankList or showBankInfo again, which picks the
     * default card again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBank(BankCardRefreshEvent event) {
        presenter.loadBankInit(sourceType);
    }


    /**
     * Sets mode, list and productType before fillBankInfo, so it fills the editable fields and
     * applies the MS checkbox rule. showAgreement runs later and its visibility choice replaces
     * the earlier one.
     */
    @Override
    public void showBankInfo(final String productType, String username, List<BankCardListResponse.BankInfoListBean> bankInfos, List<AuthBankInitResponse.ServiceItem> items, List<CommonAgreementGroupBean> agreementBeans) {
        this.authMode = 3;
        this.bankInfos = bankInfos;
        this.productType = productType;
        this.agreementGroup = null;

        fillBankInfo(findDefaultBankIndex());
        selectLayout.setVisibility(View.GONE);
        addBankCardLayout.setVisibility(View.VISIBLE);
        extraServiceList.setVisibility(View.VISIBLE);

        addUserNameContainer.setVisibility(View.VISIBLE);
        otherWarningView.setVisibility(View.VISIBLE);
        userNameView.setText(username);
        cardTipsView.setVisibility(View.VISIBLE);

        jybTitleLayout.setVisibility(View.GONE);

        if (StringUtils.isEqual(this.productType, "MS")) {
            AppUtils.setAgreementText(agreementDescView, false, "本人已阅读并同意", "《中国银行代扣协议》", R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomWebViewActivity.start(mBaseContext, "https://terms.shop.example/terms/bank-of-china.html", "《中国银行代扣协议》");
                }
            });
        } else if (!StringUtils.isEqual(this.productType, "PINTEC") && StringUtils.isEqual(this.productType, "JYB")) {
            cardTipsView.setVisibility(View.GONE);
            jybTitleLayout.setVisibility(View.VISIBLE);
        }

        showAgreement(agreementBeans);

        // Service items are set last; checkInput and submitServiceAuth read them back from the
        // adapter.
        serviceAdapter.setItems(items);
        baseLayout.setContentVisibiy(View.VISIBLE);
    }


    /**
     * Uses only the first group, and only if it has a title and a chiId. Otherwise the checkbox
     * and text are hidden and the mandatory-agreement check in checkInput is skipped. isDefault
     * equal to 1 pre-ticks the box, and tapping the title opens a dialog for the group's chiId.
     */
    private void showAgreement(List<CommonAgreementGroupBean> agreementBeans) {
        agreementGroup = null;
        if (null != agreementBeans && agreementBeans.size() != 0) {
            agreementGroup = agreementBeans.get(0);
        }
        if (null == agreementGroup || TextUtils.isEmpty(agreementGroup.groupTitle) || AppUtils.isEmpty(agreementGroup.chiId)) {
            agreementGroup = null;
        }

        if(null == agreementGroup) {
            agreementCheckBox.setVisibility(View.INVISIBLE);
            agreementDescView.setVisibility(View.INVISIBLE);
            return;
        }

        agreementCheckBox.setVisibility(View.VISIBLE);
        agreementDescView.setVisibility(View.VISIBLE);
        agreementCheckBox.setChecked(agreementGroup.isDefault == 1);
        AppUtils.setAgreementText(agreementDescView, false, "本人已阅读并同意", agreementGroup.groupTitle, R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonAgreementNorDialog(mBaseContext, agreementGroup.chiId).show();
            }
        });
    }

    /**
     * An activeStatus of "0" sends the flow back to step 0 with the server message. On "success"
     * it routes by priority: credit URL, then MS protocols, then XYD, then AMFT, then the AMF
     * route, then the result page. Any other result shows a toast.
     */
    @Override
    public void showAuthResult(AuthResultResponse data, String sourceType, String productType) {
        if (data.data != null && StringUtils.isNotEmpty(data.data.activeStatus) && "0".equals(data.data.activeStatus)) {
            ((AuthActivity) getActivity()).showStep(0);
            ToastUtils.showLongToast(data.message);
        } else if (data.result.equals("success")) {
            if (data.data != null && StringUtils.isNotEmpty(data.data.operatorCreditUrl)) {
                CustomWebViewActivity.start(mBaseContext, data.data.operatorCreditUrl, null);
            } else if (StringUtils.isEqual(productType, "MS")) {
                if(data.data == null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                AuthProtocolActivity.start(mBaseContext, data.data.protocols);
            } else if (sourceType.equals("XYD")) {
                LoanCashResultActivity.start(getAct(), 3);
            } else if (sourceType.equals("AMFT")) {
                AuthAmftUtils.startAmft(mBaseContext, null);
            } else if (!AuthUtils.tryRouteAmf(mBaseContext)) {
                AuthResultActivity.start(mBaseContext, 0, "");
            }
            // Every success route closes the screen, except MS with no data, which returned above.
            mBaseContext.finish();
        } else {
            ToastUtils.showLongToast("系统数据缺失！");
        }
    }


    /**
     * The stored sequence number unblocks an MS submit, and the button starts its countdown.
     */
    @Override
    public void showSmsCodeSent(String seqNo) {
        smsSeqNo = seqNo;
        sendCodeView.startCount(null);
    }


    /**
     * These watchers call checkInput silently and ignore its result; in entry mode the call keeps
     * bankPhone and smsCode synced with the edits.
     */
    private void bindTextWatchers() {
        bankPhoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkInput(false);
            }
        });
        sendCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkInput(false);
            }
        });

        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkInput(false);
            }
        });
    }

    /**
     * 获取网络类型
     */
    public String getNetworkType() {
        String netType = "";
        // 获取网络状态连接管理
        ConnectivityManager connectivityManager = (ConnectivityManager) getAct()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            int nType = activeNetInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                String typeName = activeNetInfo.getSubtypeName();
                switch (activeNetInfo.getSubtype()) {
                    // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = "2G";
                        break;

                    // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = "3G";
                        break;

                    // 4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;

                    // Unlisted subtypes are matched by name: TD-SCDMA, WCDMA or CDMA2000 map to
                    // "3G", and any other name, such as "NR", is returned as is.
                    default:
                        // 三种3G制式
                        if (typeName.equalsIgnoreCase("TD-SCDMA") || typeName.equalsIgnoreCase("WCDMA")
                                || typeName.equalsIgnoreCase("CDMA2000")) {
                            netType = "3G";
                        } else {
                            netType = typeName;
                        }
                        break;
                }
            }
        }
        return netType;
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
    }
}
