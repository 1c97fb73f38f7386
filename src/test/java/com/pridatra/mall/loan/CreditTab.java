package com.pridatra.mall.loan;

import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;
import com.pridatra.mall.utils.UserManager;

/** Gets a person from the start to the credit tab (额度), logged in with the given account. */
public class CreditTab {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123456";

    public static AppDriver open() throws Exception {
        return open(PHONE, PASSWORD);
    }

    public static AppDriver open(String phone, String password) throws Exception {
        // a fresh install: no one logged in from an earlier test of this JVM
        UserManager.getInstance().logout();
        AppDriver app = StartTest.toHome(new AppDriver().launch());
        app.tap("额度");
        app.tap("登录/注册");
        app.type("et_account", phone);
        app.type("et_pwd", password);
        app.tap("cb_agreement");
        app.tap("tv_login");
        assertTrue(app.texts().toString(), app.texts().contains("额度"));
        return app;
    }
}
