/*
 * Renders the shop home page. IndexPresenter reports through the MainView methods, and this
 * fragment passes the module list to IndexAdapter and adds overlays on top of it. The first
 * visible moment calls load and requestMarketWindow, while pull-down and the empty-view tap call
 * resume. Each scroll runs updateScrollViews, which compares the first visible adapter row with
 * the adapter's highlight index. The sticky tab bar shows only once that row reaches the top, and
 * its tabs are copied from the row's decorations. An AnchorEvent from the event bus scrolls to the
 * module whose modelCode matches.
 */
package com.pridatra.mall.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.AnchorEvent;
import com.pridatra.mall.index.view.activity.ShoppingSearchActivity;
import com.pridatra.mall.index.view.dialog.ReceiveCouponDialog;
import com.pridatra.mall.me.view.activity.MessageActivity;
import com.pridatra.mall.model.bean.response.HandlerMarketWindowBean;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主界面 - 商城首页：IndexPresenter 加载的模块列表（IndexAdapter），顶部搜索栏，滑过顶部tab模块后吸顶的tab，
 * 授权弹条，返回顶部
 */
@NBSInstrumented
public class ShoppingIndexFragment extends BaseFragment implements MainView {

    XRecyclerView mRvComponentContainer;
    RelativeLayout mTop_Container;
    TabLayout mTop_TabLayout;
    View mTop_WhiteView;
    ImageView mTop_Image;
    RecyclerView mTop_RecycleView;
    LinearLayout mSearch_Container;
    View mSearch_StatusView;
    ImageView mBtnMoveTop;
    LinearLayout mContainerEmptyView;
    TextView mUnreadTextCount;
    View mContainerWarmingCreditNew;
    TextView mTvWarmingCreditNew;

