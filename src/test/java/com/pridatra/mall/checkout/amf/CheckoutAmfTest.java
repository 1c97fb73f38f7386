package com.pridatra.mall.checkout.amf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.checkout.mall.deposit.CheckoutDepositActivity;
import com.pridatra.mall.checkout.mall.deposit.CheckoutDepositResultActivity;
import com.pridatra.mall.checkout.mall.downpayment.CheckoutDownPaymentActivity;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.loan.CreditTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Orders whose checkout is still open, reached from their consumption records (额度 → 全部账单 →
 * 消费记录 → the record → 更多 → the order number): a presale's balance (尾款支付, its deposit paid;
 * the order's own time left; its agreement ticked) and a down payment due (去付首付) go to their
 * payment (Alipay answers unpaid); an 爱满分
 * order in audit: its progress query leads to the extra-info step (filled in from the server);
 * submitted, the audit result follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the records
public class CheckoutAmfTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void depositDownPaymentAndTheProgressQueryToTheAuditResult() throws Exception {
        app = CreditTab.open();
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);

        order("[0/3] 熊猫智能电视 65英寸");
        app.tap("尾款支付");
        assertEquals(CheckoutDepositActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("4139.10") && app.texts().toString().contains("00:29:"));
        app.tap("确定");
        assertTrue(app.toasts().contains("请同意并勾选《定金协议》"));
        app.tap("cb_agreement");
        app.tap("确定");
        app.awaitScreen(CheckoutDepositResultActivity.class); // Alipay answers unpaid
        assertEquals(CheckoutDepositResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("支付失败"));
        app.back(); // the order, its record, its installments, the records
        app.back();
        app.back();
        app.back();

        order("[0/3] 坚果礼盒 1kg");
        app.tap("去付首付");
        assertEquals(CheckoutDownPaymentActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("51.20", "支付宝")));
        app.tap("container_confirm");
        app.awaitScreen(CheckoutMallResultActivity.class);
        assertEquals(CheckoutMallResultActivity.class, app.current().getClass());
        app.back(); // home
        app.tap("额度");
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);

        order("[0/6] 熊猫智能电视 55英寸");
        app.tap("审核进度");
        assertEquals(CheckoutAmfInfoActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫科技有限公司"));

        app.tap("container_social_type");
        app.tap("确定");
        app.type("et_social_account", "12345678");
        app.tap("container_education");
        app.tap("确定");
        assertTrue(app.texts().toString(), app.texts().contains("研究生及以上"));
        app.tap("确定");
        assertEquals(CheckoutAmfResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("爱满分审核通过"));
    }

    /** From the consumption records to the order of the record with that title. */
    private void order(String record) {
        app.tap(record);
        app.tap("更多");
        app.tap("tv_order_no");
    }
}
