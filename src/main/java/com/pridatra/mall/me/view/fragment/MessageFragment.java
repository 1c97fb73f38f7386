/*
 * Shows a paged, pull-to-refresh list of messages of the type passed in the arguments, and opens a
 * message's link or route when it is tapped. initDataDelay builds the adapter over the shared
 * messages list and starts the first load. Pull-down and a RefreshEvent3 of type -1 restart from
 * page one, and pull-up fetches the next page. loadGeneration tags each request so that replies to
 * a superseded reload are dropped. Tapping an unread message marks it read locally and then on the
 * server, and a successful server call triggers a reload.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.event.RefreshEvent3;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.me.adapter.MessageAdapter;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.MessageListResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
  /**
   * Comes from the "message" argument. The value "privateLetter" shows the empty state and skips
   * every load. A missing key yields null, which never equals that value.
   */
  private String messageType = "";

  /**
   * Shared with the adapter. handleResponse changes it in place and then notifies the adapter.
   */
  private ArrayList<MessageListResponse.ResultListBean> messages;
  private MessageAdapter adapter;

  private String userId;  // 用户Id

  @BindView(R.id.lv_message) PullToRefreshListView ptrlv;
  private int page = 1;
  private final int pageSize = 20;
  /**
   * Bumped on each reset. A reply whose captured generation differs is ignored in onSuccess and
   * onError.
   */
  private int loadGeneration = 0;

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
    if(getArguments() != null) {
      messageType = getArguments().getString("message");
    }
    baseLayout.setTopBarVisibility(false, false);
    registerEventBus();
    if("privateLetter".equals(messageType)) { // 私信没有数据
      baseLayout.setVisibility(View.GONE);
      baseLayout.showDefaultEmpty("抱歉，没有消息哦");
    }
    View view = inflater.inflate(R.layout.fragment_message, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) ///响应更新EventBus
  public void onRefreshEvent(RefreshEvent3 event) {
    if (event.type == -1 && !"privateLetter".equals(messageType)) { // 如果是私信就不加载了
      resetAndLoad();
    }
  }

  @Override protected void setListener() {
    ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each gesture disables the other one. beforeSuccessAndError turns pull-down back on,
        // while pull-up stays off until handleResponse sees a full page.
        ptrlv.setPullLoadEnable(false);
        resetAndLoad();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ptrlv.setPullRefreshEnable(false);
        loadMessages();
      }
    });
    ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // List positions run one ahead of adapter indices, so position 1 maps to messages[0].
        // Position 0, or any index past the end, is ignored.
        position -= 1;
        if (position >= 0 && position < adapter.getCount()) {
          String redirectUrl = adapter.getMessages().get(position).redirectUrl;
          String jumpType = adapter.getMessages().get(position).jumpType; // 点击后直接跳转的类型
          String msgNo = adapter.getMessages().get(position).msgNo;

          boolean isRead = adapter.getMessages().get(position).isRead; // 是否已读

          // The read flag is set locally and the list redrawn before the server call, so the item
          // still looks read if markAsRead fails.
          if(UserManager.getInstance().isLoggedIn() && !isRead) { // 直接改标为已读，再请求
            adapter.getMessages().get(position).isRead = true;
            adapter.notifyDataSetChanged();
            markAsRead(msgNo);
          }

          // A non-empty redirectUrl wins unless the message isOver. Otherwise a non-empty jumpType
          // is routed, and with neither, nothing opens.
          if(StringUtils.isNotEmpty(redirectUrl) && !adapter.getMessages().get(position).isOver) {
            CustomWebViewActivity.start(mBaseContext, redirectUrl, null);
          } else if(StringUtils.isNotEmpty(jumpType)) {
            UrlRouter.navigate(getContext(), jumpType, "", "");
          }
        }
        NBSActionInstrumentation.onItemClickExit();
      }
    });
  }

  @Override public void initDataDelay() {
    messages = new ArrayList<>();
    adapter = new MessageAdapter(mBaseContext, messages);
    ptrlv.setAdapter(adapter);
    ptrlv.setPullRefreshEnable(true);
    ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
    // Mode BOTH allows both gestures, but pull-up stays disabled until a first page of at least
    // pageSize items arrives.
    ptrlv.setPullLoadEnable(false);
    ptrlv.setScrollingWhileRefreshingEnabled(true);
    ptrlv.getRefreshableView().setDividerHeight(ScreenUtils.dp2px(8.0F));

    userId = UserManager.getInstance().getUserId();
    if(!"privateLetter".equals(messageType)) { // 私信没有数据
      resetAndLoad();
    }
  }

  // 重置，并加载第一页数据
  private void resetAndLoad() {
    page = 1;
    loadGeneration++;
    loadMessages();
  }

  // 分页加载消息
  private void loadMessages() { ///加载消息
    // Captures the generation at send time. Pull-up does not bump it, so a pull-down started in
    // the meantime discards the pending page.
    final int generation = loadGeneration;
    AuthApi.getMessageList(mBaseContext, page + "", pageSize + "", userId, new BaseRequestAgent.ExpandResponseListener() {
      @Override public void onSuccess(BaseBean baseBean) {
        if (generation != loadGeneration) {
          return;
        }
        MessageListResponse response = (MessageListResponse) baseBean;
        handleResponse(response);
      }

      // Not guarded by generation, so even a stale reply stops the refresh indicator and turns
      // pull-down back on.
      @Override public void beforeSuccessAndError() {
        ptrlv.setPullRefreshEnable(true);
        ptrlv.onRefreshComplete();
      }

      public void handleResponse(MessageListResponse response) {
        /// 响应消息列表加载
        ptrlv.setPullLoadEnable(false);
        // An empty first page clears the list and shows the empty state. An empty later page only
        // shows the end marker.
        if (page == 1 && (response.data == null || AppUtils.isEmpty(response.data.resultList))) {
          messages.clear();
          baseLayout.setVisibility(View.GONE);
          baseLayout.showDefaultEmpty("抱歉，没有消息哦");
        }
        if(page != 1 && (response.data == null || AppUtils.isEmpty(response.data.resultList))) {
          ptrlv.showEnd("没有更多数据了");
        }
        if (response.data != null && AppUtils.isNotEmpty(response.data.resultList)) {
          if (page == 1) {
            messages.clear();
          }

          // With pageSize 20, a first reply of 20 items leaves 20 messages, page 2 and pull-up on.
          // A second reply of 7 items shows the end marker and leaves 27 messages and page 3.
          if (response.data.resultList.size() >= pageSize) {
            ptrlv.setPullLoadEnable(true);
          } else {
            ptrlv.showEnd("没有更多数据了");
          }

          page++;
          messages.addAll(response.data.resultList);
        }
        adapter.notifyDataSetChanged();
      }

      @Override public void onError(BaseBean baseBean) {
        if (generation != loadGeneration) {
          return;
        }
        CommonLoadingView.showErrorToast(baseBean);
        baseLayout.setVisibility(View.GONE);
        baseLayout.showDefaultEmpty("抱歉，没有消息哦");
      }
    });
  }

  // 点击项后，标记已读
  private void markAsRead(String msgNo) {
    AuthApi.markMessageRead(msgNo, userId, new BaseRequestAgent.ResponseListener<BaseBean>() {
      @Override public void onSuccess(BaseBean baseBean) {
        // Posting RefreshEvent3(-1) makes onRefreshEvent reload from page one. Failures are
        // ignored, and the local read flag stays set.
        EventBusHelper.post(new RefreshEvent3(-1));
      }

      @Override public void onError(BaseBean baseBean) {

      }
    });
  }
}
