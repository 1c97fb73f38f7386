package com.pridatra.mall.auth.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.pridatra.mall.auth.result.AuthResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bank-card step of the credit application (银行卡信息) and the audit result it leads to.
 * The face, ID-card and personal-info steps before it are AuthStepsTest's; the step is opened
 * directly after the real-name check.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthBankFragmentTest {

    private static final String PHONE = "13900003333";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void bankCardSubmitsTheApplicationThatTheAuditApproves() throws Exception {
        app = AuthNameActivityTest.applicantPastRealName(PHONE);

        AuthActivity.startAuth(app.current(), 3);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("银行卡信息"));
        assertTrue(app.texts().toString(), app.texts().contains(AuthNameActivityTest.CARD));

        app.type("et_bank_phone", PHONE);
        app.tap("tv_send_code");
        app.type("et_send_code", app.server.lastSmsCode(PHONE));
        app.idle(1500);
        app.tap("tv_commit");
        assertEquals(AuthResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("审核中"));

        app.tap("刷新结果");
        assertTrue(app.texts().toString(), app.texts().contains("10000.00"));
        // the result alone: nothing of the under-review state stays
        assertFalse(app.texts().toString(), app.texts().contains("刷新结果"));
    }
}
