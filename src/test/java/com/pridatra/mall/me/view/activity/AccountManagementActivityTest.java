/*
 * Runs one newly registered user through the settings screen: the version, clearing the cache, the
 * privacy page, setting and then changing the pay password, changing the login password behind an
 * SMS code, then logging out and back in. Each step starts from the screen the previous one left,
 * so the order of taps matters. A phone number of its own keeps the seeded accounts unchanged for
 * other tests in the JVM.
 */
package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.SetPwdStatusActivity;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings of a logged-in user: the version, clearing the cache, about the mall, setting and then
 * changing the pay password, changing the login password after an SMS check, and logging out
 * (the Me tab keeps no figure of the user).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        // This also evicts pooled connections and logs the user out, so the next test in this JVM
        // starts logged out.
        LoginActivityTest.stop(app);
    }

    @Test
    public void settingsPasswordsThenLogOutAndIn() throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        // Registering comes back to the login screen with the account filled in, so the login can
        // follow at once.
        LoginActivityTest.register(app, "13900003333", "first1234");
        LoginActivityTest.login(app, "13900003333", "first1234");

        app.tap("账户设置");
        assertTrue(app.texts().toString(), app.texts().contains("1.0"));
        app.tap("清除缓存");
        app.tap("确定");
        assertTrue(app.toasts().contains("清除缓存成功"));
        app.tap("关于商城");
        assertEquals(ContactUsActivity.class, app.current().getClass());
        app.tap("隐私政策");
        assertEquals(CustomWebViewActivity.class, app.current().getClass());
        assertTrue(app.pages().toString(), app.pages().get(0).endsWith("#/store-privacy-policy"));
        app.back();
        app.back();

        // no pay password yet: one is set, typed twice alike
        app.tap("修改交易密码");
        assertEquals(TransactionPwdActivity.class, app.current().getClass());
        // Two different six-digit entries are refused with a mismatch toast, and the screen then
        // takes a fresh matching pair.
        app.type("input_view_pwd", "111111");
        app.type("input_view_pwd", "222222");
        assertTrue(app.toasts().contains("两次输入的交易密码不一致，请重新设置"));
        app.type("input_view_pwd", "111111");
        app.type("input_view_pwd", "111111");
        assertEquals(SetPwdStatusActivity.class, app.current().getClass());
        app.tap("返回");
        // now it is changed after the code sent to the phone
        app.tap("修改交易密码");
        assertEquals(RequestPasswordActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("修改交易密码"));
        app.tap("tv_send_code");
        String code = app.server.lastSmsCode("13900003333");
        // The code is chosen to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        app.type("et_vertification_code", "000000".equals(code) ? "111111" : "000000");
        app.tap("下一步");
        assertTrue(app.toasts().contains("短信验证码错误"));
        app.type("et_vertification_code", code);
        app.tap("下一步");
        app.type("input_view_pwd", "222222");
        app.type("input_view_pwd", "222222");
        assertEquals(SetPwdStatusActivity.class, app.current().getClass());
        app.tap("返回");

        app.tap("修改登录密码");
        app.tap("tv_send_code");
        app.type("et_vertification_code", app.server.lastSmsCode("13900003333"));
        app.tap("tv_next");
        app.type("et_pwd", "changed123");
        app.type("et_confirm_pwd", "changed123");
        app.tap("tv_complete");
        // Finishing the change lands back on settings rather than on the login screen, so the user
        // stays logged in until the explicit logout below.
        assertEquals(AccountManagementActivity.class, app.current().getClass());

        app.tap("退出登录");
        app.tap("确定");
        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse(app.texts().toString(), app.texts().contains("熊猫用户3333"));
        // After logout the withdrawals figure is blank, not zero.
        assertEquals("", ((TextView) app.find("tv_withdrawals")).getText().toString());

        app.tap("tv_login");
        // The old password now fails with the wrong-credentials toast, which shows the change
        // reached the server.
        LoginActivityTest.login(app, "13900003333", "first1234");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.login(app, "13900003333", "changed123");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("熊猫用户3333"));
    }
}
