package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pridatra.mall.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help and feedback: the user's feedback, split by whether it was answered.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        LoginActivityTest.stop(app);
    }

    @Test
    public void feedbackIsListedByStatus() throws Exception {
        app = new AppDriver().launch();
        LoginActivityTest.toLogin(app);
        LoginActivityTest.login(app, LoginActivityTest.PHONE, LoginActivityTest.PASSWORD);
        app.current().startActivity(new Intent(app.current(), AccountInfoActivity.class));
        app.settle();

        app.tap("帮助与反馈");
        app.tap("我的反馈");
        app.tap("已处理");
        assertEquals(1, ((ViewPager) app.find("viewpager")).getCurrentItem());
        // the answered one is on the "已处理" page only: "处理中" has none
        assertTrue(app.texts().toString(), app.texts().contains("希望增加更多分期商品"));
        assertTrue(app.texts().toString(), app.texts().contains("暂无反馈记录"));
    }
}
