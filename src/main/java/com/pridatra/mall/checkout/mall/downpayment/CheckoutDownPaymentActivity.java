/*
 * Hosts the down-payment checkout screen: a warning text, the amount, a selectable pay-type list
 * and a confirm button. initView builds the list and forwards item taps to the presenter. setData
 * creates the presenter from the launching intent and asks it to load pay types, and the presenter
 * answers through the show* callbacks. Both click listeners read the presenter field only when
 * tapped, so setData must have created it by then.
 */
package com.pridatra.mall.checkout.mall.downpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutBase;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

/**
 * 定金结算页
 */

public class CheckoutDownPaymentActivity extends MallCheckoutBase implements DownPaymentContract.DownPaymentView {

    /**
     * Only the extras bundle is passed, under the key the presenter reads from getIntent() later.
     */
    public static void start(Context context,Bundle extend) {
        Intent intent = new Intent(context, CheckoutDownPaymentActivity.class);
        intent.putExtra("EXTRA_EXTEND",extend);
        context.startActivity(intent);
    }


    /**
     * The four view fields are filled by the generated binding class and set back to null on
     * unbind.
     */
    @BindView(R.id.tv_warming) TextView     mTvWarming;
    @BindView(R.id.tv_down_payment_amount) TextView     mTvDownPaymentAmount;
    @BindView(R.id.rv_pay_type) RecyclerView mRvPayType;
    @BindView(R.id.container_confirm) View mContainerConfirm;

    private DownPaymentAdapter           adapter;
    private DownPaymentContract.DownPaymentPresenter presenter;

    @Override public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_activity_down_payment);
        baseLayout.setTitle("");
        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        adapter = new DownPaymentAdapter();
        mRvPayType.setAdapter(adapter);
        // A tap only forwards the bean; the mark moves when the presenter calls back
        // showSelectedPayType.
        adapter.setOnItemClickListener(new DownPaymentAdapter.OnItemClickListener() {
            @Override public void onItemClick(CheckOutBean.DownPaymentPayTypeItem bean) {
                presenter.selectPayType(bean);
            }
        });
    }

    @Override public void setData() {
        Intent intent = getIntent();
        presenter = new DownPaymentPresenter(CheckoutDownPaymentActivity.this, intent);
        presenter.loadPayTypes();
    }

    @Override public void setListener() {
        super.setListener();
        mContainerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.confirmPay();
            }
        });
    }

    /**
     * The amount is formatted by StringUtils.formatAmount, while the warning text is shown as
     * given.
     */
    @Override public void showAmount(String warningContent, double amount) {
        mTvWarming.setText(warningContent);
        mTvDownPaymentAmount.setText(StringUtils.formatAmount(amount));
    }

    @Override public void showPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> payTypes) {
        // setItems copies the entries into the adapter's own list, and the full refresh then
        // redraws every row.
        adapter.setItems(payTypes);
        adapter.notifyDataSetChanged();
    }

    @Override public void showSelectedPayType(CheckOutBean.DownPaymentPayTypeItem selectedPayType) {
        // The adapter matches the selection by reference, so the item passed must be one of the
        // instances given to showPayTypes.
        adapter.setSelectedItem(selectedPayType);
        adapter.notifyDataSetChanged();
    }

}
