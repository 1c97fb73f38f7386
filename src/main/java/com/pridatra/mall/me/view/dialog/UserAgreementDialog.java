/*
 * Builds a centered dialog from an inflated agreement layout and records the user's acceptance.
 * The constructor inflates the view and wires it through initViews before it wraps the view in a
 * BaseDialog. This order is fine because the agree listener reads the dialog field only when it is
 * tapped. showDialog opens the dialog only when it is not already visible. Tapping the agree view
 * dismisses the dialog and stores the acceptance flag through AppSettings.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.preference.AppSettings;

public class UserAgreementDialog {

    private Activity activity;
    private CheckedTextView agreeTerms;
    private TextView agreeView;

    /**
     * Assigned at the end of the constructor, after the listeners exist; showDialog and the agree
     * listener both null-check it before use.
     */
    private BaseDialog dialog;

    public UserAgreementDialog(@NonNull Activity context) {
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's own layout_* attributes are not applied at inflation; the
        // dialog decides its size and placement.
        View v = inflater.inflate(R.layout.dialog_user_agreement, null);
        initViews(v);
        dialog = new BaseDialog(context, v, R.style.login_error_dialog_Style, Gravity.CENTER,
                false);
    }

    private void initViews(View view) {
        agreeView = (TextView) view.findViewById(R.id.tv_agree);
        agreeTerms = (CheckedTextView) view.findViewById(R.id.userAgreeTerms);
        // Without LinkMovementMethod, clickable spans inside this text would not respond to taps.
        agreeTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement text goes to AppUtils.setClickableText in three parts (text before, the
        // linked title, text after) with two color resources and a listener. The listener here
        // only runs the instrumentation enter and exit hooks.
        AppUtils.setClickableText(agreeTerms, false,
                "感谢您使用我们的产品和服务。依据相关法律法规，我们将在充分保障您的知情权且获得您的明确授权后收集、使用您的个人信息，主要包括设备信息、推送信息、定位信息、使用相机等，以上内容仅为获取必要信息的告知说明，并不会直接授权。\n"
                        + "请您务必在注册或登陆过程中仔细阅读、充分理解", "《隐私政策》",
                "，中的条款内容，之后再点击同意。尤其是以粗体及下划线标识的条款，因为这些条款可能明确您应履行的义务或对您的相关权利有所限制。\n"
                        + "当您进行注册或登陆时勾选同意并成功登录后即代表您已知悉并同政策的全部内容。",
                R.color.color_a8a8a8, R.color.color_363636, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        setAgreeListener();
    }

    /**
     * Public and repeatable: each call replaces the agree view's click listener with an equivalent
     * one.
     */
    public void setAgreeListener() {
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Acceptance is saved only when the dialog is actually showing, so a tap while it
                // is hidden stores nothing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    AppSettings.setUserAgreement(true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void showDialog() {
        // The isShowing check turns repeated calls into no-ops instead of showing the dialog
        // again.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
