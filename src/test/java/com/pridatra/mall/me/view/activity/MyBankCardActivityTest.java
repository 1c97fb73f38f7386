package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank cards of a logged-in user: the Me page's card list, where adding a card checks the SMS code
 * sent to its phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class MyBankCardActivityTest {

    private AppDriver app;

    /** Launches, logs the seeded user in from the Me tab and stays on the Me tab. */
    public static AppDriver loggedInMe() throws Exception {
        AppDriver app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.login(app, LoginActivityTest.PHONE, LoginActivityTest.PASSWORD);
        return app;
    }

    /** Closes the screens and the client's kept-alive connections. */
    public static void stop(AppDriver app) {
        LoginActivityTest.stop(app);
    }

    @Before
    public void setUp() throws Exception {
        app = loggedInMe();
    }

    @After
    public void tearDown() {
        stop(app);
    }

    @Test
    public void addCardChecksTheSmsCode() {
        app.tap("rl_bank_card");
        assertEquals(MyBankCardActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("5678"));
        assertFalse(app.texts().contains("4321"));

        app.tap("添加");
        app.type("et_bank_card_no", "6222021234564321");
        app.tap("tv_next");
        assertEquals(AddBankCardSecondActivity.class, app.current().getClass());
        assertEquals("工商银行", ((TextView) app.find("et_bank_name")).getText().toString());

        app.type("et_bank_phone", "13800138000");
        app.tap("tv_send_code");
        String code = app.server.lastSmsCode("13800138000");
        app.type("et_send_code", "000000".equals(code) ? "111111" : "000000");
        app.tap("checkbox");
        app.tap("tv_commit");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(AddBankCardSecondActivity.class, app.current().getClass());

        app.type("et_send_code", code);
        app.tap("tv_commit");
        assertEquals(MyBankCardActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("4321"));
    }
}
