package com.pridatra.mall.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.me.view.activity.OrderTraceActivity;
import com.pridatra.mall.order.activity.OrderAfterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The detail of an order bought on credit, reached as a person does from its consumption record
 * (额度 → 全部账单 → 消费记录 → the record → 更多 → the order number): its service, remark, logistics
 * and after-sale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the records
public class OrderDetailActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void orderFromConsumptionRecordShowsLogisticsAndAfterSale() throws Exception {
        app = CreditTab.open();
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);
        for (String t : app.texts()) {
            if (t.endsWith("熊猫智能电视 55英寸")) {
                app.tap(t);
                break;
            }
        }
        app.tap("更多");
        app.tap("tv_order_no");
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("SC202403010004"));
        // the service and the remark given at the confirmation
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("延保一年", "待投保", "备注：请工作日送货")));

        app.tap("查看物流");
        assertEquals(OrderTraceActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("已签收"));
        app.back();
        app.tap("申请售后");
        assertEquals(OrderAfterActivity.class, app.current().getClass());
    }
}
