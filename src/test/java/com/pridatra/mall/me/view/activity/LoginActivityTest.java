package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.pridatra.app.net.HttpClientProvider;
import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in (the gate every "please log in" tap leads to), registering and finding a lost
 * password, from the Me tab as a person does it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123456";

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver().launch();
        toLogin(app);
    }

    @After
    public void tearDown() {
        stop(app);
    }

    /**
     * Closes the screens and the client's kept-alive connections to the server, and logs out: the
     * user singleton outlives the test in this JVM, the next test starts as a fresh install.
     */
    public static void stop(AppDriver app) {
        app.stop();
        HttpClientProvider.getClient().connectionPool().evictAll();
        UserManager.getInstance().logout();
    }

    /** From the start through the guide to the Me tab, then its login button. */
    public static void toLogin(AppDriver app) {
        StartTest.toHome(app);
        app.tap("我的");
        app.tap("tv_login");
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    public static void login(AppDriver app, String phone, String password) {
        app.type("et_account", phone);
        app.type("et_pwd", password);
        if (!((android.widget.CheckBox) app.find("cb_agreement")).isChecked()) {
            app.tap("cb_agreement");
        }
        app.tap("tv_login");
    }

    /** Types the new password twice on the reset screen and goes back to the login. */
    private void setNewPassword(String password) {
        app.type("et_psw_01", password);
        app.type("et_psw_02", password);
        app.tap("tv_next");
        app.tap("去登录");
    }

    @Test
    public void loginShowsTheUserOnMeTabAndUploadsTheContacts() {
        // a contact on the phone: the password login sends it with the risk info, as the code login does
        shadowOf(app.current().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            private boolean read;

            @Override
            public boolean moveToNext() {
                return !read && (read = true);
            }

            @Override
            public String getString(int column) {
                return column == 0 ? "韩梅梅" : "13700001111";
            }

            @Override
            public void close() {
            }
        });
        login(app, PHONE, PASSWORD);

        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫会员"));
        assertEquals("13700001111", AppSettings.getUploadContacts().get(0).contactMobile1);
    }

    @Test
    public void wrongInputIsRefusedAndSmsCodeIsChecked() {
        app.type("et_account", PHONE);
        app.type("et_pwd", PASSWORD);
        app.tap("tv_login");
        assertEquals("请先勾我已阅读并同意《用户注册协议》与《隐私协议》", ShadowToast.getTextOfLatestToast());

        login(app, PHONE, "wrong-pass1");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, app.current().getClass());

        // with a code the login also checks the SMS code sent to the phone
        app.tap("tv_login_verification");
        app.type("et_vertification_code", "000000".equals(app.server.lastSmsCode(PHONE)) ? "111111" : "000000");
        login(app, PHONE, PASSWORD);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        app.type("et_vertification_code", app.server.lastSmsCode(PHONE));
        login(app, PHONE, PASSWORD);
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /**
     * Registers a new account from the login screen and comes back to it with the account filled
     * in. The server lives as long as the JVM, so tests that change an account use their own.
     */
    public static void register(AppDriver app, String phone, String password) {
        app.tap("注册");
        app.type("et_phone", phone);
        app.tap("tv_send_code");
        app.type("et_code", app.server.lastSmsCode(phone));
        app.tap("cb_agreement");
        app.tap("tv_next");
        app.type("et_pwd", password);
        app.type("et_confirm_pwd", password);
        app.tap("tv_complete");
    }

    @Test
    public void registerFillsTheNewAccountIn() {
        app.tap("注册");
        app.type("et_phone", "13900001111");
        app.tap("tv_send_code");
        app.type("et_code", app.server.lastSmsCode("13900001111"));
        app.tap("tv_next");
        assertEquals("请先勾我已阅读并同意《用户注册协议》与《隐私协议》", ShadowToast.getTextOfLatestToast());
        app.tap("cb_agreement");
        app.tap("tv_next");
        assertEquals(SetPasswordActivity.class, app.current().getClass());

        app.type("et_pwd", "newpass123");
        app.type("et_confirm_pwd", "newpass456");
        app.tap("tv_complete");
        assertEquals("两次密码输入不一致，请检查!", ShadowToast.getTextOfLatestToast());

        app.type("et_confirm_pwd", "newpass123");
        app.tap("tv_complete");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("13900001111"));

        login(app, "13900001111", "newpass123");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void lostPasswordIsResetThroughTheBoundPhone() {
        register(app, "13900002222", "first1234");
        app.tap("忘记密码");
        app.tap("tv_next");
        // not verified by name: straight to the code sent to the bound phone
        app.tap("tv_verify_code");
        app.type("et_psw", app.server.lastSmsCode("13900002222"));
        app.tap("tv_next");
        setNewPassword("reset1234");
        assertEquals(LoginActivity.class, app.current().getClass());

        login(app, "13900002222", "first1234");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        login(app, "13900002222", "reset1234");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void lostPasswordIsResetThroughTheBankCard() {
        // a person who gave a card at the real-name check, then logged out
        register(app, "13900005555", "first1234");
        login(app, "13900005555", "first1234");
        app.tap("额度");
        app.tap("tv_apply_amount");
        AuthNameActivityTest.passRealName(app, "13900005555");
        UserManager.getInstance().logout();
        app.launch().idle(1500);
        app.tap("我的");
        app.tap("tv_login");

        app.type("et_account", "13900005555");
        app.tap("忘记密码");
        app.tap("tv_next");
        app.tap("不能接收短信");
        app.tap("银行卡");
        app.type("et_bank", AuthNameActivityTest.CARD);
        app.tap("ll_modify_bank_type");
        app.tap("招商银行");
        app.type("et_phone", "13900001234");
        app.tap("tv_next");
        assertEquals("银行卡号或预留手机号与账户不一致", ShadowToast.getTextOfLatestToast());

        app.type("et_phone", "13900005555");
        app.tap("tv_next");
        app.tap("tv_verify_code");
        app.type("et_psw", app.server.lastSmsCode("13900005555"));
        app.tap("tv_next");
        setNewPassword("reset1234");
        login(app, "13900005555", "reset1234");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void lostPasswordIsResetThroughTheFace() throws Exception {
        app.type("et_account", "13900139001");
        app.tap("忘记密码");
        app.tap("tv_next");
        app.tap("不能接收短信");
        app.tap("活体认证");
        app.tap("下一步");
        // the face image is saved and uploaded on a worker thread
        app.awaitScreen(ModifySubmitActivity.class);
        setNewPassword("face12345");
        login(app, "13900139001", "face12345");
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
