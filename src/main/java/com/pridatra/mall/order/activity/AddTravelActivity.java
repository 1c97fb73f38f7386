/*
 * Form screen that creates a traveler record, or edits an existing one. Callers choose the mode
 * through the two start methods: a nonzero "travelId" extra means edit mode, and setData then
 * loads the record and fills the fields. The household province and city come only from a city
 * dialog and are kept in fields, not read back from the label. Both the title-bar save text and
 * btn_next run submit, which validates, builds a TravelAddParam and calls the add or update
 * endpoint. On success the screen sets RESULT_OK and finishes. The lifecycle overrides place NBS
 * instrumentation calls around each super call.
 */
package com.pridatra.mall.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.param.TravelAddParam;
import com.pridatra.mall.model.bean.response.TravelAddBean;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;

@NBSInstrumented
public class AddTravelActivity extends BasePermissionActivity {
    @BindView(R.id.et_idcard_no)
    EditView etIdCardNo;

    @BindView(R.id.et_vaild_date)
    EditView etVaildDate;

    @BindView(R.id.tv_household_name)
    TextView tvHouseholdName;

    @BindView(R.id.et_passport_no)
    EditView etPassportNo;

    @BindView(R.id.et_chinese_name)
    EditView etChineseName;

    @BindView(R.id.et_english_xing)
    EditView etEnglishXing;

    @BindView(R.id.et_english_name)
    EditView etEnglishName;

    @BindView(R.id.et_sex)
    EditView etSex;

    @BindView(R.id.et_born_date)
    EditView etBornDate;

    @BindView(R.id.et_born_place)
    EditView etBornPlace;

    @BindView(R.id.et_sign_place)
    EditView etSignPlace;

    @BindView(R.id.et_passport_vaild)
    EditView etPassportVaild;

    @BindView(R.id.et_phone_no)
    EditView etPhoneNo;

    @BindView(R.id.btn_next)
    Button btnSave;

    /**
     * Configured in initView for province and city only, with region and street turned off.
     * setListener dereferences it, so setListener depends on initView having run first.
     */
    private ChooseCityDialog cityDialog;
    /**
     * Set only by the dialog's confirm callback or by fillTravel, and always as a pair.
     * validateForm rejects the form when either one is empty.
     */
    private String province;
    private String city;

    public static int requestCode = 0X01;

    /**
     * No "travelId" extra is added, so getIntExtra falls back to 0 and the screen runs in add
     * mode.
     */
    public static void startForResult(Activity mContext, int requestCode) {
        mContext.startActivityForResult(new Intent(mContext, AddTravelActivity.class), requestCode);
    }

