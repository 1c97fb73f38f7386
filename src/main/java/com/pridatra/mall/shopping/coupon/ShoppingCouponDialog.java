/*
 * Shows a bottom dialog listing coupons and lets the user receive one or browse goods for it. A
 * button tap in the adapter shows a loading overlay and hands the coupon to
 * CouponReceivePresenter, which calls back into this dialog as its CouponView to hide the overlay,
 * refresh rows or open the goods list. Rows come only from showCoupons.
 */
package com.pridatra.mall.shopping.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.app.loading.LoadingUtils;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;

import java.util.List;

public class ShoppingCouponDialog extends BaseDialog implements CouponDialogContract.CouponView {

    @BindView(R.id.iv_checkout_dialog_close)
    ImageView mIvCheckoutDialogClose;
    @BindView(R.id.tv_checkout_dialog_title)
    TextView mTvCheckoutDialogTitle;
    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;

    ShoppingCouponAdapter adapter = new ShoppingCouponAdapter();

    Context context;

    CouponReceivePresenter presenter;
    public ShoppingCouponDialog(@NonNull Activity context) {
        super(context, R.layout.shopping_dialog_coupon, R.style.customerDialog, Gravity.BOTTOM, true);
        // Binding must come before the setup below, which uses the bound title and list fields.
        ButterKnife.bind(this);
        this.context = context;
        mTvCheckoutDialogTitle.setText("优惠劵");
        mRvCoupons.setLayoutManager(new LinearLayoutManager(context));
        mRvCoupons.setAdapter(adapter);
        // The listener reads presenter only on a tap, which comes after the constructor has
        // assigned it at its end.
        adapter.setOnCouponClickListener(new ShoppingCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(ShoppingCouponListBean.CardListBean coupon) {
                LoadingUtils.showLoading(getOwnerActivity(), false);
                // The stored Activity is passed, not getContext(), so the presenter can hand
                // AuthApi an owner Activity.
                presenter.receiveCoupon(coupon, ShoppingCouponDialog.this.context);
            }
        });

        presenter = new CouponReceivePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.iv_checkout_dialog_close)
    public void onViewClicked() {
        this.dismiss();
    }

    /**
     * Copies the list into the adapter and redraws every row.
     */
    public void showCoupons(List<ShoppingCouponListBean.CardListBean> coupons) {
        adapter.setCoupons(coupons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponReceived(ShoppingCouponListBean.CardListBean coupon) {
        // Only hides the loading overlay; the coupon itself has already been updated by the
        // presenter.
        LoadingUtils.dismissLoading();
    }

    @Override
    public void openShoppingList(String couponCode) {
        ShoppingListActivity.startWithCouponCode(getContext(), couponCode);
    }

    @Override
    public void refreshCoupons() {
        adapter.notifyDataSetChanged();
    }
}
