/*
 * Logs in the seeded user and opens help and feedback from account info. An empty feedback is
 * refused and a filled one is accepted. The new feedback is then found in the user's list, and
 * switching to the answered tab shows a feedback that is already there.
 */
package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.pridatra.mall.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Help and feedback, from the Me tab's account info: a feedback is sent, and the user's feedback
 * is listed split by whether it was answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void feedbackIsSentAndListedByStatus() throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.login(app, LoginActivityTest.PHONE, LoginActivityTest.PASSWORD);
        app.tap("账户信息");
        app.tap("帮助与反馈");

        app.tap("问题反馈");
        app.tap("提交");
        // An empty submit only raises this toast; once a text is typed, submitting goes back to
        // the help page.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        app.type("et_input", "商品详情页图片加载慢");
        app.tap("提交");
        assertEquals(HelpFeedbackActivity.class, app.current().getClass());

        app.tap("我的反馈");
        assertTrue(app.texts().toString(), app.texts().contains("商品详情页图片加载慢"));
        app.tap("已处理");
        // Tapping the answered tab moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
        assertTrue(app.texts().toString(), app.texts().contains("希望增加更多分期商品"));
    }
}
