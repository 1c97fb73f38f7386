/*
 * Centered dialog for entering a repayment amount. A TextWatcher rewrites the input as it is typed
 * to keep it in money form. Confirm checks the text with MoneyUtils and requires it to be above
 * zero before passing the raw string to the OnAmountListener. The dialog closes on confirm only
 * when a listener is set, and touches outside it are ignored.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.MoneyUtils;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 还款Dialog
 */

public class RepaymentDialog extends BaseDialog{

    private EditText amountEdit;
    private TextView cancelText;
    private TextView confirmText;

    private OnAmountListener listener;

    public RepaymentDialog(Activity mActivity) {
        super(mActivity, R.layout.dialog_repayment, R.style.customerDialog, Gravity.CENTER, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        amountEdit = (EditText) view.findViewById(R.id.et_money);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm);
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
                // The || short-circuits, so parseDouble runs only on text that isValidAmount
                // accepted. Values like "0" or "0.00" fail the > 0 test and show the prompt toast.
                if(!MoneyUtils.isValidAmount(amountEdit.getText().toString()) ||
                        !(Double.parseDouble(amountEdit.getText().toString()) > 0)){
                    ToastUtils.showLongToast("请输入还款金额");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Without a listener the amount is dropped and the dialog stays open with the
                // keyboard still up.
                if(listener != null){
                    listener.onAmount(amountEdit.getText().toString());
                    AppUtils.hideKeyboard(mAttachActivity);
                    dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. For "12.345", the point is at index 2
                // and 6 - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34" with the
                // cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText fires this watcher again. The nested pass sees already-trimmed
                        // text and changes nothing.
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }
                // A leading point gets a zero prefix, so ".5" becomes "0.5", and the cursor goes
                // to index 2, just after the point.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                // After a leading zero only a point may follow, so "05" or "00" is cut back to
                // "0". "0.5" is left as it is, and a lone "0" is skipped by the length check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        setCanceledOnTouchOutside(false);
    }

    public void setOnAmountListener(OnAmountListener amountListener){
        listener = amountListener;
    }

    public interface OnAmountListener{
        void onAmount(String amount);
    }

}
