/*
 * Walks the credit tab's raise-limit form through its SMS-code checks. Sending a code without a
 * bank phone is refused. A wrong code keeps the form open with an error toast. The real code moves
 * on to the protocol page and then the audit result. The code is read from app.server.lastSmsCode,
 * so the send tap must come before that read.
 */
package com.pridatra.mall.increase.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.protocol.AuthProtocolActivity;
import com.pridatra.mall.increase.result.IncreaseResultActivity;
import com.pridatra.mall.loan.CreditTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Raising the credit limit (提额) from the credit tab: the form prefilled with the person's company
 * phone, email and card, a bank SMS code, the protocols to agree to, then the audit result.
 */
@RunWith(RobolectricTestRunner.class)
public class IncreaseInfoActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void raiseLimitThroughProtocolsToTheAudit() throws Exception {
        app = CreditTab.open();
        app.tap("提额");
        assertEquals(IncreaseInfoActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("zhangsan@example.com"));

        app.tap("tv_send_code");
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());

        app.type("et_bank_phone", CreditTab.PHONE);
        app.tap("tv_send_code");
        String code = app.server.lastSmsCode(CreditTab.PHONE);
        // Picks a code sure to differ from the sent one: if the server sent 000000 the wrong guess
        // is 111111, otherwise it is 000000.
        app.type("et_send_code", code.equals("000000") ? "111111" : "000000");
        app.tap("container_submit");
        assertEquals(IncreaseInfoActivity.class, app.current().getClass());
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        // No second code is requested: the code read above must still be accepted after the failed
        // attempt.
        app.type("et_send_code", code);
        app.tap("container_submit");
        assertEquals(AuthProtocolActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("我已阅读并同意《授信合同》"));

        app.tap("同意并继续");
        assertEquals(IncreaseResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("您提交的信息正在加速审核，请耐心等待"));
    }
}
