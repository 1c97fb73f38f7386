package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.cash.view.activity.CashFinishStatusActivity;
import com.pridatra.mall.checkout.ah.repay.CheckoutAHRepaymentActivity;
import com.pridatra.mall.checkout.ah.repay.CheckoutAhPintecRepaymentSmsActivity;
import com.pridatra.mall.checkout.ah.result.CheckoutAhResultActivity;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.loan.cash.LoanBorrowMoneyActivity;
import com.pridatra.mall.loan.cash.plan.LoanRepaymentPlanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The H5 order center's JS bridge: a Pintec-funded instalment is repaid at the cashier it asks for
 * (billToCashier) with the bank's SMS code; the legacy bill (goRepayment), paid by JD Pay, whose
 * "交易查询" lists the loan contracts, a contract's detail leads to its instalments; its cash loan
 * (cashLoan) and the home's 爱还 (月供 by term) draw on one cash limit, refusing more than is left.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bridgeRepaysWithTheSmsCodeAndOpensLegacyBillAndItsContracts() throws Exception {
        app = CreditTab.open();
        app.tap("我的");
        app.tap("全部订单");

        // a Pintec-funded instalment paid at the repayment cashier, confirmed with the bank's SMS code
        app.js("shappingmallmessage", "{\"method\":\"goNative\",\"data\":{\"path\":\"billToCashier\",\"param\":{\"repayDate\":\"2026-12-10\","
                + "\"repayAmt\":294.71,\"originOrderId\":\"24030104\",\"funding\":\"PINTEC\",\"businessType\":\"AH\",\"term\":4}}}");
        assertEquals(CheckoutAHRepaymentActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("294.71", "招商银行5678")));
        app.tap("container_confirm");
        assertEquals(CheckoutAhPintecRepaymentSmsActivity.class, app.current().getClass());
        String code = app.server.lastSmsCode(CreditTab.PHONE);
        for (int i = 0; i < 5; i++) {
            app.type("et_number" + (i + 1), code.substring(i, i + 1));
        }
        app.type("et_number6", code.charAt(5) == '0' ? "1" : "0");
        assertTrue(app.toasts().contains("短信验证码错误"));
        app.type("et_number6", code.substring(5));
        assertEquals(CheckoutAhResultActivity.class, app.current().getClass());
        app.tap("container_move_index");
        assertFalse(app.texts().toString(), app.texts().toString().contains("支付中"));
        app.back(); // home: the repaid principal is usable again
        app.tap("额度");
        assertTrue(app.texts().toString(), app.texts().contains("15494.71"));

        app.tap("我的");
        app.tap("全部订单");
        app.js("shappingmallmessage", "{\"method\":\"goRepayment\",\"data\":{}}");
        assertEquals(RepaymentActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("本月待还"));
        // a chosen bill paid: no amount is refused, JD Pay answers that the user left it unpaid
        app.tap("cb_choose");
        assertTrue(app.find("立即还款").isEnabled());
        app.tap("立即还款");
        app.tap("tv_confirm");
        assertTrue(app.toasts().contains("请输入还款金额"));
        app.type("et_money", "345.16");
        app.tap("tv_confirm");
        app.tap("京东支付");
        app.tap("tv_dialog_repayment_confirm");
        assertTrue(app.toasts().contains("用户取消京东支付！"));

        app.tap("交易查询");
        assertEquals(TransactionSearchActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().toString().contains("购物分期, 1999.00, 已结清"));
        app.tap("1999.00");
        assertEquals(TransactionDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("HT23091501", "熊猫平板 Pad 10", "6期")));

        app.tap("ll_credit_detail");
        assertEquals(CreditDetailActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("第01期", "345.16", "已还款")));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the loans' records
    public void aiHuanAndTheBridgesCashLoanDrawOnOneCashLimit() throws Exception {
        app = CreditTab.open();
        app.tap("首页");
        app.tap("爱还");
        assertTrue(app.texts().toString(), app.texts().contains("¥5000.00"));
        app.tap("立即取现");
        app.type("et_input", "6000");
        app.tap("tv_commit");
        assertTrue(app.toasts().contains("您的可用额度5000元，仅能取额度内金额哦"));
        app.type("et_input", "1000");
        app.tap("tv_commit");
        // by type: 月供 for the amount and term, the plan behind it, the 百宝箱 service explained
        assertTrue(app.texts().toString(), app.texts().contains("月供：339.33元×3期"));
        app.tap("6期");
        assertTrue(app.texts().toString(), app.texts().contains("月供：172.67元×6期"));
        app.tap("ll_monthly_payment");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("172.67", "提交")));
        app.tap("提交");
        app.tap("iv_question");
        assertTrue(app.texts().toString(), app.texts().contains("百宝箱服务"));
        app.tap("我知道了");
        app.tap("cb_desc_loan");
        app.tap("tv_ensure_bottom");
        assertEquals(CashFinishStatusActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("借款金额：1000元"));
        app.tap("返回");
        assertTrue(app.texts().toString(), app.texts().contains("¥4000.00"));

        // the order center's loan (cashLoan) offers what 爱还 left, and lowers it in turn
        app.tap("我的");
        app.tap("全部订单");
        app.js("shappingmallmessage", "{\"method\":\"cashLoan\",\"data\":{\"cashLoanStatus\":1}}");
        assertEquals(LoanBorrowMoneyActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("4000.00"));
        app.type("et_borrow_money_amount", "5000");
        app.tap("tv_confirm");
        assertTrue(app.toasts().contains("借款金额不能大于可用额度"));
        // typed in two steps, 2 (under every term's minimum) then 2000, it goes on to the plan
        app.type("et_borrow_money_amount", "2");
        app.type("et_borrow_money_amount", "2000");
        app.tap("还款计划");
        assertEquals(LoanRepaymentPlanActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("本金2000元，手续费221.00元，总利息7413.21元"));
        app.back();
        app.type("et_borrow_money_amount", "1000");
        app.tap("tv_confirm");
        app.back();
        app.back();
        app.tap("首页");
        app.tap("爱还");
        assertTrue(app.texts().toString(), app.texts().contains("¥3000.00"));
        // each loan is recorded with the term picked: the bridge's 1000 over 3期, the first it allows
        app.tap("额度");
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);
        app.swipe("xrv_consume");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("[0/6] 现金借款", "[0/3] 现金借款")));
        app.back();
        app.back();

        // 交易查询's filter: 现金分期 leaves the two cash loans, 重置 brings the purchases back
        // and the panel as it opened
        app.tap("我的");
        app.tap("全部订单");
        app.js("shappingmallmessage", "{\"method\":\"goRepayment\",\"data\":{}}");
        app.tap("交易查询");
        app.tap("选择类型");
        app.tap("现金分期");
        app.tap("搜索");
        assertTrue(app.texts().toString(), app.texts().contains("1000.00") && !app.texts().contains("1999.00"));
        app.tap("选择类型");
        app.tap("重置");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("1999.00", "选择日期")));
    }
}
