/*
 * Shows a permission notice on the two-button layout, with its own title and confirm text, and
 * routes both buttons through one choice. When an OnChooseListener is set it gets confirm or
 * cancel, and the dialog stays open until the caller dismisses it; without one the dialog acts for
 * itself. The needFinish flag and the listener are read at click time, so their setters take
 * effect whenever they are called before a tap. show, dismiss and isShowing pass straight to the
 * wrapped BaseDialog.
 */
package com.pridatra.mall.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * Tells that a permission is off and offers the app's settings page. With an OnChooseListener the
 * buttons only report to it. Without one, "去设置" opens the settings page and "取消" closes the
 * dialog and, unless setNeedFinish(false), the screen too. Empty strings keep the default texts.
 */
public class PermissionDialog {

    /**
     * Kept to finish the screen on cancel and to build and start the settings intent.
     */
    private final Activity activity;
    private final BaseDialog dialog;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    /**
     * True by default, so cancelling without a listener also finishes the host screen.
     */
    private boolean needFinish = true;
    private ConfirmDialog.OnChooseListener onChooseListener;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_dialog_two_button, null);
        titleView = (TextView) view.findViewById(R.id.widget_dialog_title);
        contentView = (TextView) view.findViewById(R.id.widget_dialog_content);
        cancelView = (TextView) view.findViewById(R.id.widget_dialog_left);
        confirmView = (TextView) view.findViewById(R.id.widget_dialog_right);
        titleView.setText("权限申请");
        confirmView.setText("去设置");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener replaces the built-in behaviour entirely: neither dismiss nor
                // finish runs on this path.
                if (onChooseListener != null) {
                    onChooseListener.cancel();
                } else {
                    dialog.dismiss();
                    if (needFinish) {
                        // Skipped after setNeedFinish(false), leaving the screen open behind the
                        // closed dialog.
                        PermissionDialog.this.activity.finish();
                    }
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
                } else {
                    // Targets the system details page of one app; the data Uri has the form
                    // package:<this app's package name>, which tells the settings action which app
                    // to show.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", PermissionDialog.this.activity.getPackageName(), null));
                    PermissionDialog.this.activity.startActivity(intent);
                    // Dismissed after starting the intent, so the dialog is gone when the user
                    // comes back to the screen.
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Built after the click listeners; they read the dialog field only when tapped, by which
        // time it is set.
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    public void setTitle(String title) {
        // Null or empty titles keep the current text, which is "权限申请" unless it was changed
        // before.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setPermissionStr(String permissionStr) {
        // Unlike the other setters this one has no empty check, so an empty string clears the
        // message.
        contentView.setText(permissionStr);
    }

    public void setConfirmStr(String confirmStr) {
        if (!TextUtils.isEmpty(confirmStr)) {
            confirmView.setText(confirmStr);
        }
    }

    public void setCancleStr(String cancleStr) {
        if (!TextUtils.isEmpty(cancleStr)) {
            cancelView.setText(cancleStr);
        }
    }

    public void setNeedFinish(boolean needFinish) {
        this.needFinish = needFinish;
    }

    public void setOnChooseListener(ConfirmDialog.OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
