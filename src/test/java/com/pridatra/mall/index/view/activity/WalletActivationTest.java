package com.pridatra.mall.index.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.auth.name.AuthNameActivityTest;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.loan.CreditTab;
import com.pridatra.mall.me.view.activity.CheckBankCardActivity;
import com.pridatra.mall.me.view.activity.CheckPhoneActivity;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Activating the member wallet from an H5 page (the bridge's goActive) as a user whose audit has
 * passed: the phone and the card are verified first, then the card is bound with its SMS code and
 * an emergency contact is sent; the result page shows what the server answered. The credit is
 * then active at once: activation is offered no more and a credit order goes on to the order,
 * where the pay password is set, and through.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivationTest {

    private static final String PHONE = "13900139002";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void goActiveVerifiesPhoneAndCardThenActivatesWithAContact() throws Exception {
        app = CreditTab.open(PHONE, "abc123456");
        // the goods detail is an H5 page on the bridge
        app.tap("分类");
        app.tap("手机");
        app.tap("熊猫手机 X1 黑色 128G");
        app.js("shappingmallmessage", "{\"method\":\"goActive\",\"data\":{}}");

        assertEquals(CheckPhoneActivity.class, app.current().getClass());
        app.type("et_phone", PHONE);
        app.tap("tv_send_code");
        app.type("et_send_code", app.server.lastSmsCode(PHONE));
        app.tap("tv_next");
        assertEquals(CheckBankCardActivity.class, app.current().getClass());
        app.tap("tv_next");
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // another card is refused: 立即激活 goes back to the card check, not on to binding
        app.type("et_bank", "6225880188887777");
        app.tap("tv_next");
        assertEquals("银行卡号与绑定的银行卡不一致", ShadowToast.getTextOfLatestToast());
        app.tap("立即激活");
        assertEquals(CheckBankCardActivity.class, app.current().getClass());
        app.type("et_bank", AuthNameActivityTest.CARD);
        app.tap("tv_next");
        assertEquals(WalletActivationFirstActivity.class, app.current().getClass());

        app.tap("立即激活");
        app.type("et_bank_no", AuthNameActivityTest.CARD);
        app.type("et_phone", PHONE);
        app.tap("tv_send_code");
        app.type("et_code", app.server.lastSmsCode(PHONE));
        app.tap("cb_check");
        app.tap("tv_activation");
        assertEquals(PerfectContactsActivity.class, app.current().getClass());

        app.tap("ll_choose_relationship");
        app.tap("tv_sure");
        app.type("et_contacts_name", "韩梅梅");
        app.type("et_contacts_phone", "13700001111");
        app.tap("tv_next");
        assertEquals(ActivationStatusActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("激活成功"));

        // the profile is active at once: the goods page offers no activation, credit goes on to the order
        app.back();
        app.js("shappingmallmessage", "{\"method\":\"goActive\",\"data\":{}}");
        assertEquals(ShoppingDetailActivity.class, app.current().getClass());
        app.tap("立即购买");
        app.tap("tv_sku_buy");
        app.tap("确定");
        assertEquals(ConfirmOrderAct.class, app.current().getClass());
        app.tap("container_ok");
        app.tap("btn_go_pay");
        app.type("input_view_pwd", "123456");
        app.type("input_view_pwd", "123456");
        app.tap("返回");
        app.tap("btn_go_pay");
        app.type("inputview_dialog", "123456");
        assertEquals(CheckoutMallResultActivity.class, app.current().getClass());
        app.tap("返回首页");
        assertFalse(app.texts().toString(), app.texts().contains("立即激活"));
    }
}
