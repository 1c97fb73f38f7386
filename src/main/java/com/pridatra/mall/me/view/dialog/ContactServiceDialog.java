/*
 * Shows a centered contact dialog with three actions: copy a fixed text and open an external app,
 * close the dialog, or open the common-questions page in an in-app web view. The constructor
 * inflates the layout, and bindViews attaches the listeners as soon as the views are found. The
 * BaseDialog is created afterwards, which works because the listeners read the dialog field only
 * when clicked. show and the close handler both check isShowing, so repeated calls have no extra
 * effect.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.mynet.ApiUrl;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.utils.ToastUtils;

public class ContactServiceDialog {

    private Activity activity;
    private BaseDialog dialog;

    private TextView attentionView;
    private ImageView closeView;
    private TextView questionView;

    public ContactServiceDialog(@NonNull Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_contact_customer_service, null);

        bindViews(view);

        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    private void bindViews(View view) {
        attentionView = (TextView) view.findViewById(R.id.tv_attention);
        closeView = (ImageView) view.findViewById(R.id.iv_close_dialog);
        questionView=(TextView)view.findViewById(R.id.btn_normal_question);
        // Listeners are attached here, inside bindViews, so the three view fields are already set
        // when setListeners reads them.
        setListeners();
    }

    public void setListeners() {
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The first argument is only the clip's label; the text the user can paste is the
                // second, fixed string.
                ClipData clipData = ClipData.newPlainText("lable", "示例商城");
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(clipData);
                // Dismissing before the launch means the dialog is already gone if the user comes
                // back to this activity.
                dialog.dismiss();
                openWechat();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The guard makes a tap on the close icon harmless if the dialog is already
                // hidden.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Unlike the other two actions, this one leaves the dialog open, so it is still
                // showing when the user returns from the web page.
                CustomWebViewActivity.start(activity, ApiUrl.WebUrl.commonProblem,"常见问题");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Starts the external app's launcher activity explicitly, by its hard-coded package and class
     * name. If that activity is not installed, startActivity throws ActivityNotFoundException,
     * which is caught and turned into a long toast asking the user to install the app. Other
     * exception types are not caught here.
     */
    private void openWechat(){
        try{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task instead of stacking it on this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils.showLongToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
