package com.pridatra.mall.me.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatra.mall.AppDriver;
import com.pridatra.mall.index.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre, opened from the home page's message icon: a message opens what it points
 * at and is marked read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // a tall screen shows the whole list
public class MessageActivityTest {

    private static final int UNREAD = 0xFF4A4A4A;
    private static final int READ = 0xFF9B9B9B;

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = MyBankCardActivityTest.loggedInMe();
        app.tap("首页");
        app.tap("container_main_shopping_unread");
        assertEquals(MessageActivity.class, app.current().getClass());
    }

    @After
    public void tearDown() {
        MyBankCardActivityTest.stop(app);
    }

    @Test
    public void tappingAMessageOpensItAndMarksItRead() {
        assertTrue(app.texts().toString(), app.texts().contains("您本月的账单已出，请按时还款。"));
        assertEquals(UNREAD, titleColor("还款提醒"));
        assertEquals(READ, titleColor("订单已发货"));

        // the bill reminder leads to the credit tab with its bills
        app.tap("还款提醒");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().toString(), app.texts().contains("本期账单"));

        // opened again, the list comes from the server with the message read
        app.tap("首页");
        app.tap("container_main_shopping_unread");
        assertEquals(READ, titleColor("还款提醒"));
        assertEquals(UNREAD, titleColor("618大促"));
    }

    private int titleColor(String title) {
        return ((TextView) app.find(title)).getCurrentTextColor();
    }
}
