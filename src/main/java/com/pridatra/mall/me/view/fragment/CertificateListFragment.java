/*
 * Lists the user's certificates in a pull-to-refresh list and switches between that list and a
 * hint when there is nothing to show. initView builds the list over an ArrayList that is shared
 * with the adapter, and it registers for bus events. Loads start from initDataDelay, from a
 * pull-down, or from a RefreshEvent2. Each load calls AuthApi.queryCertificates with the current
 * user id. The listener's beforeSuccessAndError ends the refresh animation, and onError parses the
 * raw response text itself. A success status with data refills the shared list; otherwise the hint
 * or an error toast appears.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.event.RefreshEvent2;
import com.pridatra.mall.me.adapter.CertificateAdapter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CertificateResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CertificateListFragment extends BaseFragment {

    PullToRefreshListView listView;
    TextView emptyHint;
    private CertificateAdapter adapter;
    /**
     * Assigned only in initView and shared with the adapter; it is cleared and refilled in place,
     * so notifyDataSetChanged sees the new items.
     */
    private ArrayList<CertificateResponse> certificates;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = View.inflate(mBaseContext, R.layout.fragment_certificate_list, null);
        baseLayout.setTopBarVisibility(false, false);

        // Needed for onRefreshEvent to receive RefreshEvent2 posts.
        registerEventBus();

        listView = (PullToRefreshListView) view.findViewById(R.id.ptrlv);
        emptyHint = (TextView) view.findViewById(R.id.tv_hint);
        certificates = new ArrayList<CertificateResponse>();
        adapter = new CertificateAdapter(mBaseContext, certificates);

        listView.setAdapter(adapter);// 设置适配器
        listView.setPullRefreshEnable(true); // 设置支持下拉刷新
        // Mode BOTH enables both pull directions, but load-more is switched off just below and the
        // pull-up callback is empty, so only a pull-down reloads.
        listView.setMode(PullToRefreshBase.Mode.BOTH);// 设置下拉刷新和上拉加载
        listView.setPullLoadEnable(false);// 不支持加载更多
        return view;
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadCertificates();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading pauses while the list is scrolling or flinging and resumes once it
                // is idle.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                } else {
                    ImageLoader.getInstance().pause();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Delivered on the main thread, so loadCertificates and the UI updates in its callbacks start
     * from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent2 event) {
        loadCertificates();
    }

    private void loadCertificates() {
        AuthApi.queryCertificates(mBaseContext, "q", UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ExpandResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleCertificate((CertificateResponse) response);
                    }

                    @Override
                    public void beforeSuccessAndError() {
                        // Runs on both the success and error outcomes, so the refresh animation
                        // ends whatever the response.
                        listView.setPullRefreshEnable(true);
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // A null error becomes an empty string and takes the first branch, where
                        // no toast is shown because error is null.
                        String originResultString = error == null ? "" : error.originResultString;
                        if (StringUtils.isEmpty(originResultString)) {
                            if (error != null) {
                                ToastUtils.showLongToast(error.message);
                            }
                        } else {
                            try {
                                // The raw text is parsed directly; a missing status key makes
                                // getString throw a JSONException, which lands in the catch below.
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(originResultString);
                                String status = jsonObject.getString("status");
                                // Only the exact value "success" counts; any other status,
                                // including different letter case, shows the error toast.
                                if ("success".equals(status)) {
                                    Gson gson = new Gson();
                                    CertificateResponse certificateResponse = NBSGsonInstrumentation.fromJson(
                                            gson, originResultString, CertificateResponse.class);
                                    // When AppUtils.isNotEmpty rejects the data, showEmpty hides
                                    // the list, and the items already in certificates are kept as
                                    // they were.
                                    if (AppUtils.isNotEmpty(certificateResponse.data)) {
                                        showList();
                                        // Clearing and then adding all items keeps the same list
                                        // instance the adapter was built with.
                                        certificates.clear();
                                        certificates.addAll(certificateResponse.data);
                                        adapter.notifyDataSetChanged();
                                        // Shows the end-of-data message, since loading more is
                                        // disabled for this list.
                                        listView.showEnd("没有更多数据了");
                                    } else {
                                        showEmpty();
                                    }
                                } else {
                                    CommonLoadingView.showErrorToast(error);
                                }
                            } catch (Exception e) {
                                // Parse failures are logged and shown as an error toast. The list
                                // and the hint keep their previous state.
                                e.printStackTrace();
                                CommonLoadingView.showErrorToast(error);
                            }
                        }
                    }

                    public void handleCertificate(CertificateResponse certificateResponse) {

                    }

                });
    }

    /**
     * showList and showEmpty each set both views, so after either call exactly one of the hint and
     * the list is visible.
     */
    private void showList() {
        emptyHint.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        emptyHint.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void initDataDelay() {
        loadCertificates();
    }
}
