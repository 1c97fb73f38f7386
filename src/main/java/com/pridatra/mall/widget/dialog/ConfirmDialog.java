/*
 * Wraps a BaseDialog built from the shared two-button layout, with the title hidden. The
 * constructor wires both buttons to OnChooseListener. The setters change the content text, its
 * colour, the confirm label and whether the cancel side shows. Neither button dismisses, so the
 * dialog stays open until the caller calls dismiss; with no listener set, taps do nothing.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * Centered message with "取消" and "确定". The buttons only report to the OnChooseListener; the
 * listener closes the dialog.
 */
public class ConfirmDialog {

    private final BaseDialog dialog;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final View dividerView;
    private OnChooseListener onChooseListener;

    public interface OnChooseListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_dialog_two_button, null);
        // Only the content line is used, so the layout's title view is hidden.
        view.findViewById(R.id.widget_dialog_title).setVisibility(View.GONE);
        contentView = (TextView) view.findViewById(R.id.widget_dialog_content);
        cancelView = (TextView) view.findViewById(R.id.widget_dialog_left);
        confirmView = (TextView) view.findViewById(R.id.widget_dialog_right);
        dividerView = view.findViewById(R.id.widget_dialog_divider);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener field is read at click time, so it can be set or replaced after
                // construction.
                if (onChooseListener != null) {
                    onChooseListener.cancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onChooseListener != null) {
                    onChooseListener.confirm();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setConfirmStr(CharSequence confirmStr) {
        confirmView.setText(confirmStr);
    }

    /** Leaves "确定" as the only button. */
    public void setLeftButtonGone() {
        cancelView.setVisibility(View.GONE);
        // The divider is hidden too, so no line is left beside the lone button.
        dividerView.setVisibility(View.GONE);
    }

    public void hideCancelButton() {
        // Same effect as setLeftButtonGone.
        setLeftButtonGone();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void setCancelable(boolean cancelable) {
        // Passed straight to the BaseDialog; the two buttons are unaffected.
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
