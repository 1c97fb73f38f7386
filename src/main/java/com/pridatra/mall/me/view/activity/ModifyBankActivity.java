/*
 * Collects a bank card number, a bank type picked from a server-supplied list, and a typed phone
 * number, then hands them to BankCardPresenter to bind the card. start passes the account phone
 * and user name as extras, and initView reads them and builds the highlighted prompt. One text
 * watcher on all three fields re-runs checkInput silently, so the next button's enabled state
 * follows the form. Pressing next runs the same checks with toasts before calling bindBankCard.
 * The presenter calls back showBankList to open a picker that fills the type field, and
 * showBankInfo to move on to ModifyPhoneSingleActivity.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.index.view.dialog.BaseChooseDialog;
import com.pridatra.mall.me.presenter.BankCardPresenter;
import com.pridatra.mall.me.view.contract.BankListView;
import com.pridatra.mall.model.bean.response.BankListResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

import java.util.List;

@NBSInstrumented
public class ModifyBankActivity extends BaseActivity implements BankListView {
    /**
     * Extra keys shared by start and initView, so both must use the same constants;
     * ModifyLiveActivity defines the same string values.
     */
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.et_bank)
    EditView mEtBank;
    @BindView(R.id.btn_support_bank)
    TextView mBtnSupportBank;
    @BindView(R.id.et_bank_type)
    TextView mEtBankType;
    @BindView(R.id.et_phone)
    EditView mEtPhone;
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;
    @BindView(R.id.ll_modify_bank_type)
    LinearLayout mLlModifyBankType;

    /**
     * Kept so a fresh bank list replaces an open picker instead of stacking on it; item click
     * listeners also use it to close the dialog.
     */
    private BaseChooseDialog<BankListResponse> mBankTypeDialog;
    private BankCardPresenter mPresenter;
    /**
     * The phone passed in by the caller, separate from the number typed into mEtPhone;
     * bindBankCard receives both.
     */
    private String mPhone;
    private String mUserName;

    /**
     * Packs the phone and user name as extras and starts this screen from the given activity.
     */
    public static final void start(Activity context, String phone, String userName) {
        Intent intent = new Intent(context, ModifyBankActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_USER_NAME, userName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra(EXTRA_PHONE);
        mUserName = intent.getStringExtra(EXTRA_USER_NAME);
        setContentView(R.layout.activity_modify_bank);
        baseLayout.setTitle("\u627e\u56de\u767b\u5f55\u5bc6\u7801");
        // The EditView format modes and the 11-character cap constrain what can be typed;
        // checkInput still validates the result.
        mEtPhone.checkFormat("phone");
        mEtPhone.setMaxLength(11);
        mEtBank.checkFormat("bankno");
        setWarmingText();
    }

    /**
     * Colors the prompt in three spans: the first four characters and the tail use color_b1b1b1,
     * and the user name in between uses color_434343. The offsets assume the prefix is exactly
     * four characters, so editing the prefix text means editing these indices too. For a name of
     * length 3, the spans are 0–4, 4–7 and 7 to the end.
     */
    private void setWarmingText() {
        // A null name becomes "" so mUserName.length() cannot throw; the middle span is then empty
        // (4 to 4).
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = "";
        }
        String warming = "\u8bf7\u8f93\u5165\u201c" + mUserName + "\u201d\u94f6\u884c\u5361\u4fe1\u606f";
        SpannableString spannableString = new SpannableString(warming);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_434343)), 4, 4 + mUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1)), 4 + mUserName.length(), warming.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWarming.setText(spannableString);
    }

    /**
     * Nothing is loaded on entry; the bank list is fetched only when the type row is clicked.
     */
    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        // Any edit to any of the three fields re-evaluates the whole form, and the button stays
        // disabled until the first edit that passes every check.
        mEtBankType.addTextChangedListener(mInputWatcher);
        mEtBank.addTextChangedListener(mInputWatcher);
        mEtPhone.addTextChangedListener(mInputWatcher);
        mTvNext.setClickEnabled(false);
    }

    /**
     * Passes false so typing never raises toasts; only the next button path shows messages.
     */
    SimpleTextWatcher mInputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            mTvNext.setClickEnabled(checkInput(false));
        }
    };

    /**
     * Checks the card number, then the bank type, then the phone, and returns false at the first
     * failure. When toast is true it shows only that failure's message, so the user sees one
     * problem at a time.
     */
    private boolean checkInput(Boolean toast) {
        String bankNo = mEtBank.getText().toString();
        if (TextUtils.isEmpty(bankNo)) {
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\uff01");
            }
            return false;
        }
        // Only 16- or 19-character card numbers pass, so 17 or 18 characters fail here.
        if (bankNo.length() != 19 && bankNo.length() != 16) {
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u5361\uff01");
            }
            return false;
        }
        String bankType = mEtBankType.getText().toString();
        // Whitespace-only text is rejected before the regex runs.
        if (StringUtils.isBlank(bankType)) {
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u94f6\u884c\u7c7b\u522b\uff01");
            }
            return false;
        }
        // bank type must consist of Chinese characters only
        String check = "[\\u4e00-\\u9fa5]+$";
        // String.matches tests the whole string, so mixed text such as "AB" followed by Han
        // characters fails even though the pattern has no ^ anchor.
        if(!bankType.matches(check)){
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u94f6\u884c\u7c7b\u522b\uff01");
            }
            return false;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u7535\u8bdd\u53f7\u7801\uff01");
            }
            return false;
        }
        // The toast flag is also forwarded to StringUtils.isMobileNo.
        if (!StringUtils.isMobileNo(phone, toast)) {
            if (toast) {
                ToastUtils.showLongToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u7535\u8bdd\u53f7\u7801\uff01");
            }
            return false;
        }
        return true;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // mPresenter must be assigned here, before any click handler uses it; the returned array
        // hands it to the base class.
        mPresenter = new BankCardPresenter(this);
        return new BasePresenter[]{mPresenter};
    }

    @OnClick({R.id.ll_modify_bank_type, R.id.btn_support_bank, R.id.tv_next})
    public void onViewClicked(View view) {
        // One handler serves the three views that the binding class wires to onViewClicked,
        // dispatching on the view id.
        switch (view.getId()) {
            case R.id.ll_modify_bank_type:
                // Results arrive asynchronously through showBankList.
                mPresenter.loadBankList();
                break;
            case R.id.btn_support_bank:
                BankActivity.start(mBaseContext);
                break;
            case R.id.tv_next:
                // Re-validates with toasts, because the button may be tapped while the form is
                // invalid. It sends the account phone, the typed phone and the card number.
                if (checkInput(true)) {
                    mPresenter.bindBankCard(mPhone,mEtPhone.getText().toString(),mEtBank.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showBankInfo(String bankName, String lastBankCard, String last4MobileNo) {
        ModifyPhoneSingleActivity.launchBank(this, mPhone, last4MobileNo, lastBankCard);
    }

    @Override
    public void showBankList(List<BankListResponse> array) {
        if (mBankTypeDialog != null) {
            mBankTypeDialog.dismiss();
        }
        mBankTypeDialog = new BaseChooseDialog<BankListResponse>(mBaseContext, array) {
            @Override
            public void bindItem(ViewHolder vh, BankListResponse item, int position, long rowID) {
                vh.setText(R.id.dialog_choose_item_text, item.dicName);
                vh.setSelected(R.id.dialog_choose_item_text, false);
                vh.setOnClickListener(R.id.dialog_choose_item_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Setting the text fires mInputWatcher, so choosing a bank re-checks the
                        // form and may enable the next button.
                        mEtBankType.setText(item.dicName);
                        mBankTypeDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
        mBankTypeDialog.setTitle("\u9009\u62e9\u6240\u5c5e\u94f6\u884c");
        mBankTypeDialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
