/*
 * Shows one dialog for a failed pay password, chosen by how many tries are left. Both versions
 * route to RequestPasswordActivity in find-pay-password mode through the same listener.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;

/**
 * Tells the user a wrong pay password: code is the number of tries left (0: locked, only
 * recovering the password helps).
 */
public class PayResultHandler {

    public void handle(final Activity activity, int code) {
        View.OnClickListener findPassword = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RequestPasswordActivity.start(activity, RequestPasswordActivity.TYPE_FIND_PAY_PWD);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        CustomDialogUtil dialogUtil = new CustomDialogUtil(activity);
        // Any positive code offers a retry, e.g. 2 puts that count into the message with
        // forgot-password on the first button. Zero or a negative code is treated as locked, and
        // recovery moves to the second button.
        if (code > 0) {
            dialogUtil.getDialogModeOneHint("支付密码错误，您还可以输入" + code + "次", "忘记密码", "重新输入",
                    findPassword, null).show();
        } else {
            dialogUtil.getDialogModeOneHint("支付密码输错次数过多，已被锁定，请找回支付密码", "取消", "找回密码",
                    null, findPassword).show();
        }
    }
}
