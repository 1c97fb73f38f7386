/*
 * Shows a coupon list in a fragment and inflates a stub with an empty message when there are no
 * coupons. initView reads the card type from the arguments, binds the views and creates the
 * Handler. initDataDelay then schedules checkCouponTask 200 ms later, and onDestroy removes it.
 * Coupon data comes in from outside through updateCoupons, which either shows the empty view or
 * creates the adapter once and refreshes it on later calls.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.me.adapter.CouponListAdapter;
import com.pridatra.mall.model.bean.response.CouponList20Response;

import java.util.List;

public class CardFragment extends BaseFragment {
    @BindView(R.id.lv_my_card)
    ListView lvMyCard;
    @BindView(R.id.vs_card_null)
    ViewStub vsCardNull;

    TextView emptyText;

    CouponListAdapter adapter;

    List<CouponList20Response.CouponList20Item> coupons;
    View rootView;
    private String cardType;
    private Handler handler;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, cardType stays null; both checkCouponTask and the adapter receive
            // it as-is.
            cardType = getArguments().getString("card");
        }
        baseLayout.setTopBarVisibility(false, false);
        rootView = inflater.inflate(R.layout.fragment_card, null);
        ButterKnife.bind(this, rootView);
        initViews();
        // Created during initView on the calling thread's looper, so initDataDelay depends on
        // initView having run first.
        handler = new Handler();
        return rootView;
    }

    @Override
    public void initDataDelay() {
        handler.postDelayed(checkCouponTask, 200);
    }

    private void showEmptyView() {
        // Inflating the stub replaces it in the hierarchy, so the text view is then looked up from
        // rootView rather than through the stub.
        vsCardNull.inflate();
        emptyText = (TextView) rootView.findViewById(R.id.tv_card_null);
        emptyText.setText("暂时没有优惠券噢");
    }

    private void initViews() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroy() {
        // Removing the pending task stops checkCouponTask from running after the fragment is
        // destroyed.
        handler.removeCallbacks(checkCouponTask);
        super.onDestroy();
    }

    private Runnable checkCouponTask = new Runnable() {
        @Override
        public void run() {
            if ("coupon".equals(cardType)) {
            }
        }
    };

    public void updateCoupons(List<CouponList20Response.CouponList20Item> coupon) {
        // A null list and an empty list both lead to the empty view; the list view itself is left
        // unchanged.
        if (coupon == null || coupon.size() <= 0) {
            showEmptyView();
        } else {
            this.coupons = coupon;
            // The adapter is built on the first non-empty update and reused on later ones.
            if (adapter == null) {
                adapter = new CouponListAdapter(mBaseContext, coupons, cardType);
                lvMyCard.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
