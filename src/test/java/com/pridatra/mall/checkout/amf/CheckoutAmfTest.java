package com.pridatra.mall.checkout.amf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An 爱满分 order in audit: its progress query fetches the order's AMF state, which leads to the
 * extra-info step (filled in from the server); submitted, the audit result follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutAmfTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void progressQueryLeadsToInfoStepAndAuditResult() throws Exception {
        app = CreditTab.open();
        OrderDetailActivity.start(app.current(), "SC202406050006");
        app.settle();
        app.tap("审核进度");
        assertEquals(CheckoutAmfInfoActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫科技有限公司"));

        app.tap("container_social_type");
        app.tap("确定");
        app.type("et_social_account", "12345678");
        app.tap("container_education");
        app.tap("确定");
        app.tap("确定");
        assertEquals(CheckoutAmfResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("爱满分审核通过"));
    }
}
