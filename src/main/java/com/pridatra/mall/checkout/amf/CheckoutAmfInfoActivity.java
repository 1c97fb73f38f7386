/*
 * Collects the personal and company details for the AMF checkout flow, validates them and hands
 * them to a CheckoutAmfContract presenter. start() puts the route parameters in the intent, and
 * setData() builds a CheckoutAmfPresenter that reads them back. The presenter drives the screen
 * through the view callbacks: showCreditInfo pre-fills the form, showContent reveals it, and
 * showContacts and showVocations open pickers for education and profession. Clicks reach
 * onViewClicked through the binding class. submit() checks each field in form order and passes the
 * values, including the area parts cached by setCompanyArea, to presenter.submitCheckout.
 */
package com.pridatra.mall.checkout.amf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.exception.CommonException;
import com.pridatra.mall.checkout.data.CheckoutAmfCreditInfoBean;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.dialog.LoopPickerDialog;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CheckoutAmfInfoActivity extends BaseActivity implements CheckoutAmfContract.CheckoutAmfView {
    @BindView(R.id.container_confirm)
    TextView mContainerConfirm;
    @BindView(R.id.et_social_type)
    TextView mEtSocialType;
    @BindView(R.id.container_social_type)
    LinearLayout mContainerSocialType;
    @BindView(R.id.et_social_account)
    EditView mEtSocialAccount;
    @BindView(R.id.et_education)
    TextView mEtEducation;
    @BindView(R.id.container_education)
    LinearLayout mContainerEducation;
    @BindView(R.id.et_profession)
    TextView mEtProfession;
    @BindView(R.id.container_profession)
    LinearLayout mContainerProfession;
    @BindView(R.id.et_company_name)
    EditView mEtCompanyName;
    @BindView(R.id.container_company_name)
    LinearLayout mContainerCompanyName;
    @BindView(R.id.et_company_phone_prefix)
    EditView mEtCompanyPhonePrefix;
    @BindView(R.id.et_company_phone_middle)
    EditView mEtCompanyPhoneMiddle;
    @BindView(R.id.et_company_phone_suffix)
    EditView mEtCompanyPhoneSuffix;
    @BindView(R.id.et_company_address_prefix)
    TextView mEtCompanyAddressPrefix;
    @BindView(R.id.container_company_address_prefix)
    LinearLayout mContainerCompanyAddressPrefix;
    @BindView(R.id.et_company_address_detail)
    EditView mEtCompanyAddressDetail;
    /**
     * Created in setData(), so any click or callback that uses it relies on setData having run
     * first.
     */
    CheckoutAmfContract.Presenter presenter;
    /**
     * The area parts last applied by setCompanyArea. submit() sends these cached values, not the
     * concatenated text shown in mEtCompanyAddressPrefix, so the two must only be changed together
     * through setCompanyArea.
     */
    private String companyProvince, companyCity, companyRegion, companyTown;
    /**
     * Built on the first area click and reused, so a single confirm listener stays attached.
     */
    private ChooseCityDialog cityDialog;

    /**
     * Puts the params under the "EXTRA_AMF_PARAMS" key, which the presenter's loadRouteParams is
     * handed via getIntent() in setData.
     */
    public static final void start(Context what, AuthAmfUtils.AmfRouteParamsWrapper params) {
        Intent intent = new Intent(what, CheckoutAmfInfoActivity.class);
        intent.putExtra("EXTRA_AMF_PARAMS", params);
        what.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_activity_amf_info);
        // Keeps the form hidden until the presenter calls showContent, so an empty or half-filled
        // form is not shown.
        baseLayout.setContentVisibiy(View.GONE);
        baseLayout.setTitle("个人信息");
        // The toolbar back button takes the same route as the hardware back key in onKeyUp.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                goBack();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
        // The presenter receives this activity as its view and then reads the launch intent.
        presenter = new CheckoutAmfPresenter(this);
        presenter.loadRouteParams(getIntent());
    }

    @Override
    public void showCreditInfo(CheckoutAmfCreditInfoBean bean) {
        // The social type and account go through setSocialAccount so that the account field's key
        // filter matches the type. An unknown or empty type clears both fields.
        setSocialAccount(bean.socialType, bean.socialAccount);
        mEtEducation.setText(bean.education);
        mEtProfession.setText(bean.profession);
        //公司信息
        mEtCompanyName.setText(bean.companyName);
        // Splits the stored number on "-". For example, "0571-1234567-88" fills all three boxes,
        // and "0571-1234567" leaves the suffix untouched. A value with no dash fills nothing,
        // because at least two parts are needed.
        if (!TextUtils.isEmpty(bean.companyMobile)) {
            String[] arrays = bean.companyMobile.split("-");
            if (arrays.length >= 2) {
                int i = 0;
                mEtCompanyPhonePrefix.setText(arrays[i++]);
                mEtCompanyPhoneMiddle.setText(arrays[i++]);
                if (arrays.length >= 3) {
                    mEtCompanyPhoneSuffix.setText(arrays[i++]);
                }
            }
        }
        // The credit info carries no town, so "" is passed and companyTown is reset to empty.
        setCompanyArea(bean.companyProvince, bean.companyCity, bean.companyRegion, "");
        mEtCompanyAddressDetail.setText(bean.companyAddress);
    }

    @Override
    public void showContent() {
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    @OnClick({R.id.container_confirm, R.id.et_social_type, R.id.container_social_type, R.id.et_education, R.id
            .container_education, R.id.et_profession, R.id.container_profession, R.id
            .et_company_address_prefix, R.id.container_company_address_prefix})
    public void onViewClicked(View view) {
        // Each clickable row is bound twice, once for the text view and once for its container, so
        // both ids fall through to the same action.
        switch (view.getId()) {
            case R.id.container_confirm:
                // submit() stops at the first empty or invalid field and throws a CommonException.
                // Its message is shown as a toast and nothing is sent to the presenter.
                try {
                    submit();
                } catch (CommonException e) {
                    ToastUtils.showLongToast(e.getMessage());
                }
                break;
            case R.id.et_social_type:
            case R.id.container_social_type:
                chooseSocialType();
                break;
            case R.id.et_education:
            case R.id.container_education:
                // The education picker itself is opened by showContacts, which fills mEtEducation
                // with the chosen typeName.
                presenter.loadContacts();//学历
                break;
            case R.id.et_profession:
            case R.id.container_profession:
                // The profession picker is opened by showVocations, which fills mEtProfession with
                // the chosen vocationName.
                presenter.onConfirm();//职业
                break;
            case R.id.et_company_address_prefix:
            case R.id.container_company_address_prefix:
                chooseCompanyArea();
                break;
        }
    }

    private void chooseSocialType() {
        // The items are plain strings, so fillItem just copies each label into the picker's
        // display list.
        final LoopPickerDialog picker = new LoopPickerDialog<String>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, String s) {
                items.add(s);
            }
        };
        final List<String> items = new ArrayList<>();
        items.add("QQ");
        items.add("微信");
        picker.populateItems(items);
        picker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                String social = items.get(position);
                // Picking the type that is already shown returns before setSocialAccount runs, so
                // the typed account is kept.
                if (StringUtils.isSame(mEtSocialType.getText().toString(), social)) {
                    return;
                }
                // Switching the type clears the account, because the old value may not fit the new
                // key filter.
                setSocialAccount(social, "");
                picker.dismiss();
            }
        });
        picker.show();
    }

    @Override
    public void showVocations(final List<VocationResponse> vocations) {
        // A null list shows a toast and opens no picker. An empty list still reaches
        // populateItems.
        if (vocations == null) {
            ToastUtils.showLongToast("后台缺失数据");
            return;
        }
        final LoopPickerDialog picker = new LoopPickerDialog<VocationResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, VocationResponse response) {
                items.add(response.vocationName);
            }
        };
        picker.populateItems(vocations);
        picker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                // position indexes the same list passed to populateItems, so it maps directly back
                // to the chosen VocationResponse.
                VocationResponse response = vocations.get(position);
                mEtProfession.setText(response.vocationName);
                picker.dismiss();
            }
        });
        picker.show();
    }

    @Override
    public void showContacts(final List<ContactsResponse> contacts) {
        if (contacts == null) {
            ToastUtils.showLongToast("后台缺失数据");
            return;
        }
        // Each ContactsResponse is shown by its typeName, and the same name is written to the
        // education field on confirm.
        final LoopPickerDialog picker = new LoopPickerDialog<ContactsResponse>(mBaseContext) {
            @Override
            protected void fillItem(List<String> items, ContactsResponse response) {
                items.add(response.typeName);
            }
        };
        picker.populateItems(contacts);
        picker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int position) {
                ContactsResponse response = contacts.get(position);
                mEtEducation.setText(response.typeName);
                picker.dismiss();
            }
        });
        picker.show();
    }

    private void chooseCompanyArea() {
        // The dialog is created lazily. Later opens reuse it, and each confirm overwrites all four
        // cached area parts.
        if (cityDialog == null) {
            cityDialog = new ChooseCityDialog(mBaseContext);
            cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String province, String city, String region, String street) {
                    setCompanyArea(province, city, region, street);
                }
            });
        }
        cityDialog.show();
    }

    /**
     * The checks run in on-screen order and the first failure wins. For example, an empty
     * education with an empty company name reports only the education message.
     */
    private void submit() throws CommonException {
        //社交类型
        String socialType = mEtSocialType.getText().toString();
        if (TextUtils.isEmpty(socialType)) {
            throw new CommonException("请选择社交账号类型！");
        }
        //社交账号
        String socialAccount = mEtSocialAccount.getText().toString();
        if (TextUtils.isEmpty(socialAccount)) {
            throw new CommonException("请填写社交账号！");
        }
        // Only WeChat IDs are pattern-checked: "wx_id9" passes and "wx-id" fails. QQ accounts rely
        // on the digit-only key listener that setSocialAccount installs.
        if ("微信".equals(socialType)) {
            if (!socialAccount.matches("[a-zA-Z0-9_]*")) {
                throw new CommonException("请输入正确的微信号,仅支持数字字母或‘_’");
            }
        }
        //学历
        String education = mEtEducation.getText().toString();
        if (TextUtils.isEmpty(education)) {
            throw new CommonException("请选择学历！");
        }
        //职业
        String profession = mEtProfession.getText().toString();
        if (TextUtils.isEmpty(profession)) {
            throw new CommonException("请选择职业！");
        }
        //公司名称
        String companyName = mEtCompanyName.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            throw new CommonException("请输入公司名称！");
        }
        //公司电话
        String companyPhone1 = mEtCompanyPhonePrefix.getText().toString();
        if (TextUtils.isEmpty(companyPhone1)) {
            throw new CommonException("请输入办公电话区号！");
        }
        String companyPhone2 = mEtCompanyPhoneMiddle.getText().toString();
        if (TextUtils.isEmpty(companyPhone2)) {
            throw new CommonException("请输入办公电话！");
        }
        // The extension box is optional. It is not checked and may be sent empty.
        String companyPhone3 = mEtCompanyPhoneSuffix.getText().toString();
        //职业地址
        String address = mEtCompanyAddressPrefix.getText().toString();
        // The check is on the display text, but the values sent below are the cached
        // companyProvince, companyCity, companyRegion and companyTown fields.
        if (TextUtils.isEmpty(address)) {
            throw new CommonException("请选择工作区域！");
        }
        String addressDetail = mEtCompanyAddressDetail.getText().toString();
        if (TextUtils.isEmpty(addressDetail)) {
            throw new CommonException("请填写详细地址！");
        }
        presenter.submitCheckout(socialType, socialAccount, education, profession, companyName, companyPhone1,
                companyPhone2, companyPhone3, companyProvince, companyCity, companyRegion, companyTown,
                addressDetail);
    }

    /**
     * Sets both the type label and the account field's input rules. QQ allows digits only, and
     * WeChat allows ASCII letters, digits and "_".
     */
    private void setSocialAccount(String social, String account) {
        if (account == null) {
            account = "";
        }
        if (!TextUtils.isEmpty(social)) {
            if ("QQ".equals(social)) {
                mEtSocialType.setText("QQ");
                mEtSocialAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The DigitsKeyListener limits which characters can be typed, while setInputType
                // on the line above chooses the keyboard shown.
                mEtSocialAccount.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                if (account == null) {
                    account = "";
                }
                mEtSocialAccount.setText(account);
                return;
            }
            if ("微信".equals(social)) {
                mEtSocialType.setText("微信");
                mEtSocialAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtSocialAccount.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
                if (account == null) {
                    account = "";
                }
                mEtSocialAccount.setText(account);
                return;
            }
        }
        // Reached for an empty type or any value other than the two known types. Both fields are
        // blanked, and the key listener from the last known type stays in place.
        mEtSocialType.setText("");
        mEtSocialAccount.setText("");
    }

    /**
     * Empty or null province, city and region become "", and town only when it is null, so the
     * concatenation never contains "null". For example, "P", "C", "R" and null give the text
     * "PCR".
     */
    private void setCompanyArea(String province, String city, String region, String town) {
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(region)) {
            region = "";
        }
        if (town == null) {
            town = "";
        }
        companyProvince = province;
        companyCity = city;
        companyRegion = region;
        companyTown = town;
        String areaText = province + city + region + town;
        mEtCompanyAddressPrefix.setText(areaText);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key release is consumed here, and goBack only calls MainActivity.start.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }

    private void goBack() {
        MainActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below only wrap the super calls with NBS tracing begin and end
        // hooks, so they add no behaviour of their own.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
        // Reports the start before the super call and the end after it, mirroring onRestart and
        // onResume.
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
