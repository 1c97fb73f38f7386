/*
 * Builds a centered dialog that shows the user's spendable wallet balance, with one confirm button
 * that closes it. The constructor inflates the layout, binds the two text views and attaches the
 * click listener, then wraps the view in a BaseDialog. After construction, setContent and show can
 * be called in either order.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.app.Service;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BaseDialog;

public class BalanceDeficiencyDialog {

    TextView confirmView;
    TextView contentView;
    private BaseDialog dialog;
    Activity activity;

    public BalanceDeficiencyDialog(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_balance_deficiency, null);

        bindViews(view);
        setListeners();

        // The dialog is created after the listener is attached, which is fine because the listener
        // reads this field only when clicked.
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    private void bindViews(View view) {
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    private void setListeners() {

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * Builds a styled string in two parts: the ten-character Chinese prefix in grey at normal
     * size, then the yen sign and the amount in the accent colour at one and a half times the
     * size. For bo = "12.50" the string has 16 characters, so the grey span covers 0 to 10 and the
     * accent span covers 10 to 16. A null bo is appended as the text "null" rather than failing.
     */
    public void setContent(String bo){
        String str= "您的钱包可用消费余额¥" + bo;
        SpannableString span1=new SpannableString(str);
        ForegroundColorSpan frenchColor=new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_868586));
        ForegroundColorSpan spaincolor=new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(R.color.color_00bbc0));
        // The offset 10 is the length of the prefix, so any change to the prefix text needs
        // matching changes to these offsets.
        span1.setSpan(frenchColor, 0,10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(spaincolor,10,span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The 1f span keeps the prefix at the view's own text size, so only the amount is
        // enlarged.
        RelativeSizeSpan sizeSpan1=new RelativeSizeSpan(1f);
        RelativeSizeSpan sizeSpan2=new RelativeSizeSpan(1.5f);
        span1.setSpan(sizeSpan1, 0,10,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(sizeSpan2,10,span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(span1);
    }
}
