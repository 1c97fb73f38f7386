package com.pridatra.mall.auth.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying for credit as a new user: 申请额度 on the credit tab opens the real-name check (name, ID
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

    /** A person registers with this phone, logs in and taps 申请额度: the real-name form opens. */
    public static AppDriver newApplicant(String phone) throws Exception {
        UserManager.getInstance().logout();
        AppDriver app = new AppDriver().launch();
        app.idle(1500);
        app.swipe("vp_guide");
        app.swipe("vp_guide");
        app.tap("立即体验");
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            app.back(); // the home page's marketing window
        }
        app.tap("额度");
        app.tap("登录/注册");
        app.tap("注册");
        app.type("et_phone", phone);
        app.tap("tv_send_code");
        app.type("et_code", app.server.lastSmsCode(phone));
        app.tap("cb_agreement");
        app.tap("tv_next");
        app.type("et_pwd", "newpass123");
        app.type("et_confirm_pwd", "newpass123");
        app.tap("tv_complete");
        app.type("et_account", phone);
        app.type("et_pwd", "newpass123");
        if (!((CheckBox) app.find("cb_agreement")).isChecked()) {
            app.tap("cb_agreement");
        }
        app.tap("tv_login");
        app.tap("tv_apply_amount");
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
