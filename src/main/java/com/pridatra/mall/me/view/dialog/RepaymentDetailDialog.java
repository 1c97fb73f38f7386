/*
 * Centered confirmation dialog for repayment details with cancel and confirm buttons. Outside
 * touches do not close it. Cancel just dismisses it, while confirm calls the OnConfirmListener
 * when one is held and then dismisses it.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;

/**
 * 确认还款详情
 */

public class RepaymentDetailDialog extends BaseDialog {

    private TextView cancelText;
    private TextView confirmText;
    private TextView productText;
    private TextView payText;

    private OnConfirmListener listener;

    public RepaymentDetailDialog(Activity mActivity) {
        super(mActivity, R.layout.dialog_repayment_detail, R.style.customerDialog, Gravity.CENTER, false);
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first, then the four text views are looked up in the inflated
        // layout.
        super.initView(view);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        productText = (TextView) view.findViewById(R.id.tv_product);
        payText = (TextView) view.findViewById(R.id.tv_pay);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Confirm closes the dialog even when no listener is held, so the click then has
                // no other effect.
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void createDialog() {
        // The base dialog is created first, and then touching outside is turned off for it.
        super.createDialog();
        setCanceledOnTouchOutside(false);
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

}
