/*
 * Wraps a centered dialog with two buttons. The left one only closes it, and the right one starts
 * a call to a fixed number through AppUtils.dial and then closes it. Callers build it with an
 * Activity and then call show.
 */
package com.pridatra.mall.order.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.AppUtils;

public class CallPhoneDialog {

    /**
     * One BaseDialog is made per instance, and show and dismiss reuse it.
     */
    private final BaseDialog dialog;
    private TextView tvLeft;
    private TextView tvRight;

    public CallPhoneDialog(final Activity activity) {
        // 初始化自定义View
        final View view = View.inflate(activity, R.layout.custom_dialog_travel_callphone, null);
        // 初始化Dialog
        dialog = new BaseDialog(activity, view, R.style.customerDialog, Gravity.CENTER, false);

        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dial runs before dismiss, and it uses the activity captured by the
                // constructor.
                AppUtils.dial(activity, "0755-00000000");
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
