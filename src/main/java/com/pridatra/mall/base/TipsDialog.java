/*
 * Wraps a centered custom dialog that shows one message with a single button. The constructor
 * inflates the layout, finds the title, two buttons and divider, and gives both buttons a listener
 * that only dismisses the dialog. showWithButton hides the second button and the divider, relabels
 * the first button, installs the caller's listener and shows the dialog if it is not already
 * visible.
 */
package com.pridatra.mall.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class TipsDialog {

    private BaseDialog dialog;
    private TextView titleView, leftButton, rightButton;
    private View dividerLine;

    public TipsDialog(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_tips, null);
        bindViews(view);
        bindListeners();

        dialog = new BaseDialog(activity, view,
                R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        leftButton = (TextView) view.findViewById(R.id.tv_dialog_left);
        rightButton = (TextView) view.findViewById(R.id.tv_dialog_right);
        dividerLine = (View) view.findViewById(R.id.tv_dialog_line);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bindListeners attaches it. It reads the dialog field only at click time, after construction
     * has set that field.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            dialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void showMessage(String message) {
        // Passes the dismiss-only listener with a default confirm label, which also restores it if
        // an earlier call installed a custom listener.
        showWithButton(message, "确定", clickListener);
    }

    public void showWithButton(String message, String buttonText, View.OnClickListener listener) {
        hideButtons();
        leftButton.setText(buttonText);
        // A custom listener replaces the dismiss handler, so that listener must dismiss the dialog
        // itself if the dialog should close.
        leftButton.setOnClickListener(listener);
        // The message goes into the title view; the layout has no separate body text.
        if (titleView != null) {
            titleView.setText(message);
        }
        showDialog();
    }

    private void hideButtons() {
        rightButton.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    private void showDialog() {
        // Showing again while the dialog is visible is skipped, but the text and listener changes
        // above still apply to the open dialog.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
