package com.pridatra.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the widgets need none of the app's start-up
public class CountdownViewsTest {

    @Test
    public void sendCodeButtonIsDisabledForSixtySecondsThenOffersResend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SendCodeTextView button = new SendCodeTextView(activity);
        assertEquals("获取验证码", button.getText().toString());

        button.startCount(null);
        assertFalse(button.isEnabled());
        assertTrue(button.isCounting());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(button.isEnabled());
        assertEquals("重新获取(1s)", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isEnabled());
        assertFalse(button.isCounting());
        assertEquals("重新获取", button.getText().toString());

        // leaving the screen stops a running count
        button.startCount(null);
        button.onDestory();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重新获取(60s)", button.getText().toString());
    }

    @Test
    public void remainingTimeCountsDownToZeroAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownTextView view = new CountDownTextView(activity);
        final boolean[] finished = {false};
        view.setFormatPattern(CountDownTextView.DEFAULT_FORMAT_PATTERN);
        view.setRestTime(3_661_000L + 2_000L);
        view.startCount(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        assertEquals("01:01:03", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("01:00:59", view.getText().toString());

        view.stopCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01:00:59", view.getText().toString());

        view.setRestTime(2_000L);
        view.startCount(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:00", view.getText().toString());
        assertFalse(finished[0]);
    }
}
