/*
 * Counting send-code button. startCount disables the view, saves its text colour and greys it,
 * then posts tick on the main looper once a second. tick lowers remainSeconds and rewrites the
 * label until the count reaches zero. At that point finishCount re-enables the view, restores the
 * colour and calls the listener. onDestory removes the pending tick so that nothing runs after the
 * screen goes away.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * "获取验证码" button: startCount disables it and counts 60 seconds down in its text, then it is
 * enabled again as "重新获取".
 */
public class SendCodeTextView extends AppCompatTextView {

    private static final int COUNT_SECONDS = 60;

    /**
     * Bound to the main looper, so every tick runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remainSeconds;
    private boolean counting;
    /** Whether the text turns grey while counting; false leaves the colour to the screen. */
    private boolean sendTextColor = true;
    private ColorStateList colorBeforeCount;
    private OnCountDownListener countDownListener;

    public interface OnCountDownListener {
        void onFinish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The label starts at 60 and the first tick shows 59; after 60 ticks, about a minute,
            // remainSeconds reaches 0 and the count finishes instead of rescheduling.
            remainSeconds--;
            if (remainSeconds > 0) {
                setText("重新获取(" + remainSeconds + "s)");
                handler.postDelayed(this, 1000);
            } else {
                finishCount();
            }
        }
    };

    public SendCodeTextView(Context context) {
        this(context, null);
    }

    public SendCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SendCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps a label set in XML; only an empty text gets the default.
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
    }

    public void setSendTextColor(boolean sendTextColor) {
        this.sendTextColor = sendTextColor;
    }

    public void startCount(OnCountDownListener listener) {
        // Removes any pending tick first, so calling again restarts at 60 instead of running two
        // countdowns at double speed.
        handler.removeCallbacks(tick);
        countDownListener = listener;
        counting = true;
        remainSeconds = COUNT_SECONDS;
        setEnabled(false);
        if (sendTextColor) {
            // Saved only when greying, so finishCount can restore the colour from before the
            // count.
            colorBeforeCount = getTextColors();
            setTextColor(Color.parseColor("#B1B1B1"));
        }
        setText("重新获取(" + remainSeconds + "s)");
        handler.postDelayed(tick, 1000);
    }

    private void finishCount() {
        counting = false;
        setEnabled(true);
        if (sendTextColor && colorBeforeCount != null) {
            setTextColor(colorBeforeCount);
        }
        setText("重新获取");
        if (countDownListener != null) {
            countDownListener.onFinish();
        }
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * Stops the countdown without re-enabling the button; called when the screen goes away.
     */
    public void onDestory() {
        // The listener is not called, and the label keeps its last count.
        handler.removeCallbacks(tick);
        counting = false;
    }
}
