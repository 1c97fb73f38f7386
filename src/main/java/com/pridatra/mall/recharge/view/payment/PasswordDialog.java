/*
 * Shows a centered dialog that collects a six-digit numeric payment password, encodes it and
 * passes it to a caller-supplied listener. Both constructors inflate the layout, look up the views
 * and wire the input callback before wrapping the view in a BaseDialog, so the handlers are in
 * place before show() is called. The encoded value is cached in a field, and the input is cleared
 * after each delivery. startVerification opens an error dialog and clears the input again, and the
 * forgot-password text opens a separate screen.
 */
package com.pridatra.mall.recharge.view.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.widget.PassWordInputView;

public class PasswordDialog {

    private BaseDialog dialog;
    TextView forgetText;
    public PassWordInputView passwordInput;

    private String password;
    Activity activity;
    String extra;

    private OnPasswordEnteredListener listener;

    public PasswordDialog(Activity activity) {
        this.activity = activity;
        View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_pwd, null);
        initViews(contentView);
        bindListeners();
        this.dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    public PasswordDialog(Activity activity, String extra) {
        this.activity = activity;
        this.extra = extra;

        View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_pwd, null);
        initViews(contentView);
        bindListeners();

        this.dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Skips the dismissal when the activity is null or finishing, so the dialog is never dismissed
     * against a window that is going away.
     */
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    private void initViews(View contentView) {
        forgetText = contentView.findViewById(R.id.tv_dialog_pwd);
        passwordInput = contentView.findViewById(R.id.inputview_dialog);

        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordInput.clearFocus();
    }

    public void bindListeners() {
        passwordInput.setInputCallBack(result -> {
            // Nothing happens until the result is exactly six characters long, so partial entries
            // are ignored.
            if (result.length() == 6) {
                String encoded = PasswordEncoder.encode(result);
                // If the encoder returns an empty string, the field keeps its previous value,
                // which is null on the first entry, and the listener receives that value.
                if (!TextUtils.isEmpty(encoded)) {
                    password = encoded.toLowerCase();
                }
                AppUtils.hideKeyboard(passwordInput.getWindowToken(), activity);
                // With no listener set, the digits stay in the input and the encoded value is only
                // stored.
                if (listener != null) {
                    listener.onPasswordEntered(password);
                    passwordInput.clearResult();
                }
            }
        });

        // 忘记密码
        forgetText.setOnClickListener(v -> RequestPasswordActivity.start(activity, 3));
    }

    public void setInputCallback(OnPasswordEnteredListener listener) {
        this.listener = listener;
    }

    /**
     * The type is passed unchanged to PwdErrorDialog, and clearing the input lets the user type a
     * fresh six digits.
     */
    public void startVerification(int type) {
        new PwdErrorDialog().show(activity, type);
        passwordInput.clearResult();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PasswordDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password);
    }
}
