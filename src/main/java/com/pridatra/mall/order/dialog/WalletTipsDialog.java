/*
 * A centered tips dialog with a title, a scrollable body and a confirm button. Back press and
 * outside taps do not close it, so it closes only when code calls dismiss. Callers set the texts,
 * attach their own handler through getConfirmView, and then call show.
 */
package com.pridatra.mall.order.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

public class WalletTipsDialog {

    private final BaseDialog dialog;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;

    public WalletTipsDialog(Activity activity) {
        // 初始化自定义View
        final View view = View.inflate(activity, R.layout.dialog_tips_wallet, null);
        // 初始化Dialog
        dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.CENTER, false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        // Lets long content scroll by dragging inside the TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvConfirm = view.findViewById(R.id.tv_confirm);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setConfirmText(CharSequence text) {
        tvConfirm.setText(text);
    }

    /**
     * No click listener is set here, so confirm does nothing until the caller adds one, which
     * would normally call dismiss.
     */
    public TextView getConfirmView() {
        return tvConfirm;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
