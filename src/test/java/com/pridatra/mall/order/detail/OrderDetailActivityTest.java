package com.pridatra.mall.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.me.view.activity.OrderTraceActivity;
import com.pridatra.mall.order.activity.OrderAfterActivity;
import com.pridatra.mall.order.activity.OrderAfterResultActivity;
import com.pridatra.mall.order.activity.OrderTraceAfterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The detail of an order bought on credit, reached as a person does from its consumption record
 * (额度 → 全部账单 → 消费记录 → the record → 更多 → the order number): its service, remark, logistics
 * and after-sale: the return asked with a photo is traced under 售后进度 and can be cancelled there;
 * a shipped order is confirmed received.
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
        toOrder();
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("SC202403010004"));
        // the service, the remark and the address given at the confirmation
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("延保一年", "待投保", "备注：请工作日送货", "北京市北京市朝阳区望京街道望京东路8号")));

        app.tap("查看物流");
        assertEquals(OrderTraceActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("已签收"));
        app.back();
        app.tap("售后进度");
        assertTrue(app.toasts().contains("该订单没有售后申请"));
        app.back();

        // a return sent by the customer: the problem and a photo are asked for before it goes
        app.tap("申请售后");
        assertEquals(OrderAfterActivity.class, app.current().getClass());
        app.tap("退货");
        app.tap("客户发货");
        app.tap("tv_next");
        app.type("et_input", "屏幕有坏点");
        app.tap("tv_commit");
        assertTrue(app.toasts().contains("请选择上传图片"));
        app.tap("tv_add_image");
        app.pick();
        app.tap("tv_commit");
        app.tap("确定");
        // the photo is copied on the app's own thread before the upload
        for (int i = 0; i < 100 && !(app.current() instanceof OrderAfterResultActivity); i++) {
            Thread.sleep(100);
            app.idle(100);
        }
        assertEquals(OrderAfterResultActivity.class, app.current().getClass());

        // the result goes home; the order's 售后进度 shows the return, which is cancelled there
        app.back();
        app.tap("额度");
        toOrder();
        app.tap("售后进度");
        assertEquals(OrderTraceAfterActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("审核中"));
        app.tap("取消订单");
        app.tap("确定");
        assertEquals(OrderDetailActivity.class, app.current().getClass());
        app.toasts();
        app.tap("售后进度");
        assertTrue(app.toasts().contains("该订单没有售后申请"));

        // the shipped phone (待收货) is confirmed received with the pay password
        app.back(); // the order, its record, its installments, the records
        app.back();
        app.back();
        app.back();
        app.tap("[0/12] 熊猫手机 X1 黑色 128G");
        app.tap("更多");
        app.tap("tv_order_no");
        app.tap("确认收货");
        app.type("kb_psw", "123456");
        assertTrue(app.toasts().contains("确认收货成功"));
        assertFalse(app.texts().toString(), app.texts().contains("确认收货"));
    }

    /** From the credit tab to the detail of the order of the 55-inch TV, through its consumption record. */
    private void toOrder() {
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);
        app.tap("[3/12] 熊猫智能电视 55英寸");
        app.tap("更多");
        app.tap("tv_order_no");
    }
}
