/*
 * Shows a dialog with two fixed billing-rule notes and a confirm button that closes it. onCreate
 * inflates the layout, fills both text views with spannable text whose leading label is bold, and
 * wires the button to dismiss().
 */
package com.pridatra.mall.loan.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CycleDetailDialog extends AppCompatDialog {
    private TextView warningOne;
    private TextView warningTwo;
    private TextView confirmButton;
    public CycleDetailDialog(Context context) {
        // Builds the dialog with the customerDialog theme, so its look comes from that style
        // resource.
        super(context, R.style.customerDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_bill_dialog_cycle_detail);
        warningOne = findViewById(R.id.tv_warming_01);
        SpannableString spanString1 = new SpannableString("1、最后还款日：激活会员钱包额度日期为还款日，每月还款日固定。如果激活日为（29，30,31），则还款日对应为每月26、27、28");
        // The bold span covers characters 0 to 8, which is exactly "1、最后还款日：" (eight characters
        // including the full-width colon). Editing the text means recounting this end index.
        spanString1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warningOne.setText(spanString1);
        warningTwo = findViewById(R.id.tv_warming_02);
        SpannableString spanString2 = new SpannableString("2、记账方式："+ "若钱包消费当天距离最近的还款日小于10个自然日，则该笔消费计入下月账单；若钱包消费当天距离最近还款日大于等于10个自然日，则该笔消费计入本月账单");
        // The end index 7 matches "2、记账方式：", so the label is bold and the rule text stays normal
        // weight.
        spanString2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 7,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warningTwo.setText(spanString2);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The monitoring agent's enter/exit calls wrap dismiss() so the click is recorded
                // around the real action.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
