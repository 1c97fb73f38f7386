/*
 * Confirms a payment by SMS code. The payment extras passed to start are kept, and a code is sent
 * to the user's phone as soon as the screen fills in. Typing six digits submits them for checking.
 * When the code passes, a payment with a down payment is left to the cashier. Otherwise
 * AmftPayHelper handles it, or the success result screen opens with the same extras; either way
 * this screen then closes.
 */
package com.pridatra.mall.cash.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.PassWordInputView02;
import com.pridatra.mall.widget.SendCodeTextView02;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 支付短信验证：向绑定手机发送验证码，输入 6 位验证码校验通过后完成支付（同收银台的免首付直付）。
 */
@NBSInstrumented
public class VerifyActivity extends BaseActivity {

    SendCodeTextView02 tvSendCode;
    PassWordInputView02 inputViewPwd;
    TextView tvPhone;
    TextView tvUnreceived;

    private Bundle payExtras;

    public static void start(FragmentActivity activity, Bundle extras) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        // Every entry of the caller's bundle is copied, so verify later sees exactly what the
        // caller put in.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify);
        baseLayout.setTitle("短信验证");
        // Held for verify, which reads the down payment from it and passes the whole bundle on.
        payExtras = getIntent().getExtras();
        tvPhone.setText("验证码将发送至 " + UserManager.getInstance().getPhone());
        inputViewPwd.setInputCallBack(result -> {
            // Submits only at exactly six characters; shorter input waits, and nothing else
            // triggers verify.
            if (result.length() == 6) {
                verify(result);
            }
        });
    }

    @Override
    public void setData() {
        // The first code is requested without a tap; later ones come from the send button.
        sendCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the send button resends; any other clicked view shows the poor-signal hint instead.
        if (v.getId() == R.id.tv_send_code) {
            sendCode();
        } else {
            ToastUtils.showLongToast("请确认手机信号良好，或稍后重新获取");
        }
    }

    private void sendCode() {
        AuthApi.sendSmsCode(mBaseContext, UserManager.getInstance().getPhone(), "", new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The countdown starts only after the server accepts the send; a failure only
                // shows a toast.
                tvSendCode.startCount(null);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    private void verify(String code) {
        AuthApi.verifySmsCode(mBaseContext, UserManager.getInstance().getPhone(), code, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // A down payment is paid in the cashier, through a payment channel.
                if (payExtras.getDouble(AmftPayHelper.CheckoutExtras.downPaymentAmount) > 0) {
                    ToastUtils.showLongToast("验证成功，请在收银台支付首付");
                } else if (!AmftPayHelper.handleAmftPay(mBaseContext, payExtras)) {
                    CheckoutMallResultActivity.start(mBaseContext, "STATE_SUCCESS", payExtras);
                }
                finish();
            }

            @Override
            public void onError(BaseBean error) {
                // Clearing the input lets the user type all six digits again, which triggers
                // verify again.
                inputViewPwd.clearResult();
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        tvSendCode.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
