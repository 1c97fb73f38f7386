package com.pridatra.mall.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.pridatra.mall.index.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the credit application through its back dialog and applying again: from personal info
 * on the application resumes at the step the server's status names; leaving the face or ID-card
 * step starts it over. The later step is opened directly after the real-name check, as
 * AuthBankFragmentTest does (AuthStepsTest goes through the steps).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private static final String PHONE = "13900004444";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    private void leaveAndApplyAgain() {
        app.back();
        app.tap("确定");
        assertEquals(MainActivity.class, app.current().getClass());
        app.tap("额度");
        app.tap("tv_apply_amount");
        assertEquals(AuthActivity.class, app.current().getClass());
    }

    @Test
    public void comingBackResumesAtTheStepTheStatusNames() throws Exception {
        app = AuthNameActivityTest.newApplicant(PHONE);
        AuthNameActivityTest.passRealName(app, PHONE);
        AuthActivity.startAuth(app.current(), 3);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("银行卡信息"));

        // real name done (status 10): the application goes on at the ID card, not the face check
        leaveAndApplyAgain();
        assertTrue(app.texts().toString(), app.texts().contains("身份认证"));

        // leaving the ID-card step ends the application: it starts over at the face check
        leaveAndApplyAgain();
        assertTrue(app.texts().toString(), app.texts().contains("人像认证"));
    }
}
