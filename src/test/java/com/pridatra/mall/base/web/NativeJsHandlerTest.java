package com.pridatra.mall.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.StartTest;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The member page (开通会员 on the Me tab) is an H5 page on the JS bridge: it has the app share its
 * link and hears how the share ended, asks after the notification setting and opens it, gets the
 * device risk token and pays with Alipay, hearing how each ended.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeJsHandlerTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void memberPageSharesAndPays() throws Exception {
        app = StartTest.toHome(new AppDriver().launch());
        app.tap("我的");
        app.tap("开通会员，享六大权益");
        assertEquals(CustomWebViewActivity.class, app.current().getClass());

        // the page asks to share: the app tells it how the share ended and on which platform
        String share = "{\"title\":\"熊猫会员\",\"desc\":\"六大权益\",\"link\":\"http://h5.shop-service.example/vip/main\"}";
        app.js("shappingmallmessage", "{\"method\":\"setShareData\",\"data\":" + share + "}");
        app.tap("微信好友");
        assertEquals(Collections.singletonList("{\"data\":{\"type\":2,\"platform\":\"Wechat\"}}"), app.replies());

        // or puts a share icon in the title bar, whose copy-link item copies the page's link
        app.js("shappingmallmessage", "{\"method\":\"setRightTopShareHandler\",\"data\":" + share + "}");
        app.tap("rl_click_right");
        app.tap("复制链接");
        assertTrue(app.toasts().contains("已复制链接到剪贴板"));
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://h5.shop-service.example/vip/main", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String reply = app.js("shappingmallmessage", "{\"method\":\"checkAppPush\",\"data\":{}}");
        assertTrue(reply, reply.contains("\"isAppPushOpen\":true"));
        reply = app.js("shappingmallmessage", "{\"method\":\"goAppPushSetting\",\"data\":{}}");
        assertTrue(reply, reply.contains("\"isOpenAppPushSetting\":true"));

        // the device risk token kept at the start is what the page gets
        reply = app.js("shappingmallmessage", "{\"method\":\"requestBqsToken\",\"data\":{}}");
        assertTrue(reply, reply.matches("\\{\"token\":\"\\w+\"}"));

        // the membership paid with Alipay: the payment app answers unpaid, and the page hears it
        app.replies();
        app.js("shappingmallmessage", "{\"method\":\"JumpAliPay\",\"data\":{\"payInfo\":\"biz_content=vip\",\"callbackUrl\":\"\"}}");
        List<String> paid = app.replies();
        for (int i = 0; i < 50 && paid.isEmpty(); i++) {
            Thread.sleep(100);
            app.idle(100);
            paid = app.replies();
        }
        assertEquals(paid.toString(), 1, paid.size());
        assertTrue(paid.get(0), paid.get(0).contains("\"resultStatus\""));
        assertFalse(paid.get(0), paid.get(0).contains("\"resultStatus\":\"9000\""));
    }
}
