package com.pridatra.mall.loan.funding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.checkout.ah.ms.CheckoutFundingPartyActivity;
import com.pridatra.mall.loan.CreditTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The credit tab of a user whose credit comes from a funding party (channel MS): this month's
 * bill, its history with each month's state, and its repayment confirmed with the SMS code the
 * funding party sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanFundingBillActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void billItsHistoryAndItsRepaymentWithTheSmsCode() throws Exception {
        app = CreditTab.open("13900139001", "abc123456");
        app.tap("本期账单");
        assertEquals(LoanFundingBillActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("223.24"));

        app.tap("历史账单");
        assertEquals(LoanFundingHistoryBillActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("223.24", "待还款", "已还清")));
        app.back();

        // repaid with the funding party's card: a wrong SMS code fails, the right one settles the bill
        app.tap("立即还款");
        assertEquals(CheckoutFundingPartyActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("223.24", "中国银行6789")));
        app.tap("container_confirm");
        String code = app.server.lastSmsCode("13900139001");
        typeCode(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        assertEquals(LoanFundingRepaymentResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("还款失败"));
        app.back();
        app.tap("立即还款");
        app.tap("container_confirm");
        typeCode(app.server.lastSmsCode("13900139001"));
        assertTrue(app.texts().toString(), app.texts().contains("还款成功"));
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("本期无需还款"));
        app.tap("历史账单");
        assertFalse(app.texts().toString(), app.texts().contains("待还款"));
    }

    /** Types the code into the six boxes of the code page. */
    private void typeCode(String code) {
        for (int i = 0; i < 6; i++) {
            app.type("et_number" + (i + 1), code.substring(i, i + 1));
        }
    }
}
