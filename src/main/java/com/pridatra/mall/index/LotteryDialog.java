/*
 * Shows a centered dialog holding a close image and a tappable lottery image, inflated from one
 * layout and sized to 285 by 395 dp. The dialog cannot be dismissed with the back key or by
 * touching outside it, so the two image clicks are the only way it closes. Each click first
 * notifies the LotteryListener, if one is set, and then the extra click listener. A close click
 * always dismisses the dialog. A lottery click dismisses it only when an extra click listener is
 * set, and it does so before forwarding the click.
 */
package com.pridatra.mall.index;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.ScreenUtils;

public class LotteryDialog {

    private BaseDialog dialog;
    private ImageView closeView;
    private ImageView lotteryView;
    private Activity activity;
    private View.OnClickListener clickListener;
    private LotteryListener listener;

    public LotteryDialog(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_activity, null);
        this.closeView = (ImageView) view.findViewById(R.id.iv_close);
        this.lotteryView = (ImageView) view.findViewById(R.id.iv_lottery);
        // The final false argument and the two calls below are combined so that nothing but this
        // class's own click handlers can close the dialog.
        this.dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.CENTER, false);
        this.dialog.setCancelable(false);
        // Sizes are given in dp and converted to pixels so the image covers the same physical area
        // on any screen density; they must be set before the dialog is first laid out.
        lotteryView.getLayoutParams().width = ScreenUtils.dp2px(285.0F);
        lotteryView.getLayoutParams().height = ScreenUtils.dp2px(395.0F);
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window can be null, so the enter and exit animation is applied only when one
            // exists.
            window.setWindowAnimations(R.style.dialogWindowCouponAnim);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCloseClick();
                }

                if (clickListener != null) {
                    clickListener.onClick(v);
                }

                // Dismissal comes after both callbacks, so the listeners still see the dialog as
                // showing when they run.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        lotteryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLotteryClick();
                }

                // With no extra listener, a lottery click only reports the event and the dialog
                // stays open. With one, the dialog is dismissed first, so the forwarded handler
                // runs after the window has closed.
                if (clickListener != null) {
                    dismiss();
                    clickListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setLotteryImage(int resId){
        if(lotteryView != null) {
            lotteryView.setImageResource(resId);
        }
    }

    public void show() {
        // This skips showing a window for an activity that is going away, which would otherwise
        // fail when the window is attached.
        if(activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Unlike show, this still dismisses while the activity is finishing, so the window does
        // not outlive it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Only one extra listener is kept: a new call replaces the previous one, and null removes it.
     * A set listener also changes what a lottery click does.
     */
    public void setExtraClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Called before the extra click listener for the same click.
     */
    public interface LotteryListener {

        void onCloseClick();

        void onLotteryClick();
    }
}
