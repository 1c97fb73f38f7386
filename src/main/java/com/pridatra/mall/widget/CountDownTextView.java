/*
 * Keeps the remaining milliseconds in restTime and redraws them through formatPattern. startCount
 * shows the current value and, if it is above zero, posts tick on a main-looper handler. Each tick
 * subtracts one second, clamps at zero and redraws, then either reposts itself or calls the
 * listener once at zero. stopCount cancels the pending tick; onDestory also drops the listener.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows a remaining time (in milliseconds) as hours, minutes and seconds through a format pattern
 * and counts it down once a second until zero.
 */
public class CountDownTextView extends AppCompatTextView {

    /** Arguments: hours, minutes, seconds. */
    public static final String DEFAULT_FORMAT_PATTERN = "%02d:%02d:%02d";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String formatPattern = DEFAULT_FORMAT_PATTERN;
    private long restTime;
    private OnCountDownListener countDownListener;

    public interface OnCountDownListener {
        void onFinish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped so the value never goes negative. For example, 1500 ms becomes 500 and shows
            // 00:00:00 but still reposts; the next tick reaches 0 and fires onFinish.
            restTime = Math.max(0, restTime - 1000);
            showRestTime();
            if (restTime > 0) {
                handler.postDelayed(this, 1000);
            } else if (countDownListener != null) {
                countDownListener.onFinish();
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormatPattern(String formatPattern) {
        this.formatPattern = formatPattern;
    }

    /**
     * The pending tick isn't cancelled, so a running countdown goes on from the new value.
     */
    public void setRestTime(long restTime) {
        this.restTime = restTime;
        showRestTime();
    }

    public void startCount(OnCountDownListener listener) {
        // Clears any pending tick so that restarting doesn't run two ticks per second.
        handler.removeCallbacks(tick);
        countDownListener = listener;
        showRestTime();
        // When restTime is already 0, nothing is posted and onFinish is never called.
        if (restTime > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void stopCount() {
        handler.removeCallbacks(tick);
    }

    public void onDestory() {
        stopCount();
        countDownListener = null;
    }

    private void showRestTime() {
        // Whole seconds with the remainder dropped: 3,725,400 ms is 3725 s, shown as 01:02:05 with
        // the default pattern. Hours are not capped at 24.
        long seconds = restTime / 1000;
        setText(String.format(formatPattern, seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }
}
