/*
 * Builds a hint dialog for a wrong pay password. While attempts remain, it states the count and
 * offers "重新输入"; otherwise it reports the lock and offers "确定". In both cases the "忘记密码" action
 * opens RequestPasswordActivity with argument 3.
 */
package com.pridatra.mall.recharge.view.payment;

import android.app.Activity;
import android.view.View;

import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;

/**
 * 支付密码错误提示：还有次数时可重新输入，次数用完则只能找回密码。
 */
public class PwdErrorDialog {

    public void show(final Activity activity, int remainTimes) {
        String content = remainTimes > 0 ? "支付密码错误，您还可以输入" + remainTimes + "次"
                : "支付密码错误次数过多，已被锁定，请找回密码";
        new CustomDialogUtil(activity).getDialogModeOneHint(content, "忘记密码", remainTimes > 0 ? "重新输入" : "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestPasswordActivity.start(activity, 3);
                    }
                }, null).show();
    }
}
