/*
 * Second step of adding a bank card: shows the bank name from the first step, sends an SMS code to
 * the reserved phone, and binds the card once phone, code and agreement checkbox all pass. Both
 * requests send the card number from the intent plus the uid and token from UserManager. After a
 * successful bind it posts BankCardRefreshEvent, sets RESULT_OK (the first step then finishes too)
 * and finishes.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.BankCardRefreshEvent;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 添加银行卡第二步：开户行、预留手机号和短信验证码，同意协议后绑卡。
 */
@NBSInstrumented
public class AddBankCardSecondActivity extends BaseActivity {

    /**
     * AddBankCardFirstActivity compares its result against this code, so start and that check must
     * use the same value.
     */
    static final int REQUEST_BIND = 301;

    TextView checkboxDesc;
    CheckBox checkbox;
    EditView etBankName;
    EditView etBankPhone;
    EditView etSendCode;
    LinearLayout llSendCode;
    SendCodeTextView tvSendCode;
    ClickEnabledTextView tvCommit;

    /**
     * Card number from the first step, spaces already removed. It is not displayed; it is only
     * sent with both requests.
     */
    private String cardNo;

    public static void start(Activity activity, String cardNo, String bankName, boolean needResult) {
        Intent intent = new Intent(activity, AddBankCardSecondActivity.class);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("bankName", bankName);
        intent.putExtra("needResult", needResult);
        // Started for a result so the caller can tell a finished bind from a plain back press,
        // which returns without RESULT_OK.
        activity.startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card_second);
        baseLayout.setTitle("添加银行卡");
        cardNo = getIntent().getStringExtra("cardNo");
        // The bank name can be "" when the first step's lookup found none.
        etBankName.setText(getIntent().getStringExtra("bankName"));
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read and trimmed once for both buttons. Each path requires exactly 11 characters and
        // checks nothing else about the format.
        String phone = etBankPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_send_code:
                if (phone.length() != 11) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                AuthApi.sendVerifyCode(mBaseContext, cardNo, UserManager.getInstance().getUid(), UserManager.getInstance().getToken(),
                        phone, "addBankCard", "", "", new BaseRequestAgent.ResponseListener<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean response) {
                                ToastUtils.showShortToast("验证码已发送");
                                // The countdown starts only after the send succeeds, so a failed
                                // request leaves the button free for another try.
                                tvSendCode.startCount(null);
                            }

                            @Override
                            public void onError(BaseBean error) {
                                CommonLoadingView.showErrorToast(error);
                            }
                        });
                break;
            case R.id.tv_commit:
                // Checks run in this order: phone, then code, then checkbox. Only the first
                // failure is toasted, and nothing is sent until all three pass.
                String code = etSendCode.getText().toString().trim();
                if (phone.length() != 11) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else if (!checkbox.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意相关协议");
                } else {
                    bindCard(phone, code);
                }
                break;
        }
    }

    /**
     * Phone and code go with the card in a single bind request; there is no separate call to
     * verify the code.
     */
    private void bindCard(String phone, String code) {
        AuthApi.bindBankCard(mBaseContext, cardNo, UserManager.getInstance().getUid(), UserManager.getInstance().getToken(),
                phone, code, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        ToastUtils.showShortToast("绑定成功");
                        // Posted so any subscribed screens can reload; this is separate from the
                        // result returned to the first step.
                        EventBusHelper.post(new BankCardRefreshEvent());
                        // RESULT_OK is what makes AddBankCardFirstActivity finish too, so both
                        // steps close together.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // On error the screen stays open with every input kept, so the user can
                        // submit again.
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so the send-code view handles the screen ending while the
        // activity is still alive.
        tvSendCode.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs inside the trace that starts just before it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
