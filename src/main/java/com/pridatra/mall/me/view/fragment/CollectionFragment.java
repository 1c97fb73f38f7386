/*
 * Shows the user's saved goods as a paged pull-to-refresh list and lets them delete or pin
 * entries. The "collection" argument picks one of three endpoints in loadData, and every page
 * reply goes through one shared response listener. initView binds the views and builds the adapter
 * over collectionList; initDataDelay then wires the select-all box and delete button and posts the
 * first load 200 ms later. pageIndex is shared state: replies clear the list while it is 1 and
 * raise it after each non-empty page, and a delete leaving fewer than 10 rows resets it to 1 and
 * reloads. Deletes and pinning call AuthApi first and edit the adapter's items only in the success
 * callback.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.me.adapter.CollectionAdapter;
import com.pridatra.mall.me.view.activity.OfftheShelfActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CollectionResponse;
import com.pridatra.mall.model.bean.response.CollectionResponse.ResultListBean;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class CollectionFragment extends BaseFragment implements
        CollectionAdapter.CollectionItemListener {
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.ll_bottom_delete)
    LinearLayout llBottomDelete;
    @BindView(R.id.cb_choose)
    CheckBox cbChoose;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.ll_emptyView)
    LinearLayout llEmpty;
    @BindView(R.id.tv_none_data_tips)
    TextView tvNoneDataTips;
    @BindView(R.id.iv_none_data_tips)
    ImageView ivNoneDataTips;

    /**
     * Backing list given to the adapter when it is built; the reply handler and the check helpers
     * change it in place and then notify the adapter.
     */
    List<CollectionResponse.ResultListBean> collectionList;
    CollectionAdapter adapter;

    View rootView;
    /**
     * One-based number of the next page to request; it is raised only after a non-empty page, so
     * after a first page of 10 rows it becomes 2.
     */
    int pageIndex = 1;
    /**
     * Rows asked for per page; a first page with at least this many rows turns pull-to-load-more
     * on.
     */
    int pageSize = 10;
    /**
     * Stays null unless setCountListener is called; when set, it gets the total loaded count after
     * each non-empty page.
     */
    private CountChangeListener countListener = null;
    private Handler handler;
    /**
     * Posted with a 200 ms delay at the end of initDataDelay, so the first request runs after the
     * empty-view text and listeners are set.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    private BaseRequestAgent.ResponseListener<CollectionResponse> responseListener = new BaseRequestAgent.ResponseListener<CollectionResponse>() {
        @Override
        public void onSuccess(CollectionResponse bean) {
            handleResponse(bean);
        }

        public void onError(BaseBean bean) {
        }

        // Example with pageSize 10: a first page of 10 rows clears the list, enables load-more,
        // appends and moves pageIndex to 2; a first page of 4 turns load-more off and shows the
        // end footer; an empty later page does the same; an empty first page empties the list and
        // shows the empty view.
        public void handleResponse(CollectionResponse response) {
            //进入页面第一次请求时进行刷新
            if (pageIndex == 1) {
                // Runs before the null check so the refresh header stops even when the reply
                // carries no data.
                ptrlv.onRefreshComplete();
            }
            if (response == null || response.data == null) {
                return;
            }
            CollectionResponse data = response.data;
            if (AppUtils.isNotEmpty(data.resultList)) {
                llEmpty.setVisibility(View.GONE);
                //刷新，首先清空本集合
                if (pageIndex == 1) {
                    collectionList.clear();
                    if (data.resultList.size() >= pageSize) {
                        ptrlv.setPullLoadEnable(true);
                    } else {
                        ptrlv.setPullLoadEnable(false);
                        ptrlv.showEnd("没有更多数据");
                    }
                }
                int lastPosition = collectionList.size();
                collectionList.addAll(data.resultList);
                adapter.notifyDataSetChanged();
                pageIndex++;
                if (null != countListener) {
                    // Reports the running total across pages, e.g. 17 after pages of 10 and 7, not
                    // the size of this page.
                    countListener.onCountChanged(CollectionFragment.this, collectionList.size());
                }
            } else {
                if (pageIndex == 1) {
                    collectionList.clear();
                    adapter.notifyDataSetChanged();
                    ptrlv.setPullLoadEnable(false);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    ptrlv.setPullLoadEnable(false);
                    ptrlv.showEnd("没有更多数据");
                }
            }
        }
    };
    /**
     * Given to the adapter so every row checkbox change re-derives the select-all box, which ends
     * up checked only when all rows are checked.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            cbChoose.setChecked(isAllChecked());
        }
    };

    /**
     * Chooses the endpoint in loadData; a missing argument or any value other than "all", "price"
     * or "promotion" sends no request.
     */
    private String sortType;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            sortType = getArguments().getString("collection");
        }
        baseLayout.setTopBarVisibility(false, false);
        // The inflated layout is kept in rootView, and ButterKnife fills the @BindView fields from
        // it before initAdapter uses ptrlv.
        rootView = inflater.inflate(R.layout.activity_collection, null);
        ButterKnife.bind(this, rootView);
        collectionList = new ArrayList<>();
        initAdapter();
        handler = new Handler();
        return rootView;
    }

    private void initAdapter() {
        adapter = new CollectionAdapter(mBaseContext, collectionList);
        adapter.setOnCheckedChangeListener(checkedChangeListener);
        adapter.setOnItemClickListener(this);
        ptrlv.setAdapter(adapter);

        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List position 0 is never mapped to an item; position n maps to adapter item n-1,
                // and this check keeps that index in range.
                if (adapter != null && position > 0 && position <= adapter.getCount()
                        && adapter.getItem(position - 1) != null) {
                    ResultListBean productInfoBean = adapter.getItem(position - 1);
                    // Entries for which hasInvalid is true open the off-shelf screen instead of
                    // the product detail.
                    if (productInfoBean.hasInvalid()) {
                        OfftheShelfActivity.start(mBaseContext);
                    } else {
                        ShoppingDetailActivity.start(mBaseContext,productInfoBean.isInstallments == 1,
                                productInfoBean.skuCode, 108, true);
                    }
                }
                EventUtils.trackEvent(mBaseContext, "");
            }
        });
    }

    @Override
    public void initDataDelay() {
        tvNoneDataTips.setText("您还没有收藏任何商品哦");
        ivNoneDataTips.setImageResource(R.drawable.icon_collection_none);
        // Checking selects every row. Unchecking clears rows only if all were still checked, so
        // when a row uncheck makes checkedChangeListener set this box to false, the other rows
        // keep their selection.
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || isAllChecked()) {
                    setAllChecked(isChecked);
                }
            }
        });

        tvDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        handler.postDelayed(loadRunnable, 200);
    }

    @Override
    protected void setListener() {
    }

    /**
     * 按收藏类型分页加载收藏列表
     */
    private void loadData() {
        // The current pageIndex and pageSize are sent, and all three endpoints reply to the same
        // responseListener.
        if ("all".equals(sortType)) {
            AuthApi.getAllCollections(mBaseContext, "APP", UserManager.getInstance().getUserId(), pageIndex, pageSize, responseListener);
        } else if ("price".equals(sortType)) {
            AuthApi.getPriceCollections(mBaseContext, "APP", UserManager.getInstance().getUserId(), pageIndex, pageSize, responseListener);
        } else if ("promotion".equals(sortType)) {
            AuthApi.getPromotionCollections(mBaseContext, "APP", UserManager.getInstance().getUserId(), pageIndex, pageSize, responseListener);
        }
    }

    /**
     * 设置是否显示选择框
     *
     * @param isShowCb true:显示 false:隐藏
     */
    public void setShowCheckBox(boolean isShowCb) {
        // Shows or hides the bottom delete bar together with the checkbox on every row.
        llBottomDelete.setVisibility(isShowCb ? View.VISIBLE : View.GONE);
        // 初始化checkBox
        for (ResultListBean bean : collectionList) {
            bean.isShowCb = isShowCb;
        }
        adapter.notifyDataSetChanged();
        // Hiding the boxes also clears every selection, so the next edit session starts with
        // nothing checked.
        if (!isShowCb) {
            //选择框显示改变时重置收藏选中状态
            setAllChecked(isShowCb);
        }
    }

    /**
     * 设置列表收藏选中状态
     *
     * @param isCheck true:已选 false:未选
     */
    private void setAllChecked(boolean isCheck) {
        for (ResultListBean bean : collectionList) {
            bean.isCheck = isCheck;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断列表是否全选
     *
     * @return true:全选 false:非全选
     */
    public boolean isAllChecked() {
        // Returns true for an empty list, so the select-all box shows checked when nothing is
        // loaded.
        for (ResultListBean bean : collectionList) {
            if (!bean.isCheck)
                return false;
        }
        return true;
    }

    /**
     * 删除选中项
     */
    public void deleteSelected() {
        // Position -1 with type "2" takes the multi-delete branch, which reads the checked flags
        // instead of a position.
        showDeleteDialog(adapter, -1, "2");
        EventUtils.trackEvent(mBaseContext, "");
    }

    public void setCountListener(CountChangeListener countListener) {
        this.countListener = countListener;
    }

    public int getItemCount() {
        return collectionList.size();
    }

    /**
     * After the user confirms, type "1" deletes the single row at position, and any other type
     * deletes every checked row; nothing happens if the adapter has no items.
     */
    public void showDeleteDialog(final CollectionAdapter adapter, final int position,
                                 final String type) {
        new CustomDialogUtil(mBaseContext).getDialogModeOneHint(
                "是否要删除选中的收藏商品？", "", "", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == adapter || AppUtils.isEmpty(adapter.getItems())) {
                            return;
                        }
                        List<String> goodsCodes = new ArrayList<String>();
                        if ("1".equals(type)) {// 1删除单个
                            if (position >= 0 && position < adapter.getCount()) {
                                if (adapter.getItem(position) == null) {
                                    return;
                                }
                                goodsCodes.add(adapter.getItem(position).skuCode);
                                deleteGoods(goodsCodes, position, null, type);
                            }
                        } else {// 2删除多个
                            // The checked beans are kept next to their sku codes so that a success
                            // can remove exactly those objects with removeAll.
                            List<ResultListBean> datas = adapter.getItems();
                            List<ResultListBean> goodsCode = new ArrayList<ResultListBean>();
                            for (int i = 0; i < adapter.getItems().size(); i++) {
                                if (datas.get(i).isCheck) {
                                    goodsCode.add(datas.get(i));
                                    goodsCodes.add(adapter.getItem(i).skuCode);
                                }
                            }
                            deleteGoods(goodsCodes, -1, goodsCode, type);
                        }
                    }
                }).show();
    }

    /**
     * Sends the sku codes to the server and edits the local list only on success; errors show a
     * toast and leave the list unchanged.
     */
    public void deleteGoods(List<String> goodsCodes, final int position, final List<ResultListBean> goodsCode,
                            final String type) {
        AuthApi.deleteCollections(mBaseContext, "", UserManager.getInstance().getUserId(), goodsCodes, 1,
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onError(BaseBean bean) {
                        CommonLoadingView.showErrorToast(bean);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if ("1".equals(type)) {
                            if (adapter == null) {
                                return;
                            }
                            // The bounds are checked again because the list may have changed while
                            // the request was in flight.
                            if (position >= 0 && position < adapter.getCount()) {
                                adapter.getItems().remove(position);
                            }
                        } else {
                            if (AppUtils.isEmpty(goodsCode)) {
                                return;
                            }
                            if (adapter.getItems() == null) {
                                return;
                            }
                            adapter.getItems().removeAll(goodsCode);
                        }
                        adapter.notifyDataSetChanged();
                        // When nothing is left, the empty view is shown and the load-more footer
                        // is hidden.
                        if (AppUtils.isEmpty(adapter.getItems())) {
                            llEmpty.setVisibility(View.VISIBLE);
                            ptrlv.getFooter().hide();
                        }
                        ToastUtils.showLongToast("");
                        resetEditState(adapter.getItems());
                        // Refills a short list from the first page, e.g. 12 loaded with 3 deleted
                        // leaves 9, which triggers a reload that handleResponse clears and
                        // replaces because pageIndex is 1.
                        if (adapter.getCount() < 10) {
                            pageIndex = 1;
                            loadData();
                        }
                    }
                });
    }

    /**
     * Leaves edit mode. It clears isShowCb on the adapter's current items, stretches the list to
     * fill its parent and hides the delete bar.
     */
    public void resetEditState(List<ResultListBean> datas) {
        for (ResultListBean bean : adapter.getItems()) {
            bean.isShowCb = false;
        }
        adapter.notifyDataSetChanged();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ptrlv.setLayoutParams(layoutParams);
        llBottomDelete.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for one row; it deletes right away with type "1" and shows no confirm
     * dialog.
     */
    @Override
    public void onCancel(View view, int position) {
        List<String> goodsCode = new ArrayList<String>();
        goodsCode.add(adapter.getItems().get(position).skuCode);
        deleteGoods(goodsCode, position, null, "1");
    }

    @Override
    public void onTop(View view, final int position) {
        // The position is captured when the request is sent. On success that row moves to index 0,
        // and with a single item nothing moves.
        AuthApi.setCollectionTop(mBaseContext, adapter.getItems().get(position).skuCode,
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onError(BaseBean bean) {
                        String errCode = bean.code;
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (adapter.getItems().size() > 1) {// 此条目不是第一个才能置顶
                            ResultListBean item = adapter.getItems().remove(position);
                            adapter.getItems().add(0, item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Receives the fragment itself so one listener can tell several collection tabs apart.
     */
    public interface CountChangeListener {
        void onCountChanged(CollectionFragment collectionFragment, int count);
    }

}
