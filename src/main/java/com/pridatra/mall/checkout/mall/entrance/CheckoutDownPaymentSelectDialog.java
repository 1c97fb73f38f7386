/*
 * Bottom-anchored dialog that lets the user pick a down-payment rate from a three-column grid and
 * a pay channel from a vertical list, then hands both picks to a listener on confirm. The caller
 * fills the lists with setData and may preselect with setSelection; each tap on an item updates
 * the dialog's own selected field and the adapter's highlight together, so the fields match what
 * is drawn. The confirm button reports the current picks, which stay null for any list the user
 * never touched and the caller never preselected, and it does not dismiss the dialog itself.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;

import java.util.List;

public class CheckoutDownPaymentSelectDialog extends Dialog {
    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mIvCheckoutDialogClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvCheckoutDialogTitle;
    @BindView(R.id.rv_down_payment_rate)
    RecyclerView mRvRate;
    @BindView(R.id.rv_down_payment_type)
    RecyclerView mRvType;

    /**
     * Receiver of confirm; when null, confirm taps do nothing beyond the instrumentation calls.
     */
    private OnConfirmListener listener;
    private DownPaymentRateAdapter rateAdapter;
    private PayTypeAdapter payTypeAdapter;

    /**
     * Current picks reported on confirm; set by taps or by setSelection.
     */
    private CheckOutBean.DownPaymentPayTypeItem selectedPayType;
    private CheckOutBean.downPaymentRateItem selectedRate;

    public CheckoutDownPaymentSelectDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.checkout_theme_dialog_nor);
        // The layout must be set before binding so the bound views can be found.
        setContentView(R.layout.checkout_dialog_credit_select);
        ButterKnife.bind(this);
        this.listener = listener;
        mTvCheckoutDialogTitle.setText("首付");

        mIvCheckoutDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit calls bracket each click body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Three rates per row; the two dividers below add space both between rows and between
        // columns.
        mRvRate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        DividerItemDecoration vDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        vDecoration.setDrawable(context.getResources().getDrawable(R.drawable.checkout_divider_vertical_h3mm));
        mRvRate.addItemDecoration(vDecoration);
        DividerItemDecoration hDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        hDecoration.setDrawable(context.getResources().getDrawable(R.drawable.checkout_divider_horizontal_w3mm));
        mRvRate.addItemDecoration(hDecoration);
        rateAdapter = new DownPaymentRateAdapter();
        rateAdapter.setOnRateSelectListener(new DownPaymentRateAdapter.OnRateSelectListener() {
            @Override
            public void onRateSelected(CheckOutBean.downPaymentRateItem rate) {
                // Field and adapter are updated together, and the whole grid is redrawn so the
                // previously highlighted cell is cleared.
                selectedRate = rate;
                rateAdapter.setSelectedRate(rate);
                rateAdapter.notifyDataSetChanged();
            }
        });
        mRvRate.setAdapter(rateAdapter);

        mRvType.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeAdapter = new PayTypeAdapter();
        mRvType.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnPayTypeSelectListener(new PayTypeAdapter.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(CheckOutBean.DownPaymentPayTypeItem payTypeItem) {
                // Same pattern as the rate grid: record the pick, hand it to the adapter, redraw
                // the whole list.
                selectedPayType = payTypeItem;
                payTypeAdapter.setSelectedPayType(payTypeItem);
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Either pick may be null when nothing was chosen or preselected, and the listener
                // receives it as is.
                if (CheckoutDownPaymentSelectDialog.this.listener != null) {
                    CheckoutDownPaymentSelectDialog.this.listener.onConfirm(selectedRate, selectedPayType);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first show, after the content view exists; anchors the window to the bottom and
        // stretches it to full screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // Plain delegation; the window layout is applied by onCreate during the first show.
        super.show();
    }

    public void setData(List<CheckOutBean.DownPaymentPayTypeItem> payTypes,
                        List<CheckOutBean.downPaymentRateItem> rates) {
        // Only replaces the adapters' data; the selected fields are left as they were.
        payTypeAdapter.setPayTypes(payTypes);
        rateAdapter.setRates(rates);
    }

    public void setSelection(CheckOutBean.DownPaymentPayTypeItem payType,
                             CheckOutBean.downPaymentRateItem rate) {
        // Preselects both lists, for example to restore an earlier choice; each adapter is redrawn
        // right after its highlight changes.
        selectedPayType = payType;
        payTypeAdapter.setSelectedPayType(selectedPayType);
        payTypeAdapter.notifyDataSetChanged();
        selectedRate = rate;
        rateAdapter.setSelectedRate(selectedRate);
        rateAdapter.notifyDataSetChanged();
    }

    /**
     * Callback carrying the rate first, then the pay channel, each possibly null.
     */
    public interface OnConfirmListener {
        void onConfirm(CheckOutBean.downPaymentRateItem selectedRate,
                       CheckOutBean.DownPaymentPayTypeItem selectedPayType);
    }
}
