package com.pridatra.mall.recharge.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.SetPwdStatusActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivityTest;
import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.recharge.view.activity.RechargeStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Topping up a phone from the home page's 话费充值: the wallet asks the pay password, and one
 * refused there is set anew through 忘记密码 (a code sent to the bound phone) before it pays;
 * then 继续充值 by WeChat only opens its pay page and nothing is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class RechargeActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void walletPaysWithThePayPasswordFoundAgainWeChatOnlyOpensItsPage() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
        app.tap("首页");
        app.tap("话费充值");
        assertEquals(RechargeActivity.class, app.current().getClass());
        app.type("et_recharge", "13800138000");
        assertTrue(app.texts().toString(), app.texts().contains("北京 中国移动"));
        app.tap("50元话费");
        app.tap("钱包支付");
        app.type("inputview_dialog", "654321");
        assertTrue(app.texts().toString(), app.texts().contains("支付密码错误，您还可以输入4次"));

        app.tap("忘记密码");
        assertEquals(RequestPasswordActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("找回交易密码"));
        app.tap("tv_send_code");
        app.type("et_vertification_code", app.server.lastSmsCode("13800138000"));
        app.tap("下一步");
        app.type("input_view_pwd", "654321");
        app.type("input_view_pwd", "654321");
        assertEquals(SetPwdStatusActivity.class, app.current().getClass());
        app.tap("返回");

        // back at the top-up, the password dialog still asks
        assertEquals(RechargeActivity.class, app.current().getClass());
        app.type("inputview_dialog", "654321");
        assertEquals(RechargeStatusActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("充值已提交"));
        assertTrue(app.texts().toString(), app.texts().contains("充值面额：50元话费"));

        app.tap("继续充值");
        app.type("et_recharge", "13800138000");
        app.tap("50元话费");
        app.tap("微信支付");
        // the pay page of the server's pay address; nothing confirms the top-up: no result page
        assertEquals(CustomWebViewActivity.class, app.current().getClass());
        app.back();
        assertEquals(RechargeActivity.class, app.current().getClass());
    }
}
