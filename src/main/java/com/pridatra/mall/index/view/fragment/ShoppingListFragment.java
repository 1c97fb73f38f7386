/*
 * Loads a paged product search list. Each of the four loadBy methods stores one filter and reloads
 * page 1. None of them clears the other filters, so every searchGoods request carries all stored
 * values plus the sort. Pull-down and a sort change reload page 1, and pull-up asks for pageNum +
 * 1. The response either replaces or extends the goods list that the adapter displays. pageNum
 * advances only when a page returns a result list, so a failed pull-up retries the same page next
 * time.
 */
package com.pridatra.mall.index.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.index.adapter.ShoppingListAdapter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.GoodsSearchResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：按活动编码、优惠券、关键字或类目查询，综合/销量/价格排序，下拉刷新、上拉加载下一页。
 */
public class ShoppingListFragment extends BaseFragment {

    /** 排序：0 综合，1 销量，2 价格 */
    private static final int SORT_ALL = 0;
    private static final int SORT_SALE = 1;
    private static final int SORT_PRICE = 2;
    /**
     * Items per request, passed unchanged as the page size.
     */
    private static final int PAGE_SIZE = 10;

    PullToRefreshListView mRefreshView;
    RadioGroup mRadioGroup;
    RadioButton rbAll;
    RadioButton rbSale;
    RadioButton rbPrice;
    TextView emptyView;

    /**
     * Changed in place by load and never replaced, so the instance handed to the adapter is always
     * the one being filled.
     */
    private final List<GoodsSearchResponse.GoodsBean> goods = new ArrayList<>();
    private ShoppingListAdapter adapter;

    private String code;
    private String couponCode;
    private String keyWordCode;
    /**
     * 0 until loadByShopTypeId runs, and sent as is with every request.
     */
    private long shopTypeId;
    private int sort = SORT_ALL;
    /**
     * The last page that returned a result list; it starts at 1.
     */
    private int pageNum = 1;

    public static ShoppingListFragment newInstance() {
        return new ShoppingListFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        ButterKnife.bind(this, rootView);
        baseLayout.setTopBarVisibility(false, false);
        adapter = new ShoppingListAdapter(mBaseContext, goods);
        mRefreshView.setAdapter(adapter);
        // BOTH turns on pull-down refresh and pull-up paging.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView.setVisibility(View.GONE);
        rbAll.setChecked(true);
        return rootView;
    }

    @Override
    protected void setListener() {
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(pageNum + 1);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than sale or price maps to SORT_ALL. Each change restarts from page
                // 1 under the current filters.
                if (checkedId == R.id.shopping_list_radio_sale) {
                    sort = SORT_SALE;
                } else if (checkedId == R.id.shopping_list_radio_price) {
                    sort = SORT_PRICE;
                } else {
                    sort = SORT_ALL;
                }
                load(1);
            }
        });
    }

    /**
     * Left empty, so nothing loads until a loadBy method is called.
     */
    @Override
    public void initDataDelay() {
    }

    /**
     * Earlier filters stay set. For example, loadByCode after loadByShopTypeId(5) sends both the
     * code and type 5.
     */
    public void loadByCode(String code) {
        this.code = code;
        load(1);
    }

    public void loadByCouponCode(String couponCode) {
        this.couponCode = couponCode;
        load(1);
    }

    public void loadByKeyWordCode(String keyWordCode) {
        this.keyWordCode = keyWordCode;
        load(1);
    }

    public void loadByShopTypeId(long shopTypeId) {
        this.shopTypeId = shopTypeId;
        load(1);
    }

    /**
     * 按当前条件与排序取第 page 页（每页 PAGE_SIZE 条）：第 1 页替换列表，之后各页追加。
     */
    private void load(final int page) {
        AuthApi.searchGoods(mBaseContext, shopTypeId, keyWordCode, couponCode, code, sort, page, PAGE_SIZE,
                new BaseRequestAgent.ResponseListener<GoodsSearchResponse>() {
                    @Override
                    public void onSuccess(GoodsSearchResponse response) {
                        // The view may be gone by the time the response arrives; in that case the
                        // result is dropped.
                        if (mRefreshView == null) {
                            return;
                        }
                        mRefreshView.onRefreshComplete();
                        // Page 1 clears the list even when the response has no data, so an empty
                        // first page shows the empty view.
                        if (page == 1) {
                            goods.clear();
                        }
                        if (response.data != null && response.data.resultList != null) {
                            adapter.setImageBaseUrl(response.data.srcIp);
                            goods.addAll(response.data.resultList);
                            // With a result list present, pageNum follows the page. For example,
                            // after page 2 succeeds, the next pull-up asks for 3; a page 3 with no
                            // result list leaves pageNum at 2.
                            pageNum = page;
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // An error keeps the list as it was; it only ends the refresh and shows a
                        // toast.
                        if (mRefreshView != null) {
                            mRefreshView.onRefreshComplete();
                            CommonLoadingView.showErrorToast(error);
                        }
                    }
                });
    }
}
