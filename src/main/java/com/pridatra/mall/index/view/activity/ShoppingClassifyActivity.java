/*
 * Shows a two-pane product category browser: a vertical list of top-level categories on the left
 * and a three-column grid of the selected category's groups and sub-categories on the right.
 * setData asks the presenter for the top-level types, onShopTypesLoaded fills the left list and
 * requests children for its first entry, and a tap on a left row requests children for that row.
 * onChildTypesLoaded flattens each group and its children into one list for the grid, where
 * headers span a full row. selectedIndex is the state that both the row styling and the child
 * requests depend on.
 */
package com.pridatra.mall.index.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.index.adapter.ShoppingBeanAdapter;
import com.pridatra.mall.index.presenter.ShoppingClassifyPresenter;
import com.pridatra.mall.index.view.callback.ShoppingClassifyView;
import com.pridatra.mall.index.view.fragment.TitleBarFragment;
import com.pridatra.mall.model.bean.response.ShopTypesBean;
import com.pridatra.mall.model.bean.response.ShopTypesResponse;
import com.pridatra.mall.model.bean.response.ShoppingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 独立页面形式的购物分类：左侧一级类目，右侧所选类目的分组与子类目（3 列）。
 */
@NBSInstrumented
public class ShoppingClassifyActivity extends BaseActivity implements ShoppingClassifyView {

    RecyclerView lRecyclerView;
    RecyclerView rRecyclerView;

    private final List<ShopTypesResponse> parentTypes = new ArrayList<>();
    private final List<ShoppingBean> childItems = new ArrayList<>();
    private BaseRecyclerAdapter<ShopTypesResponse> leftAdapter;
    private ShoppingBeanAdapter rightAdapter;
    /**
     * Index into parentTypes of the highlighted left row; reset to 0 on each new parent list and
     * set by row taps.
     */
    private int selectedIndex;
    private ShoppingClassifyPresenter presenter;

    @Override
    protected BasePresenter[] initPresenters() {
        // Kept in a field because setData, the row click handler and onShopTypesLoaded all call
        // it; the same instance is handed to the base class in the returned array.
        presenter = new ShoppingClassifyPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_classify_layout);
        baseLayout.setTopBarVisibility(false, true);
        // The title area is filled by a TitleBarFragment built from an empty bundle, unlike the
        // search page, which passes isSearch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shopping_classify_title, TitleBarFragment.newInstance(new Bundle()))
                .commit();
        leftAdapter = new BaseRecyclerAdapter<ShopTypesResponse>(this, R.layout.adapter_shopping_classify_label_item, parentTypes) {
            @Override
            protected void convert(BaseViewHolder holder, ShopTypesResponse item, final int position) {
                // Selection is worked out on each bind from the current selectedIndex. The
                // selected row gets a white background, dark text and the right-hand marker line;
                // every other row gets a transparent background and grey text.
                boolean selected = selectedIndex == position;
                holder.setBackgroundColor(R.id.item_layout, selected ? 0xffffffff : 0x00000000);
                holder.setTextColor(R.id.item_label, Color.parseColor(selected ? "#343434" : "#b1b1b1"));
                holder.setVisible(R.id.item_right_line, selected);
                holder.setText(R.id.item_label, item.name);
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The index is set before notifyDataSetChanged so every row, the
                        // previously selected one included, is rebound with the new highlight;
                        // position is the value captured when this row was bound.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        presenter.loadChildTypes(parentTypes.get(position).shopTypeId);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setAdapter(leftAdapter);
        rightAdapter = new ShoppingBeanAdapter(this, childItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // 分组标题（类型 0）占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 spans and children 1 each. A group with four children
                // followed by another group lays out as: header; three children; one child; then
                // the next header on a row of its own, because a 3-span item cannot fit beside the
                // lone child.
                return rightAdapter.getItemViewType(position) == 0 ? 3 : 1;
            }
        });
        rRecyclerView.setLayoutManager(gridLayoutManager);
        rRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    public void setData() {
        // Loading starts with the top-level types only; children are requested once those arrive.
        presenter.loadShopTypes("SC");
    }

    @Override
    public void onShopTypesLoaded(List<ShopTypesResponse> list, String searchType) {
        parentTypes.clear();
        parentTypes.addAll(list);
        // Selection returns to the first row on every reload, and children for that same row are
        // requested right after, so the highlight and the grid agree.
        selectedIndex = 0;
        leftAdapter.notifyDataSetChanged();
        // An empty list makes no child request, and the right grid is left as it was.
        if (!parentTypes.isEmpty()) {
            presenter.loadChildTypes(parentTypes.get(0).shopTypeId);
        }
    }

    @Override
    public void onChildTypesLoaded(List<ShopTypesBean> list, long position) {
        // The grid list is rebuilt from scratch. Each group is added as a header built with 0,
        // followed by its children built with 1, in order; a group whose child list is null still
        // gets its header row.
        childItems.clear();
        for (ShopTypesBean typeBean : list) {
            childItems.add(new ShoppingBean(0, typeBean));
            if (typeBean.child != null) {
                for (ShopTypesBean childBean : typeBean.child) {
                    childItems.add(new ShoppingBean(1, childBean));
                }
            }
        }
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearChildItems(long i) {
        // Empties the right grid and redraws it, leaving the left list and its selection
        // unchanged.
        childItems.clear();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the tracing agent before normal handling, whose result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
