/*
 * A bottom-anchored dialog that lists repayment options in a RecyclerView. In initView,
 * ButterKnife binds the list and the two click handlers, and the adapter is created. The close
 * icon dismisses the dialog. The confirm button only notifies the ConfirmListener, and the caller
 * reads the choice through getSelectedItem, which delegates to the adapter.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.listener.ConfirmListener;
import com.pridatra.mall.me.adapter.RepaymentChooseAdapter;

import java.util.List;

public class RepaymentChooseDialog extends BaseDialog {

    @BindView(R.id.rv_dialog_repayment)
    RecyclerView rvDialogRepayment;

    private RepaymentChooseAdapter adapter;

    private ConfirmListener confirmListener;

    public RepaymentChooseDialog(Activity context) {
        super(context, R.layout.dialog_repayment_choose, R.style.customerDialog, Gravity.BOTTOM, true);
    }

    @Override
    protected void initView(View dialog) {
        // Binding has to come first, because rvDialogRepayment is null until ButterKnife assigns
        // it.
        ButterKnife.bind(this, dialog);

        adapter = new RepaymentChooseAdapter();
        rvDialogRepayment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialogRepayment.setAdapter(adapter);
    }

    @OnClick({R.id.iv_dialog_repayment, R.id.tv_dialog_repayment_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_repayment:
                dismiss();
                break;
            // Confirm does not dismiss; closing after confirmation is left to the listener.
            case R.id.tv_dialog_repayment_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    /**
     * adapter is assigned only in initView, so setItems and getSelectedItem need initView to have
     * run first.
     */
    public void setItems(List<RepaymentChooseAdapter.RepaymentItem> items) {
        adapter.setItems(items);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public RepaymentChooseAdapter.RepaymentItem getSelectedItem() {
        return adapter.getSelectedItem();
    }
}