    private IndexPresenter presenter;
    private IndexAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Used only to hide the tip bar after a delay; onDestroy removes its pending runnable.
     */
    private final Handler handler = new Handler();
    /**
     * The last tip shown. A tap on the tip bar reads it to choose where to navigate.
     */
    private MainAuthEntranceResponse.PopupWindow popupData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onAnchorEvent receive AnchorEvent posts.
        registerEventBus();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_index, container, false);
        ButterKnife.bind(this, view);
        baseLayout.setTopBarVisibility(false, false);
        // the list runs under the translucent status bar; the search bar keeps clear of it
        ViewGroup.LayoutParams params = mSearch_StatusView.getLayoutParams();
        params.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ScreenUtils.getStatusBarHeight() : 0;
        mSearch_StatusView.setLayoutParams(params);
        // shown only by their own events: the sticky tabs, the credit tip, the empty state, back to top
        mTop_Container.setVisibility(View.GONE);
        mContainerWarmingCreditNew.setVisibility(View.GONE);
        mContainerEmptyView.setVisibility(View.GONE);
        mBtnMoveTop.setVisibility(View.GONE);

        presenter = new IndexPresenter(this);
        adapter = new IndexAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        mRvComponentContainer.setLayoutManager(layoutManager);
        // Only pull-down is used, matching the empty onLoadMore below.
        mRvComponentContainer.setLoadingMoreEnabled(false);
        mRvComponentContainer.setAdapter(adapter);
        return view;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void setListener() {
        mRvComponentContainer.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down takes the same reload path as returning to the page.
                presenter.resume();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mRvComponentContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so it only compares positions and toggles visibility.
                updateScrollViews();
            }
        });
        mTop_TabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab carries its decoration as its tag, set in bindTopTabs. Selecting a tab
                // navigates instead of switching content.
                IndexResponseNew.NormalBean.DecorationsBean decoration = (IndexResponseNew.NormalBean.DecorationsBean) tab.getTag();
                if (decoration != null) {
                    UrlRouter.navigate(getActivity(), decoration.jumpType, decoration.jumpParam, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab navigates again; without this call, a second tap on
                // the same tab would do nothing.
                onTabSelected(tab);
            }
        });
    }

    /**
     * 首次可见时先展示缓存的首页数据并查询营销弹窗
     */
    @Override
    public void initDataDelay() {
        presenter.load();
        presenter.requestMarketWindow();
    }

    /**
     * Every later return to the page reloads the index; the presenter skips the first call,
     * which load() already covers.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        presenter.resume();
        refreshUnreadCount();
    }

    @Override
    public void showIndexLoading() {
        showLoading();
    }

    @Override
    public void hideIndexLoading() {
        hideLoading();
    }

    @Override
    public void showIndex(IndexResponseNew indexResponse) {
        mContainerEmptyView.setVisibility(View.GONE);
        mRvComponentContainer.setVisibility(View.VISIBLE);
        adapter.setIndexData(indexResponse);
        adapter.notifyDataSetChanged();
        // Ends a pull-down refresh if one is running.
        mRvComponentContainer.refreshComplete();
        // a first row of type CDT00001 is a header without the search row, so the page's own
        // search bar lies over it
        mSearch_Container.setVisibility(adapter.isFirstHeader() ? View.VISIBLE : View.GONE);
        // Tabs are rebuilt before updateScrollViews because it checks getTabCount to decide
        // whether the sticky bar may show.
        bindTopTabs();
        updateScrollViews();
        // coupon 1 opens a new ReceiveCouponDialog on every showIndex call, reloads included.
        if (indexResponse.coupon == 1) {
            new ReceiveCouponDialog(mBaseContext).show();
        }
    }

    /**
     * 没有首页数据：空页面，点击重新加载
     */
    @Override
    public void showLoading4() {
        mRvComponentContainer.refreshComplete();
        // Rows already on screen stay; the empty view replaces the list only when the adapter has
        // no items.
        if (adapter.getItemCount() == 0) {
            mRvComponentContainer.setVisibility(View.GONE);
            mContainerEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 授权入口已更新：重建列表，以显示或去掉授权横幅
     */
    @Override
    public void hideLoading3() {
        adapter.refresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mRvComponentContainer.refreshComplete();
    }

    @Override
    public void showMarketingWindows(List<HandlerMarketWindowBean> bean) {
        // Each call opens a new dialog holding the whole list.
        new MarketingWindowDialog(this, bean).show();
    }

    /**
     * 授权提示条：展示 duration 秒后收起，点击按 jumpType 跳转
     */
    @Override
    public void showPopupWindow(MainAuthEntranceResponse.PopupWindow popupData) {
        this.popupData = popupData;
        mTvWarmingCreditNew.setText(popupData.content);
        mContainerWarmingCreditNew.setVisibility(View.VISIBLE);
        // Cancels any pending hide from an earlier tip so the new one gets its full time. For
        // example, duration 5 hides it after 5000 ms, while 0 or less keeps it until it is closed
        // or tapped.
        handler.removeCallbacks(hidePopup);
        if (popupData.duration > 0) {
            handler.postDelayed(hidePopup, popupData.duration * 1000);
        }
    }

    private final Runnable hidePopup = new Runnable() {
        @Override
        public void run() {
            // Guards against the view field being null when the delayed hide runs.
            if (mContainerWarmingCreditNew != null) {
                mContainerWarmingCreditNew.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The sticky tabs are the decorations of the CDT00023 row; its row in the list stays
     * invisible (TabHolder).
     */
    private void bindTopTabs() {
        mTop_TabLayout.removeAllTabs();
        // A negative index means the current data has no tab row. The tab layout then stays empty,
        // which also keeps the sticky bar hidden.
        int index = adapter.getHighlightIndex();
        if (index < 0 || adapter.getItems().get(index).decorations == null) {
            return;
        }
        for (IndexResponseNew.NormalBean.DecorationsBean decoration : adapter.getItems().get(index).decorations) {
            // Passing false adds each tab unselected, so building the tabs triggers no navigation.
            mTop_TabLayout.addTab(mTop_TabLayout.newTab().setText(decoration.words).setTag(decoration), false);
        }
    }

    /**
     * Shows the sticky tabs once their row has scrolled to the top, and the back-to-top button
     * after the first screen.
     */
    private void updateScrollViews() {
        // the XRecyclerView puts its refresh header before the adapter's rows
        int first = layoutManager.findFirstVisibleItemPosition() - 1;
        int index = adapter.getHighlightIndex();
        // For example, with the tab row at index 4, the bar shows once the first visible adapter
        // row is 4 or later and hides again after scrolling back above it.
        mTop_Container.setVisibility(index >= 0 && first >= index && mTop_TabLayout.getTabCount() > 0 ? View.VISIBLE : View.GONE);
        // first > 3 means the fifth adapter row or a later one is at the top.
        mBtnMoveTop.setVisibility(first > 3 ? View.VISIBLE : View.GONE);
    }

    private void refreshUnreadCount() {
        // Logged-out users always see no badge; 120 unread messages show as 99+.
        int count = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUnreadCount() : 0;
        mUnreadTextCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mUnreadTextCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * UrlRouter type 12: scrolls to the row whose modelCode is the anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorEvent(AnchorEvent event) {
        List<IndexResponseNew.NormalBean> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (event.anchor.equals(items.get(i).modelCode)) {
                // Adding 1 skips the refresh header, as in updateScrollViews, and offset 0 puts
                // the row at the top edge. Only the first matching row is used, and with no match
                // nothing scrolls.
                layoutManager.scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_top:
                // Hides both overlays right away instead of waiting for the scroll callback.
                layoutManager.scrollToPosition(0);
                mBtnMoveTop.setVisibility(View.GONE);
                mTop_Container.setVisibility(View.GONE);
                break;
            case R.id.ll_emptyView:
                // A tap on the empty view retries through resume.
                presenter.resume();
                break;
            case R.id.ll_top_search:
                startActivity(new Intent(getActivity(), ShoppingSearchActivity.class));
                break;
            case R.id.container_main_shopping_unread:
                if (UserManager.getInstance().checkLogin(getActivity())) {
                    MessageActivity.start(getActivity());
                }
                break;
            case R.id.container_warming_credit_new:
                mContainerWarmingCreditNew.setVisibility(View.GONE);
                // The tip's jumpType is turned into a string for UrlRouter.navigate.
                UrlRouter.navigate(getActivity(), String.valueOf(popupData.jumpType), popupData.jumpParam, null);
                break;
            case R.id.btn_warming_credit_new_close:
                mContainerWarmingCreditNew.setVisibility(View.GONE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // Removes a pending auto-hide so it cannot run after the fragment is destroyed.
        handler.removeCallbacks(hidePopup);
        super.onDestroy();
    }
}
