/*
 * Builds a one-button hint on the shared two-button layout by hiding its left button and divider,
 * then wraps the view in a BaseDialog. The constructor wires the only remaining button to dismiss
 * the dialog. The BaseDialog's dismiss listener forwards to whatever OnDialogDismissListener is
 * stored at that moment, so the listener and texts may be set in any order before showDialog.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * Centered hint with a title, a message and one button ("确定" unless set) that closes it. The
 * dismiss listener hears every close, by the button or the back key.
 */
public class NormalHintDialog {

    private final BaseDialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    /**
     * Read when the dialog closes, not when it is built, so it can be set or replaced after
     * construction; null means nobody is told.
     */
    private OnDialogDismissListener onDialogDismissListener;

    public interface OnDialogDismissListener {
        void onDismiss();
    }

    public NormalHintDialog(Activity activity, String content) {
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_dialog_two_button, null);
        titleView = (TextView) view.findViewById(R.id.widget_dialog_title);
        contentView = (TextView) view.findViewById(R.id.widget_dialog_content);
        confirmView = (TextView) view.findViewById(R.id.widget_dialog_right);
        // Hiding the left button and its divider leaves the right button, held in confirmView, as
        // the only one.
        view.findViewById(R.id.widget_dialog_left).setVisibility(View.GONE);
        view.findViewById(R.id.widget_dialog_divider).setVisibility(View.GONE);
        contentView.setText(content);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Runs only after construction, so the final dialog field assigned further down is
                // already set; dismissing also fires the dismiss listener installed below.
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDialogDismissListener != null) {
                    onDialogDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * @param confirmStr text of the button
     * @param hideTitle  true shows the message without a title
     */
    public NormalHintDialog(Activity activity, String content, String confirmStr, boolean hideTitle) {
        // The short constructor runs first, so the button text and title visibility set here
        // override what it left.
        this(activity, content);
        setConfirmStr(confirmStr);
        // Inverted because the parameter asks to hide while the setter takes visibility.
        setTitleVisiblty(!hideTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleVisiblty(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmStr(String confirmStr) {
        confirmView.setText(confirmStr);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public void showDialog() {
        dialog.show();
    }
}