    /**
     * A travelId of 0 behaves exactly like startForResult, because 0 is also the default used when
     * reading the extra.
     */
    public static void startForEdit(Activity mContext, int travelId, int requestCode) {
        Intent intent = new Intent(mContext, AddTravelActivity.class);
        intent.putExtra("travelId", travelId);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_travel);
        cityDialog = new ChooseCityDialog(mBaseContext);
        cityDialog.setNeedRegion(false);
        cityDialog.setNeedStreet(false);
        baseLayout.setTitle("新增旅客");
        baseLayout.setRightTextColor(R.color.color_434343);
        // The title-bar "保存" action runs the same submit path as btn_next.
        baseLayout.setRightTextAndListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                submit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.ll_household})
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                submit();
                break;
            case R.id.ll_household:
                cityDialog.show();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Steps run in order: validate, then collect, then pick the endpoint. For example,
     * startForEdit with travelId 42 sets addParam.travelId to 42 and calls updateTravel, while an
     * absent extra calls addTravel.
     */
    private void submit() {
        if (validateForm(true)) {
            // This must run before travelId is assigned, because collectParams replaces addParam
            // with a fresh object.
            collectParams();
            if (getIntent().getIntExtra("travelId", 0) != 0) {
                addParam.travelId = getIntent().getIntExtra("travelId", 0);
                updateTravel();

            } else {
                addTravel();
            }
        }
    }

    /**
     * Rebuilt on every submit, so no value from an earlier attempt carries over.
     */
    TravelAddParam addParam;

    /**
     * Copies the raw text of each field without trimming. Province and city come from the stored
     * fields, not from tvHouseholdName's combined text.
     */
    private void collectParams() {
        addParam = new TravelAddParam();
        addParam.ident = this.etIdCardNo.getText().toString();
        addParam.chineseName = this.etChineseName.getText().toString();
        addParam.city = this.city;
        addParam.dateIdent = this.etVaildDate.getText().toString();
        addParam.dateOfBirth = this.etBornDate.getText().toString();
        addParam.englishNameIs = this.etEnglishXing.getText().toString();
        addParam.lifeWhere = this.etBornPlace.getText().toString();
        addParam.passportDate = this.etPassportVaild.getText().toString();
        addParam.passportNo = this.etPassportNo.getText().toString();
        addParam.phone = this.etPhoneNo.getText().toString();
        addParam.placeOfIssue = this.etSignPlace.getText().toString();
        addParam.province = this.province;
        addParam.sex = this.etSex.getText().toString();
        addParam.theEnglishName = this.etEnglishName.getText().toString();
    }

    /**
     * On success the screen returns RESULT_OK to the caller and closes, and the server message is
     * toasted. On error it stays open with the form intact and shows the error message.
     */
    private void addTravel() {
        AuthApi.addTravel(mBaseContext, addParam, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                setResult(RESULT_OK);
                finish();
                ToastUtils.showLongToast(result.message);
            }

            @Override
            public void onError(BaseBean error) {
                ToastUtils.showLongToast(error.message);
            }
        });
    }

    private void updateTravel() {
        // Same success and error handling as addTravel, but the request carries the travelId set
        // in submit.
        AuthApi.updateTravel(mBaseContext, addParam, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean result) {
                setResult(RESULT_OK);
                finish();
                ToastUtils.showLongToast(result.message);
            }

            @Override
            public void onError(BaseBean error) {
                ToastUtils.showLongToast(error.message);
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        etIdCardNo.checkFormat("ident");
        etPassportNo.checkFormat("passport");
        etChineseName.checkFormat("name");
        etPhoneNo.checkFormat("phone");
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String district, String street) {
                AddTravelActivity.this.province = province;
                AddTravelActivity.this.city = city;
                tvHouseholdName.setText(province + city);
                tvHouseholdName.setTextColor(getResources().getColor(R.color.color_434343));
            }
        });
    }

    @Override
    public void setData() {
        if (getIntent().getIntExtra("travelId", 0) != 0) {
            baseLayout.setTitle("编辑旅客");
            AuthApi.getTravelDetail(mBaseContext, getIntent().getIntExtra("travelId", 0), new BaseRequestAgent.ResponseListener() {
                @Override
                public void onSuccess(BaseBean result) {
                    TravelAddBean bean = (TravelAddBean) result;
                    fillTravel(bean);
                }

                // Returns early and leaves the form empty when the bean or its data is null. A
                // field is overwritten only when the server value is non-empty. Province and city
                // are applied only when both are present, which keeps the pair consistent with
                // validateForm.
                public void fillTravel(TravelAddBean bean) {
                    if (bean == null) {
                        return;
                    }
                    if (bean.data == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(bean.data.ident))
                        etIdCardNo.setText(bean.data.ident);
                    if (!TextUtils.isEmpty(bean.data.dateIdent))
                        etVaildDate.setText(bean.data.dateIdent);
                    if (!TextUtils.isEmpty(bean.data.province) && !TextUtils.isEmpty(bean.data.city)) {
                        province = bean.data.province;
                        city = bean.data.city;
                        tvHouseholdName.setText(bean.data.province + bean.data.city);
                        tvHouseholdName.setTextColor(getResources().getColor(R.color.color_434343));
                    }
                    if (!TextUtils.isEmpty(bean.data.passportNo))
                        etPassportNo.setText(bean.data.passportNo);
                    if (!TextUtils.isEmpty(bean.data.chineseName))
                        etChineseName.setText(bean.data.chineseName);
                    if (!TextUtils.isEmpty(bean.data.englishNameIs))
                        etEnglishXing.setText(bean.data.englishNameIs);
                    if (!TextUtils.isEmpty(bean.data.theEnglishName))
                        etEnglishName.setText(bean.data.theEnglishName);
                    if (!TextUtils.isEmpty(bean.data.sex))
                        etSex.setText(bean.data.sex);
                    if (!TextUtils.isEmpty(bean.data.dateOfBirth))
                        etBornDate.setText(bean.data.dateOfBirth);
                    if (!TextUtils.isEmpty(bean.data.lifeWhere))
                        etBornPlace.setText(bean.data.lifeWhere);
                    if (!TextUtils.isEmpty(bean.data.placeOfIssue))
                        etSignPlace.setText(bean.data.placeOfIssue);
                    if (!TextUtils.isEmpty(bean.data.passportDate))
                        etPassportVaild.setText(bean.data.passportDate);
                    if (!TextUtils.isEmpty(bean.data.phone))
                        etPhoneNo.setText(bean.data.phone);
                }

                // Failures are ignored, so the edit screen stays with empty fields and no message.
                @Override
                public void onError(BaseBean error) {

                }
            });
        }
    }

    /**
     * Reset to false at the start of each validation and set to true only after every check
     * passes.
     */
    boolean formValid = false;

    /**
     * Checks fields in on-screen order and stops at the first failure, so only one message
     * appears. Empty-field checks toast here. Format checks delegate to StringUtils, and showError
     * is passed only to the name and phone checks. For example, an empty passport number toasts
     * "护照号不能为空", and isValidPassport is never reached.
     */
    private boolean validateForm(boolean showError) {
        formValid = false;
        // No toast is shown here on failure. Any message has to come from StringUtils.
        if (!StringUtils.isValidIdCard(this.etIdCardNo.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(this.etVaildDate.getText().toString())) {
            ToastUtils.showLongToast("证件有效期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtils.showLongToast("户籍不能为空");
            return false;
        }
        if (TextUtils.isEmpty(this.etPassportNo.getText().toString())) {
            ToastUtils.showLongToast("护照号不能为空");
            return false;
        }
        if (!StringUtils.isValidPassport(this.etPassportNo.getText().toString())) {
            return false;
        }
        if (!StringUtils.isValidChineseName(this.etChineseName.getText().toString(), showError)) {
            return false;
        }
        if (!StringUtils.isValidEnglishSurname(this.etEnglishXing.getText().toString())) {
            return false;
        }
        if (!StringUtils.isValidEnglishName(this.etEnglishName.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(this.etSex.getText().toString())) {
            ToastUtils.showLongToast("性别不能为空");
            return false;
        }
        if (TextUtils.isEmpty(this.etBornDate.getText().toString())) {
            ToastUtils.showLongToast("出生日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(this.etBornPlace.getText().toString())) {
            ToastUtils.showLongToast("出生地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(this.etSignPlace.getText().toString())) {
            ToastUtils.showLongToast("签发地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(this.etPassportVaild.getText().toString())) {
            ToastUtils.showLongToast("证件有效期不能为空");
            return false;
        }
        if (!StringUtils.isValidPhone(this.etPhoneNo.getText().toString(), showError)) {
            return false;

        }
        formValid = true;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
