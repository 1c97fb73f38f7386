package com.pridatra.mall.auth.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.me.view.activity.LoginActivityTest;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying for credit as a new user: the home page's 立即激活 opens the real-name check (name, ID
 * number, bank card and the SMS code of its phone), which leads on to the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthNameActivityTest {

    public static final String CARD = "6225880188886666";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * The home page's credit entrance (立即激活) asks a new person to log in: they register with
     * this phone and log in; tapped again, it opens the real-name form.
     */
    public static AppDriver newApplicant(String phone) throws Exception {
        UserManager.getInstance().logout();
        AppDriver app = StartTest.toHome(new AppDriver().launch());
        app.tap("立即激活");
        assertEquals(LoginActivity.class, app.current().getClass());
        LoginActivityTest.register(app, phone, "newpass123");
        LoginActivityTest.login(app, phone, "newpass123");
        assertEquals(MainActivity.class, app.current().getClass());
        app.tap("立即激活");
        assertEquals(AuthNameActivity.class, app.current().getClass());
        return app;
    }

    /** Fills the real-name form with the person's card, asks for the code of its phone. */
    public static void fillRealName(AppDriver app, String phone) {
        app.type("et_name", "李雷");
        app.type("et_idcard", "110101199003071233");
        app.type("et_banknumber", CARD);
        app.type("et_bank_phone", phone);
        app.tap("tv_send_code");
    }

    /** Passes the real-name check with the person's card and the code sent to its phone. */
    public static void passRealName(AppDriver app, String phone) {
        fillRealName(app, phone);
        app.type("et_send_code", app.server.lastSmsCode(phone));
        app.idle(1500); // the button takes one tap a second
        app.tap("tv_commit");
    }

    /** A new applicant who passed the real-name check: the credit steps open at the face check. */
    public static AppDriver applicantPastRealName(String phone) throws Exception {
        AppDriver app = newApplicant(phone);
        passRealName(app, phone);
        return app;
    }

    @Test
    public void realNameLeadsToTheFaceCheck() throws Exception {
        app = newApplicant("13900002222");
        // home's strip tells the new user the credit is not active, for its five seconds
        app.back();
        app.tap("确定");
        assertTrue(app.texts().toString(), app.texts().contains("您的额度尚未激活，激活后即可分期购物"));
        app.idle(5000);
        assertFalse(app.texts().toString(), app.texts().contains("您的额度尚未激活，激活后即可分期购物"));
        app.tap("立即激活");
        app.tap("tv_commit");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        fillRealName(app, "13900002222");
        assertTrue(app.texts().toString(), app.texts().contains("招商银行"));
        String code = app.server.lastSmsCode("13900002222");
        app.type("et_send_code", "000000".equals(code) ? "111111" : "000000");
        app.idle(1500); // the button takes one tap a second
        app.tap("tv_commit");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthNameActivity.class, app.current().getClass());

        app.type("et_send_code", code);
        app.idle(1500);
        app.tap("tv_commit");
        assertEquals(AuthActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("人像认证"));
    }
}
