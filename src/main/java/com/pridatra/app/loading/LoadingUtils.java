/*
 * Keeps the current loading dialog in a static field; show() closes it before building a new one,
 * and every dismiss alias goes through dismiss().
 */
package com.pridatra.app.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 全局加载框：同一时间只显示一个，再次显示会替换前一个
 */
public class LoadingUtils {

    private static Dialog loadingDialog;

    public static void show(Activity activity, boolean cancelable) {
        // Runs first, so even a call with a null or finishing activity closes the previous dialog.
        dismiss();
        // A finishing activity cannot host a new dialog, so none is shown and loadingDialog stays
        // null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        // Touches outside never close it; cancelable only governs the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void showLoading(Activity activity, boolean cancelable) {
        show(activity, cancelable);
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog is not showing, so a second dismiss() does nothing.
            loadingDialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hide() {
        dismiss();
    }
}
