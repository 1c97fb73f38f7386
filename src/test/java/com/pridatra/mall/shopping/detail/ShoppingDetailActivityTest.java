package com.pridatra.mall.shopping.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.ShoppingSearchActivity;
import com.pridatra.mall.me.view.activity.CollectionActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.me.view.activity.LoginActivityTest;
import com.pridatra.mall.me.view.activity.MessageActivity;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;
import com.pridatra.mall.utils.UserManager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.mall.index.view.dialog.CommodityPaymentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Goods opened from their category: the detail page, the spec picker, buying (log in on the way),
 * confirming the order and paying it in installments at the cashier with the pay password; the
 * installment terms, a down payment left to pay, the "more" menu and an order over the stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen: the category's list shows the white one
public class ShoppingDetailActivityTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // a person who is not logged in (the login of another test may still be held)
        UserManager.getInstance().logout();
        app = StartTest.toHome(new AppDriver().launch());
        app.tap("分类");
        app.tap("手机");
        app.tap("熊猫手机 X1 黑色 128G");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void buyGoodsThroughLoginToCashier() {
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 黑色 128G"));
        assertTrue(app.texts().toString(), app.texts().contains("有货"));

        // the picker shows the chosen spec; buying while logged out asks for the login first
        app.tap("立即购买");
        assertTrue(app.texts().toString(), app.texts().contains("已选：黑色 128G"));
        app.tap("tv_sku_buy");
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("et_account", "13800138000");
        app.type("et_pwd", "abc123456");
        app.tap("cb_agreement");
        app.tap("tv_login");

        // after the login the order is confirmed with the default address and the price to pay
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 黑色 128G"));
        assertTrue(app.texts().toString(), app.texts().contains("实付款 ¥ 2999.00"));
        assertTrue(app.texts().toString(), app.texts().contains("2张可用"));

        // a service, the held coupon, a remark and the booked dates go into the order
        app.tap("碎屏险");
        app.tap("rl_coupon_container");
        app.tap("满1000减50");
        app.type("tv_msg_right", "请工作日送货");
        app.tap("rl_application_container");
        app.tap("house_hold_send_layout");
        app.tap("tv_sure");
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("实付款 ¥ 3048.00"));
        app.tap("container_ok");
        assertEquals(CheckoutFromMallActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("¥3048.00", "熊猫分期12期")));
        app.tap("iv_service_select"); // 账户管理服务, its fee in each month
        assertTrue(app.texts().toString(), app.texts().contains("月供278.39元"));

        // paid in installments on the credit line: a wrong pay password is refused, then the result
        app.tap("btn_go_pay");
        app.type("inputview_dialog", "111111");
        assertTrue(app.toasts().contains("请输入正确的6位验证码，您今天还有4"));
        assertEquals(CheckoutFromMallActivity.class, app.current().getClass());
        app.type("inputview_dialog", "123456");
        assertEquals(CheckoutMallResultActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("商品很快发货"));
        // the loan's plan carries the fee, as the cashier showed
        app.tap("返回首页");
        app.tap("额度");
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);
        app.swipe("xrv_consume");
        app.swipe("xrv_consume");
        app.tap("[0/12] 熊猫手机 X1 黑色 128G #2");
        assertTrue(app.texts().toString(), app.texts().contains("278.39"));
    }

    @Test
    public void aDownPaymentLeftToPayKeepsTheOrderAwaitingIt() throws Exception {
        app.tap("立即购买");
        app.tap("tv_sku_buy");
        LoginActivityTest.login(app, "13800138000", "abc123456");
        app.tap("container_ok");
        // 20% down (支付宝) and the rest on credit, no service ticked: the payment app fails
        app.tap("container_down_payment");
        app.tap("20%");
        app.tap("确定");
        app.tap("btn_go_pay");
        app.type("inputview_dialog", "123456");
        app.awaitScreen(CheckoutMallResultActivity.class);
        assertTrue(app.toasts().contains("支付宝支付失败：支付失败"));

        // the Me page counts it with the seeded one under 待付首付 (read again on its second showing)
        app.tap("返回首页");
        app.tap("我的");
        app.tap("首页");
        app.tap("我的");
        assertEquals("2", ((TextView) app.find("tv_down_payment")).getText().toString());
        // its detail, through its consumption record, offers 去付首付 and lists no service unticked
        app.tap("额度");
        app.tap("全部账单");
        app.tap("消费记录");
        app.idle(300);
        for (int i = 0; i < 3; i++) {
            app.swipe("xrv_consume");
        }
        app.tap("2399.20");
        app.tap("更多");
        app.tap("tv_order_no");
        assertTrue(app.texts().toString(), app.texts().contains("去付首付") && !app.texts().toString().contains("账户管理服务"));
    }

    @Test
    public void installmentDialogShowsTheServersTermsForTheQuantity() {
        app.tap("ll_collect");
        app.type("et_account", "13800138000");
        app.type("et_pwd", "abc123456");
        app.tap("cb_agreement");
        app.tap("tv_login");
        assertTrue(app.texts().toString(), app.texts().contains("已收藏"));

        app.tap("立即购买");
        app.tap("tv_sku_plus");
        app.tap("tv_sku_buy");
        // no wallet balance: the dialog opens on full payment, 支付宝 for the two phones
        app.tap("rl_payment_type");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("¥ 5998.00"));
        // the wallet shows the installments
        app.tap("ll_wallet");
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3期", "6期", "12期", "x 2", "月供：¥ 535.82")));
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommodityPaymentDialog && d.isShowing()) {
                collect(d.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void anotherSpecTheMoreMenuAndItsStock() {
        app.tap("ll_choose_attr");
        app.tap("白色");
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("熊猫手机 X1 白色 256G"));
        assertTrue(app.texts().toString(), app.texts().contains("¥3399.00"));

        // the "more" menu: messages (for a person logged in), search, favourites, home
        app.tap("iv_shopping_more");
        app.tap("消息");
        assertEquals(LoginActivity.class, app.current().getClass());
        LoginActivityTest.login(app, "13800138000", "abc123456");
        assertEquals(String.valueOf(app.texts()), ShoppingDetailActivity.class, app.current().getClass());
        app.tap("iv_shopping_more");
        app.tap("消息");
        assertEquals(MessageActivity.class, app.current().getClass());
        app.back();
        app.tap("iv_shopping_more");
        app.tap("搜索");
        assertEquals(ShoppingSearchActivity.class, app.current().getClass());
        app.back();
        app.tap("iv_shopping_more");
        app.tap("收藏");
        assertEquals(CollectionActivity.class, app.current().getClass());
        app.back();
        app.tap("iv_shopping_more");
        app.tap("首页");
        assertEquals(MainActivity.class, app.current().getClass());

        // five of the white one are in stock: an order of six is refused with what is left
        app.tap("分类");
        app.tap("手机");
        app.tap("熊猫手机 X1 白色 256G");
        app.tap("立即购买");
        for (int i = 0; i < 5; i++) {
            app.tap("tv_sku_plus");
        }
        app.tap("tv_sku_buy");
        app.tap("确定");
        app.tap("container_ok");
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("库存不足，仅剩5件"));
    }
}
