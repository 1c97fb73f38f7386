package com.pridatra.mall.recharge.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.R;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivityTest;
import com.pridatra.mall.recharge.view.activity.RechargeStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Topping up a phone: the wallet asks the pay password and shows the result; WeChat only opens
 * its pay page and nothing is confirmed. No entry of the home or Me page leads here (the app's
 * entries are H5 pages and UrlRouter type 5): the screen is opened with its own start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class RechargeActivityTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
        RechargeActivity.start(app.current());
        app.settle();
        app.type("et_recharge", "13800138000");
        assertTrue(app.texts().toString(), app.texts().contains("北京 中国移动"));
        MyBankCardActivityTest.tapItem(app, "50元话费");
    }

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void walletPaysAfterTheRightPayPassword() {
        app.tap("钱包支付");
        app.type("inputview_dialog", "654321");
        assertTrue(app.texts().toString(), app.texts().contains("支付密码错误，您还可以输入4次"));
        app.tap("重新输入");
        assertEquals(RechargeActivity.class, app.current().getClass());

        // the password dialog still shows under the closed error dialog (the driver reaches only
        // the latest dialog)
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.inputview_dialog) != null) {
                ((EditText) d.findViewById(R.id.inputview_dialog)).setText("123456");
            }
        }
        app.settle();
        assertEquals(RechargeStatusActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("充值已提交"));
        assertTrue(app.texts().toString(), app.texts().contains("充值面额：50元话费"));
    }

    @Test
    public void weChatOnlyOpensItsPayPage() {
        app.tap("微信支付");
        // the pay page of the server's pay address; nothing confirms the top-up: no result page
        assertEquals(CustomWebViewActivity.class, app.current().getClass());
        app.back();
        assertEquals(RechargeActivity.class, app.current().getClass());
    }
}
