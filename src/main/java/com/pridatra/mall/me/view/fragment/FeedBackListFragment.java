/*
 * Pages through the user's feedback for one status. newInstance stores the status in the
 * arguments, initView reads it, and initDataDelay sets up the adapter and loads page 1. Pull down
 * resets pageNum to 1 and reloads; pull up requests pageNum as it stands. showFeedBacks is the
 * presenter's answer: page 1 replaces the list and later pages append. pageNum advances only when
 * a page brought items, so an empty page is asked for again on the next pull up.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BaseListAdapter;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.FeedBackListPresenter;
import com.pridatra.mall.me.view.contract.FeedBackListView;
import com.pridatra.mall.model.bean.response.FeedBackResponse;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 我的反馈：一种状态（"0" 处理中 / "1" 已处理）的反馈，下拉刷新、上拉加载下一页。
 */
public class FeedBackListFragment extends BaseFragment implements FeedBackListView {

    PullToRefreshListView ptrlv;
    LinearLayout llFeedbacklist;

    private FeedBackListPresenter presenter;
    private FeedBackAdapter adapter;
    private String status;
    /**
     * The next page to request, one past the last page that returned items.
     */
    private int pageNum = 1;

    public static FeedBackListFragment newInstance(String status) {
        FeedBackListFragment fragment = new FeedBackListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the status is the empty string, not null.
        status = getArguments() != null ? getArguments().getString("status") : "";
        baseLayout.setTopBarVisibility(false, false);
        // Inflated without a parent; ButterKnife then binds this fragment's fields against the
        // inflated view.
        View view = inflater.inflate(R.layout.fragment_feedback_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new FeedBackListPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void setListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }
        });
    }

    @Override
    public void initDataDelay() {
        adapter = new FeedBackAdapter();
        ptrlv.setAdapter(adapter);
        // BOTH turns on pull down to refresh and pull up to load more.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        pageNum = 1;
        load();
    }

    private void load() {
        // The first and last arguments are always empty strings; only status and pageNum change
        // between calls.
        presenter.loadFeedBacks("", status, pageNum, "");
    }

    @Override
    public void showFeedBacks(List<FeedBackResponse> feedBacks) {
        // The refresh is marked complete first, so the indicator stops even when the answer is
        // null or empty.
        ptrlv.onRefreshComplete();
        if (pageNum == 1) {
            // Page 1 replaces the items with whatever came back, while a null later page leaves
            // them as they are.
            adapter.setItemList(feedBacks);
        } else if (feedBacks != null) {
            adapter.addItemList(feedBacks);
        }
        if (feedBacks != null && !feedBacks.isEmpty()) {
            // e.g. page 1 with 10 items moves pageNum to 2, and an empty page 2 keeps it at 2 for
            // the next pull.
            pageNum++;
        }
        // The empty hint follows the adapter's total count, not the size of the last page.
        llFeedbacklist.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private class FeedBackAdapter extends BaseListAdapter<FeedBackResponse> {

        FeedBackAdapter() {
            super(mBaseContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Uses a stock two-line row: text1 shows the content, and text2 shows the reply or
                // a waiting note followed by the create time.
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            FeedBackResponse item = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.content);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                    (TextUtils.isEmpty(item.reply) ? "正在处理，请耐心等待" : "回复：" + item.reply)
                            + "  " + (item.createTime == null ? "" : item.createTime));
            return convertView;
        }
    }
}
