/*
 * Two-pane shopping category screen: a left list of parent shop types and a right three-column
 * grid of their child types. initDataDelay shows parents from the ACache disk cache when the cache
 * is valid, then always asks the presenter for fresh ones. updateParentTypes picks the selected
 * parent and fills the right pane from the disk cache, the static in-memory shopChildCache or a
 * presenter request. Presenter replies come back through onShopTypesLoaded, onChildTypesLoaded and
 * clearChildItems. Child replies are applied only if they belong to the parent selected at that
 * moment.
 */
package com.pridatra.mall.index.view.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.index.adapter.ShoppingBeanAdapter;
import com.pridatra.mall.index.presenter.ShoppingClassifyPresenter;
import com.pridatra.mall.index.view.callback.ShoppingClassifyView;
import com.pridatra.mall.model.bean.response.ShopTypesBean;
import com.pridatra.mall.model.bean.response.ShopTypesResponse;
import com.pridatra.mall.model.bean.response.ShoppingBean;
import com.pridatra.mall.utils.ACache;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.explosionfield.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingClassifyFragment extends BaseFragment implements ShoppingClassifyView {

    @BindView(R.id.shopping_classify_left_recycler)
    RecyclerView lRecyclerView;
    @BindView(R.id.shopping_classify_right_recycler)
    RecyclerView rRecyclerView;

    /**
     * leftAdapter renders parentTypes, and rightAdapter renders childItems. Both lists are changed
     * in place and then the adapter is notified.
     */
    private BaseRecyclerAdapter<ShopTypesResponse> leftAdapter;
    private ShoppingBeanAdapter rightAdapter;
    private GridLayoutManager gridLayoutManager;

    private ArrayList<ShopTypesResponse> parentTypes;
    private ArrayList<ShoppingBean> childItems;
    /**
     * Position in parentTypes of the highlighted left row. It is also the reference for dropping
     * stale child replies.
     */
    private int selectedIndex = 0;

    // 从首页跳转至此页面显示对应的一级类目
    private long initialShopTypeId = -1;
    @BindView(R.id.status_view_holder_search)
    View mStateViewHolder;
    private TitleBarFragment titleBarFragment;
    /**
     * Static, so it is shared by every instance. It maps a shop type id to a snapshot of the
     * flattened right-pane list and is reset to null in onDestroy.
     */
    private static LongSparseArray<ArrayList<ShoppingBean>> shopChildCache;
    private View rootView;
    private ShoppingClassifyPresenter presenter;

    public ShoppingClassifyFragment() {
    }

    @Override
    protected BasePresenter[] initPresenters() {
        if (presenter == null) {
            presenter = new ShoppingClassifyPresenter(this);
        }
        return new BasePresenter[]{presenter};
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(mBaseContext, R.layout.activity_shopping_classify_layout, null);
        ButterKnife.bind(this, rootView);
        GrowingIO.getInstance().setPageVariable(this,"分类",true);
        // The holder takes the status bar height, and below API 23 it is hidden entirely.
        ViewGroup.LayoutParams params = mStateViewHolder.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();
        mStateViewHolder.setLayoutParams(params);
        if (Build.VERSION.SDK_INT < 23) {
            mStateViewHolder.setVisibility(View.GONE);
        }
        baseLayout.setTopBarVisibility(false, false);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        // The id the caller asked for arrives as the "shopTypeId" intent extra, read from the
        // hosting activity.
        initialShopTypeId = getActivity().getIntent().getLongExtra("shopTypeId", -1);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBackIcon", false);
        titleBarFragment = TitleBarFragment.newInstance(bundle);
        // The title bar is a child fragment, committed allowing state loss so the commit does not
        // throw after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.shopping_classify_title, titleBarFragment)
                .commitAllowingStateLoss();
        parentTypes = new ArrayList<>();
        childItems = new ArrayList<>();

        leftAdapter = new BaseRecyclerAdapter<ShopTypesResponse>(mBaseContext, R.layout.adapter_shopping_classify_label_item, parentTypes) {
            @Override
            protected void convert(BaseViewHolder holder, ShopTypesResponse item, final int position) {
                // The selected row gets a white background, dark text and the right-edge line.
                // Every other row is transparent with grey text.
                if (selectedIndex == position) {
                    holder.setBackgroundColor(R.id.item_layout, 0xffffffff);
                    holder.setTextColor(R.id.item_label, Color.parseColor("#343434"));
                    holder.setVisible(R.id.item_right_line, true);
                } else {
                    holder.setBackgroundColor(R.id.item_layout, 0x00000000);
                    holder.setTextColor(R.id.item_label, Color.parseColor("#b1b1b1"));
                    holder.setVisible(R.id.item_right_line, false);
                }
                holder.setText(R.id.item_label, item.name);
                holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Records analytics for the tapped parent before switching panes.
                        GrowingIO.getInstance().setEvar("分类左侧点击列表", parentTypes.get(position).shopTypeId);
                        InspectDataItem dataItem = new InspectDataItem("Classifi__C_FirstLevel");
                        dataItem.content = parentTypes.get(position).name;
                        dataItem.shopTypeId = String.valueOf(parentTypes.get(position).shopTypeId);
                        InspectManager.catchData(null, dataItem);
                        // A valid disk-cache entry is loaded into childItems and shopChildCache
                        // first. The following showChildItems then finds it in memory instead of
                        // asking the presenter.
                        if (isChildCacheValid(parentTypes.get(position).shopTypeId)) {
                            long loadTimeMillis = System.currentTimeMillis();
                            List<ShopTypesBean> list = (List<ShopTypesBean>) ACache.get(mBaseContext).getAsObject("ACACHE_SHOPE_CHILD"
                                    + parentTypes.get(position).shopTypeId);
                            updateChildItems(list, parentTypes.get(position).shopTypeId);
                            AppLogger.debug("加载时间差--->" + (System.currentTimeMillis() - loadTimeMillis));
                        }
                        showChildItems(parentTypes.get(position).shopTypeId);
                        // selectedIndex changes after the request is issued. Child replies are
                        // checked against this new value, so a reply for the old parent is
                        // ignored.
                        selectedIndex = position;
                        notifyDataSetChanged();

                    }
                });
            }
        };
        lRecyclerView.setAdapter(leftAdapter);

        rightAdapter = new ShoppingBeanAdapter(mBaseContext, childItems);
        rRecyclerView.setAdapter(rightAdapter);
        // Adds 21 dp of right spacing to every item in the grid.
        rRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 每一项右侧留出间距
                outRect.right = DensityUtils.dp2px(21);
            }
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseContext));
        gridLayoutManager = new GridLayoutManager(mBaseContext, 3);
        // An item whose view type is 0 spans all three columns as a row of its own. Any other item
        // takes one column, so children sit three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rightAdapter.getItemViewType(position) == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rRecyclerView.setLayoutManager(gridLayoutManager);

        // 埋点,进入购物分类页面
        EventUtils.trackEvent(mBaseContext, "h_1");

        return rootView;
    }

    /**
     * The parameter holds a shop type id. A snapshot in shopChildCache replaces childItems
     * immediately; otherwise the presenter is asked to load the children.
     */
    private void showChildItems(long position) {
        if (shopChildCache != null && shopChildCache.get(position) != null) {
            childItems.clear();
            childItems.addAll(shopChildCache.get(position));
            rightAdapter.notifyDataSetChanged();
        } else {
            presenter.loadChildTypes(position);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void initDataDelay() {
        if (isParentCacheValid()) {
            long loadTimeMillis = System.currentTimeMillis();
            updateParentTypes((List<ShopTypesResponse>) ACache.get(mBaseContext).getAsObject("ACACHE_SHOPE_PARENT"), true);
            AppLogger.debug("左侧列表布局加载时间差--->" + (System.currentTimeMillis() - loadTimeMillis));
        }
        presenter.loadShopTypes("SC");
    }

    @Override
    public void onShopTypesLoaded(List<ShopTypesResponse> list, String searchType) {
        updateParentTypes(list, false);
    }

    @Override
    public void onChildTypesLoaded(List<ShopTypesBean> list, long position) {
        if (!isSelectedParent(position)) {
            return;
        }
        updateChildItems(list, position);
    }

    @Override
    public void clearChildItems(long i) {
        if (!isSelectedParent(i)) {
            return;
        }
        childItems.clear();
        rightAdapter.notifyDataSetChanged();
    }

    /** A late reply for a parent that is no longer selected is dropped. */
    private boolean isSelectedParent(long shopTypeId) {
        // While selectedIndex is past the end of parentTypes (for example before any parents
        // load), every id is accepted.
        return selectedIndex >= parentTypes.size() || parentTypes.get(selectedIndex).shopTypeId == shopTypeId;
    }

    /**
     * Replaces the parent list and picks the parent to select. If it is found, selectedIndex ends
     * on its position. Otherwise the loop leaves selectedIndex equal to the list size, and it is
     * reset to 0 with the first parent's id. Example: ids [5, 8, 9] with initialShopTypeId 8
     * select index 1; with -1 they select index 0, id 5. A null or empty list keeps the old
     * parents and selection.
     */
    private void updateParentTypes(List<ShopTypesResponse> list, boolean fromLocal) {
        if (AppUtils.isNotEmpty(list)) {
            parentTypes.clear();
            parentTypes.addAll(list);
            long tempShopTypeId = initialShopTypeId;
            boolean isFound = false;
            selectedIndex = 0;
            for (ShopTypesResponse parentBean : parentTypes) {
                if (parentBean.shopTypeId == tempShopTypeId) {
                    isFound = true;
                    break;
                }
                selectedIndex++;
            }
            if (!isFound) {
                tempShopTypeId = parentTypes.get(0).shopTypeId;
                selectedIndex = 0;
            }
            if (isChildCacheValid(tempShopTypeId)) {
                List<ShopTypesBean> childTypes = (List<ShopTypesBean>) ACache.get(mBaseContext)
                        .getAsObject("ACACHE_SHOPE_CHILD" + tempShopTypeId);
                updateChildItems(childTypes, tempShopTypeId);
            }
            showChildItems(tempShopTypeId);
        }
        // Runs even when the list was empty, so the left pane always redraws.
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * 更新当前分组的数据
     *
     * @param list 子类目数据
     */
    private void updateChildItems(List<ShopTypesBean> list, long parentTypeId) {
        // A null or empty list leaves childItems, shopChildCache and the adapter untouched.
        if (AppUtils.isNotEmpty(list)) {
            childItems.clear();
            for (ShopTypesBean typeBean : list) {
                // Each group bean is added with 0 and is followed by its child beans with 1. For
                // example, one group with four children yields five entries.
                childItems.add(new ShoppingBean(0, typeBean));
                if (typeBean.child != null) {
                    for (ShopTypesBean childBean : typeBean.child) {
                        childItems.add(new ShoppingBean(1, childBean));
                    }
                }
            }
            if (shopChildCache == null) {
                shopChildCache = new LongSparseArray<>();
            }
            // A shallow copy is stored, so later clear and addAll calls on childItems do not alter
            // the cached entry.
            shopChildCache.put(parentTypeId, (ArrayList<ShoppingBean>) childItems.clone());
            rightAdapter.notifyDataSetChanged();
        }
    }

    // 左栏数据缓存管理
    private boolean isParentCacheValid() {
        // The parent cache counts only if an object is stored and the cached user id and app
        // version both match the current ones.
        return ACache.get(mBaseContext).getAsObject("ACACHE_SHOPE_PARENT") != null &&
                UserManager.getInstance().getUserId().equals(ACache.get(mBaseContext).getAsString("ACACHE_USER_ID")) &&
                AppUtils.getVersionCode().equals(ACache.get(mBaseContext).getAsString("ACACHE_APP_VERSION"));
    }

    // 右栏数据缓存管理
    private boolean isChildCacheValid(long parentTypeId) {
        // Same rule as the parent cache, applied to one parent's child entry.
        return ACache.get(mBaseContext).getAsObject("ACACHE_SHOPE_CHILD" + parentTypeId) != null &&
                UserManager.getInstance().getUserId().equals(ACache.get(mBaseContext).getAsString("ACACHE_USER_ID")) &&
                AppUtils.getVersionCode().equals(ACache.get(mBaseContext).getAsString("ACACHE_APP_VERSION"));
    }

    /**
     * 清除子类目缓存
     */
    @Override
    public void onDestroy() {
        // Dropping the static map forces the next instance to rebuild child lists from disk or the
        // presenter.
        super.onDestroy();
        // 清除子类目的数据缓存
        shopChildCache = null;
    }

    // 首页跳转到购物分类页面的接口
    public void setShopTypeId(long id) {
        // Lets another screen pick a parent after creation, by updating the id and reselecting.
        initialShopTypeId = id;
        refreshSelection();
    }

    public void refreshSelection() {
        // Does nothing until the views and the parent list exist. An id with no matching parent
        // leaves the current selection unchanged.
        if (parentTypes == null || parentTypes.size() <= 0 ||
                leftAdapter == null || lRecyclerView == null) {
            return;
        }
        for (int i = 0; i < parentTypes.size(); i++) {
            if (parentTypes.get(i).shopTypeId == initialShopTypeId) {
                selectedIndex = i;
                showChildItems(parentTypes.get(selectedIndex).shopTypeId);
                leftAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records each time the screen becomes visible.
        InspectManager.catchData(null, new InspectDataItem("Classifi__View"));
    }
}
