/*
 * Detects the soft keyboard being shown or hidden by watching layout passes of the activity's
 * decor view and comparing its visible display frame with its height. The constructor builds the
 * layout listener once. startListening attaches it when the calling thread's message queue goes
 * idle, and stopListening detaches it. Callbacks fire only when the computed height differs from
 * the previous pass.
 */
package com.pridatra.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

  public interface KeyboardHeightListener {

    void onKeyboardShown(int height);

    void onKeyboardHidden(int height);
  }

  private Activity activity;
  private KeyboardHeightListener listener;

  private ViewGroup decorView;

  private boolean isListening = false;
  /**
   * keyboardHeight is rewritten on every layout pass, while statusBarHeight is read once, in
   * initialize.
   */
  private int keyboardHeight, statusBarHeight;
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

  public SoftKeyboardHelper(Activity activity) {
    this(activity, null);
  }

  public SoftKeyboardHelper(Activity activity, KeyboardHeightListener listener) {
    this.activity = activity;
    if (this.activity == null) {
      throw new IllegalStateException("activity is not allowed to be null");
    }
    this.listener = listener;
    initialize();
  }

  private void initialize() {
    decorView = (ViewGroup) activity.getWindow().getDecorView();
    statusBarHeight = getStatusBarHeight(activity);
    globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      // Holds the height from the previous pass, so repeated passes with an unchanged height stay
      // silent.
      int lastKeyboardHeight = -1;

      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);

        int visibleHeight;
        // When the visible frame starts at the top, subtract the status bar height instead
        if (r.top == 0) {
          visibleHeight = r.bottom - statusBarHeight;
        } else {
          visibleHeight = r.bottom - r.top;
        }

        int screenHeight = decorView.getHeight();
        // Measures the gap below the visible frame; for example, a decor height of 2000 px with a
        // frame bottom of 1200 gives 800.
        keyboardHeight = screenHeight - r.bottom;

        if (lastKeyboardHeight != keyboardHeight) {
          // Treats a visible share above 80% as hidden; for example, with top 60 and bottom 1200,
          // 1140/2000 is 0.57, so the result is shown with 800.
          boolean hide = (visibleHeight / (double) screenHeight) > 0.8;
          if (hide) {
            if (listener != null) {
              listener.onKeyboardHidden(keyboardHeight);
            }
          } else {
            if (listener != null) {
              listener.onKeyboardShown(keyboardHeight);
            }
          }
        }
        lastKeyboardHeight = keyboardHeight;
      }
    };
  }

  public void setListener(KeyboardHeightListener listener) {
    this.listener = listener;
  }

  public void startListening() {
    if (decorView != null && globalLayoutListener != null && !isListening) {
      // Defers attaching until pending messages are handled, and returning false runs this handler
      // only once. isListening is set immediately, so a second call before idle adds nothing.
      Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
          decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
          return false;
        }
      });
      isListening = true;
    }
  }

  public void stopListening() {
    if (decorView != null && globalLayoutListener != null && isListening) {
      decorView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
      isListening = false;
    }
  }

  private int getStatusBarHeight(Context context) {
    int result = 0;
    // Looks up the platform status bar dimension by name and leaves the result at 0 when the
    // lookup fails.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
}
