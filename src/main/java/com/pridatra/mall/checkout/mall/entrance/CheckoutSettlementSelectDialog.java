/*
 * Shows a bottom-anchored, full-width payment method picker that lists settlement types vertically
 * through SettlementAdapter. The selection listener is fixed at construction and handed to the
 * adapter. Callers then load the list with setSettlementTypes and mark the current choice with
 * selectSettlementType.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;

import java.util.List;

/**
 * @Description 支付方式选择弹窗
 */
public class CheckoutSettlementSelectDialog extends Dialog {
    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mIvCheckoutDialogClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvCheckoutDialogTitle;
    @BindView(R.id.rv_settlement_type)
    RecyclerView mRvSettlementType;

    /**
     * Created in the constructor, so the list and the selection can be set before the dialog is
     * first shown.
     */
    private SettlementAdapter settlementAdapter;

    public CheckoutSettlementSelectDialog(@NonNull Context context, SettlementAdapter.OnSettlementSelectListener l) {
        super(context, R.style.checkout_theme_dialog_nor);
        setContentView(R.layout.checkout_dialog_settlement_select);
        ButterKnife.bind(this);
        mTvCheckoutDialogTitle.setText("支付方式");

        mIvCheckoutDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRvSettlementType.setLayoutManager(new LinearLayoutManager(getContext()));
        settlementAdapter = new SettlementAdapter();
        // The caller's listener goes straight to the adapter; this dialog does not intercept
        // selection events itself.
        settlementAdapter.setListener(l);
        mRvSettlementType.setAdapter(settlementAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //决定了弹窗在底部显示
        getWindow().setGravity(Gravity.BOTTOM);

        //决定窗口的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();

        //填充父窗口
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Setting the edited attributes back puts the gravity and width changes into effect; the
        // height is left as the layout defines.
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setSettlementTypes(List<CheckOutBean.SettlementTypeItem> settlementTypes) {
        // Unlike selectSettlementType, this method does not itself request a redraw of the list.
        settlementAdapter.setItems(settlementTypes);
    }

    public void selectSettlementType(CheckOutBean.SettlementTypeItem settlementType) {
        settlementAdapter.setSelectedItem(settlementType);
        // After the selection changes, the whole list is redrawn so that both the old and the new
        // selected rows update.
        settlementAdapter.notifyDataSetChanged();
    }
}
