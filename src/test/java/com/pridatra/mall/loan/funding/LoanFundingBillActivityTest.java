package com.pridatra.mall.loan.funding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.loan.CreditTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The credit tab of a user whose credit comes from a funding party (channel MS): this month's
 * bill, and its history with each month's state.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanFundingBillActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void billAndItsHistory() throws Exception {
        app = CreditTab.open("13900139001", "abc123456");
        app.tap("本期账单");
        assertEquals(LoanFundingBillActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("223.24"));

        app.tap("历史账单");
        assertEquals(LoanFundingHistoryBillActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("223.24", "待还款", "已还清")));
    }
}
