/*
 * Builds message dialogs from the shared two-button layout, one new BaseDialog per call.
 * getDialogModeOneHintNew inflates and fills the view and wraps each button's listener in
 * ClickThenDismiss; the other two builders delegate to it, and one of them also colours the
 * buttons. The instance remembers only the latest dialog and its buttons, so dismissDialog and the
 * colouring act on the most recent build. The dialogs are returned unshown, and callers call show.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * Builds two-button message dialogs. Each button runs its listener (none: nothing) and then
 * closes the dialog; empty button texts become "取消" and "确定".
 */
public class CustomDialogUtil {

    private final Activity activity;
    private BaseDialog dialog;
    /**
     * Overwritten by every build; getDialogModeOneHintColor relies on them pointing at the dialog
     * just built.
     */
    private TextView leftView;
    private TextView rightView;

    public CustomDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public BaseDialog getDialogModeOneHint(String content, String leftText, String rightText,
                                           View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // Same as getDialogModeOneHintNew.
        return getDialogModeOneHintNew(content, leftText, rightText, leftListener, rightListener);
    }

    public BaseDialog getDialogModeOneHintColor(String content, String leftText, int leftColor, String rightText,
                                                int rightColor, View.OnClickListener leftListener,
                                                View.OnClickListener rightListener) {
        BaseDialog result = getDialogModeOneHintNew(content, leftText, rightText, leftListener, rightListener);
        // Runs after the build, so it colours the buttons of this new dialog.
        leftView.setTextColor(leftColor);
        rightView.setTextColor(rightColor);
        return result;
    }

    public BaseDialog getDialogModeOneHintNew(String content, String leftText, String rightText,
                                              View.OnClickListener leftListener, View.OnClickListener rightListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_dialog_two_button, null);
        view.findViewById(R.id.widget_dialog_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.widget_dialog_content)).setText(content);
        leftView = (TextView) view.findViewById(R.id.widget_dialog_left);
        rightView = (TextView) view.findViewById(R.id.widget_dialog_right);
        // An empty or null text keeps the label from the layout.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
        final BaseDialog built = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
        leftView.setOnClickListener(new ClickThenDismiss(built, leftListener));
        rightView.setOnClickListener(new ClickThenDismiss(built, rightListener));
        // Only the newest dialog is kept, so dismissDialog cannot close an earlier one that is
        // still showing.
        dialog = built;
        return built;
    }

    public void dismissDialog() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class ClickThenDismiss implements View.OnClickListener {
        private final BaseDialog dialog;
        private final View.OnClickListener listener;

        ClickThenDismiss(BaseDialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The listener runs before dismissal while the dialog is still open; the isShowing
            // check below covers a listener that already closed it.
            if (listener != null) {
                listener.onClick(v);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
