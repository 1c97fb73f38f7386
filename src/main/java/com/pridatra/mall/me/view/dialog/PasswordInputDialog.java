/*
 * Collects a six-digit payment password in a PassWordInputView03 field using the system number
 * keyboard, encodes it and lowercases it, then passes it to a PasswordInputCallback. The input
 * view reports each finished entry through onInputFinish. Only a six-character result is
 * processed; the soft keyboard is then hidden and, when a callback is set, the entry is cleared
 * after the callback. setExtraInfo shows or hides an optional extra line. Because
 * setCancelable(false) stops the back key, the close icon and hide are the ways to close the
 * dialog.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.app.Service;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.me.view.activity.RequestPasswordActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.PassWordInputView03;

public class PasswordInputDialog {

    Activity activity;
    private BaseDialog dialog;

    private TextView titleView;
    TextView priceView;

    TextView forgetPwdView;
    ImageView closeView;
    private TextView extraInfoView;

    public PassWordInputView03 inputView;

    private PasswordInputCallback callback;

    public PasswordInputDialog(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_deal_pwd_v3, null);

        bindViews(view);
        setListeners();

        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
        dialog.setCancelable(false);
    }

    private void bindViews(View view) {
        priceView = (TextView) view.findViewById(R.id.tv_price);
        forgetPwdView = (TextView) view.findViewById(R.id.tv_forget_pwd);
        inputView = (PassWordInputView03) view.findViewById(R.id.inputview_dialog);
        closeView = (ImageView) view.findViewById(R.id.iv_dismiss);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        extraInfoView = (TextView) view.findViewById(R.id.tv_extra_info);

        // A numeric input type makes the soft keyboard offer digits for this field.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.clearFocus();
    }

    private void setListeners() {
        inputView.setInputCallBack(new PassWordInputView03.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Results of any other length, for example five characters, are ignored and
                // nothing is called.
                if (result.length() == 6) {
                    EventUtils.trackEvent(activity, "i_4");
                    String encrypted = PasswordEncoder.encode(result);
                    // If encoding yields null or empty, the previously stored value, null at
                    // first, is what gets passed on.
                    if (!TextUtils.isEmpty(encrypted)) {
                        encryptedPassword = encrypted.toLowerCase();
                    }
                    // The soft keyboard is hidden before the callback runs, whether or not a
                    // callback is set.
                    AppUtils.hideKeyboard(inputView.getWindowToken(), activity);
                    if (callback != null) {
                        // Here the callback runs before clearResult, the reverse of
                        // PasswordDialog. Without a callback, the entry is not cleared.
                        callback.onPasswordEntered(encryptedPassword);
                        inputView.clearResult();
                    }
                }
            }
        });

        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RequestPasswordActivity.start(activity, 3);
                EventUtils.trackEvent(activity, "i_6");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The close icon dismisses directly, without the finishing-activity guard that
                // hide applies.
                dialog.dismiss();
                EventUtils.trackEvent(activity, "i_7");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setPrice(String price) {
        priceView.setText(StringUtils.formatPrice(price));
    }

    public void setExtraInfo(String message) {
        // TextUtils.isEmpty treats null and "" the same, so both hide the line.
        if (TextUtils.isEmpty(message)) {
            extraInfoView.setVisibility(View.GONE);
        } else {
            extraInfoView.setVisibility(View.VISIBLE);
            extraInfoView.setText(message);
        }
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // Skips dismissal while the activity is finishing or when the dialog is already hidden.
        if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCallback(PasswordInputCallback callback) {
        this.callback = callback;
    }

    private String encryptedPassword;

    public interface PasswordInputCallback {
        void onPasswordEntered(String password);
    }
}
