package com.pridatra.mall.me.view.activity;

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
 * The H5 order center asks for the legacy bill through the JS bridge (goRepayment); its
 * "交易查询" lists the loan contracts, a contract's detail leads to its instalments.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bridgeOpensLegacyBillAndItsContracts() throws Exception {
        app = CreditTab.open();
        app.tap("我的");
        app.tap("全部订单");
        app.js("shappingmallmessage", "{\"method\":\"goRepayment\",\"data\":{}}");
        assertEquals(RepaymentActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("本月待还"));

        app.tap("交易查询");
        assertEquals(TransactionSearchActivity.class, app.current().getClass());
        app.tap("1999.00");
        assertEquals(TransactionDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("HT23091501", "熊猫平板 Pad 10", "6期")));

        app.tap("ll_credit_detail");
        assertEquals(CreditDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("第01期", "345.16", "已还款")));
    }
}
