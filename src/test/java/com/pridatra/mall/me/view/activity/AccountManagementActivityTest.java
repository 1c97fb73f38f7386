package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings of a logged-in user: changing the login password after an SMS check, and logging out
 * (the Me tab keeps no figure of the user).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void changeLoginPasswordThenLogOutAndIn() throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.register(app, "13900003333", "first1234");
        LoginActivityTest.login(app, "13900003333", "first1234");

        app.tap("账户设置");
        app.tap("修改登录密码");
        app.tap("tv_send_code");
        app.type("et_vertification_code", app.server.lastSmsCode("13900003333"));
        app.tap("tv_next");
        app.type("et_pwd", "changed123");
        app.type("et_confirm_pwd", "changed123");
        app.tap("tv_complete");
        assertEquals(AccountManagementActivity.class, app.current().getClass());

        app.tap("退出登录");
        app.tap("确定");
        assertEquals(MainActivity.class, app.current().getClass());
        assertFalse(app.texts().toString(), app.texts().contains("熊猫用户3333"));
        assertEquals("", ((TextView) app.find("tv_withdrawals")).getText().toString());

        app.tap("tv_login");
        LoginActivityTest.login(app, "13900003333", "first1234");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.login(app, "13900003333", "changed123");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("熊猫用户3333"));
    }
}
