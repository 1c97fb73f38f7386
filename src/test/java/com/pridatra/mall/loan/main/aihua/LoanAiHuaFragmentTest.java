package com.pridatra.mall.loan.main.aihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.checkout.ah.repay.CheckoutAHRepaymentActivity;
import com.pridatra.mall.checkout.ah.result.CheckoutAhResultActivity;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.loan.amount.LoanAmountActivity;
import com.pridatra.mall.loan.bill.LoanBillDetailActivity;
import com.pridatra.mall.loan.bill.LoanBillMonthActivity;
import com.pridatra.mall.loan.bill.LoanBillYearActivity;
import com.pridatra.mall.loan.consume.LoanConsumeRecordActivity;
import com.pridatra.mall.loan.detail.LoanDetailActivity;
import com.pridatra.mall.loan.installment.LoanInstallmentActivity;
import com.pridatra.mall.loan.repayment.LoanRepaymentDetailActivity;
import com.pridatra.mall.loan.repayment.LoanRepaymentRecordActivity;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The credit tab (爱花) of a user whose credit is active: limits, limit history, this month's bill
 * with its items and repayments, paying it at the repayment cashier, and the bills of the year.
 */
@RunWith(RobolectricTestRunner.class)
// the server lives as long as the JVM: the seed's limits are read before the repayment gives some back
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoanAiHuaFragmentTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    /** The shown text that contains part (list rows carry dates and counts around a name). */
    private String textWith(String part) {
        for (String t : app.texts()) {
            if (t.contains(part)) {
                return t;
            }
        }
        throw new AssertionError("no text with '" + part + "': " + app.texts());
    }

    @Test
    public void limitsAndLimitHistory() throws Exception {
        app = CreditTab.open();
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("15200.00", "20000.00")));

        app.tap("爱花消费");
        assertEquals(LoanAmountActivity.class, app.current().getClass());
        app.tap("额度详情");
        assertEquals(LoanDetailActivity.class, app.current().getClass());
        textWith("熊猫手机 X1");
    }

    @Test
    public void thisMonthsBillItsItemsAndRepaymentAtTheCashier() throws Exception {
        app = CreditTab.open();
        app.tap("本期账单");
        assertEquals(LoanBillMonthActivity.class, app.current().getClass());

        app.tap("container_loan_total");
        assertEquals(LoanBillDetailActivity.class, app.current().getClass());
        app.tap(textWith("熊猫手机 X1"));
        assertEquals(LoanInstallmentActivity.class, app.current().getClass());
        app.back();
        app.back();

        app.tap("container_loan_paid");
        assertEquals(LoanRepaymentRecordActivity.class, app.current().getClass());
        app.tap("主动还款");
        assertEquals(LoanRepaymentDetailActivity.class, app.current().getClass());
        app.back();
        app.back();

        // by JD Pay: the payment app answers that the user left it unpaid
        app.tap("立即还款");
        assertEquals(CheckoutAHRepaymentActivity.class, app.current().getClass());
        app.tap("京东支付");
        app.tap("确定");
        assertEquals(CheckoutAhResultActivity.class, app.current().getClass());
        assertEquals("用户取消京东支付！", ShadowToast.getTextOfLatestToast());
        app.back(); // the result page goes home

        // by the bound bank card: being processed, then asked again the bill is paid
        app.tap("额度");
        app.tap("本期账单");
        app.tap("立即还款");
        app.tap("确定");
        assertEquals(CheckoutAhResultActivity.class, app.current().getClass());
        textWith("支付中");
        app.tap("container_move_index");
        assertFalse(app.texts().toString(), app.texts().toString().contains("支付中"));
        app.back();
        app.tap("额度");
        app.tap("本期账单");
        assertFalse(app.texts().toString(), app.texts().contains("立即还款"));
    }

    @Test
    public void billsOfTheYearAndConsumptions() throws Exception {
        app = CreditTab.open();
        app.tap("全部账单");
        assertEquals(LoanBillYearActivity.class, app.current().getClass());

        app.tap("消费记录");
        app.idle(300);
        assertEquals(LoanConsumeRecordActivity.class, app.current().getClass());
        app.tap(textWith("熊猫平板 Pad 10"));
        assertEquals(LoanInstallmentActivity.class, app.current().getClass());
        app.back();
        app.back();

        app.tap(textWith("已还清"));
        assertEquals(LoanBillMonthActivity.class, app.current().getClass());
        // the paid month shows its paid state only: nothing due, no repay button
        String texts = app.texts().toString();
        assertTrue(texts, app.texts().contains("已还清"));
        assertFalse(texts, texts.contains("立即还款") || texts.contains("去还款") || texts.contains("请于"));
    }
}
