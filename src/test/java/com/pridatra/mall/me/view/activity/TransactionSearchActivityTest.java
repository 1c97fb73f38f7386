package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Bills → transaction search → a contract's detail → its instalments. The bills page is reached
 * from H5 pages and the pay result (other areas): it is opened with its own start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class TransactionSearchActivityTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
        RepaymentActivity.start(app.current());
        app.settle();
    }

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void contractDetailShowsItsInstalments() {
        app.tap("交易查询");
        assertEquals(TransactionSearchActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("1999.00", "3299.00", "2999.00")));

        MyBankCardActivityTest.tapItem(app, "1999.00");
        assertEquals(TransactionDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("HT23091501", "熊猫平板 Pad 10", "6期")));

        app.tap("ll_credit_detail");
        assertEquals(CreditDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("第01期", "345.16", "已还款")));
    }
}
