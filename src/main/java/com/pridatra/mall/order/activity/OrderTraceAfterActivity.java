/*
 * Shows the after-sale trace for one order. start() passes the order number and an icon URL as
 * extras. initView builds the list adapter and hides the content area. setData reads those extras
 * and requests the trace from AuthApi: on success the entries are reversed into traceList, the
 * header is filled, the cancel button is shown only for status 0, 1 or 4, and the content is
 * revealed; on error the base layout shows the error. Every lifecycle override wraps its super
 * call in instrumentation hooks.
 */
package com.pridatra.mall.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.OrderTraceAfterResponse;
import com.pridatra.mall.order.OrderStatusHelper;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.dialog.ConfirmDialog;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后跟踪
 */
@NBSInstrumented
public class OrderTraceAfterActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.lv_trace)
    ListView lvTrace;
    @BindView(R.id.clv_empty)
    CommonLoadingView clvEmpty;
    /**
     * Renders traceList through convert below; it holds the same list object, so filling traceList
     * and calling notifyDataSetChanged is how rows change.
     */
    private BaseListAdapter<OrderTraceAfterResponse.LogisticsInfoBean> traceAdapter;
    /**
     * showData only appends to this list and never clears it.
     */
    private ArrayList<OrderTraceAfterResponse.LogisticsInfoBean> traceList;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.ll_listView)
    LinearLayout llListView;
    /**
     * Stays empty until setData reads the extra, and getStringExtra gives null if the extra is
     * absent; cancelAfterSale sends whatever value this holds.
     */
    private String orderNo = "";
    private String iconUrl = "";

    /**
     * The extra keys "orderNo" and "src" must match the keys setData reads back.
     */
    public static void start(Activity context, String orderNo, String iconUrl) {
        Intent intent = new Intent(context, OrderTraceAfterActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("src", iconUrl);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_trace);
        baseLayout.setTitle("售后跟踪");
        // 隐藏内容区域，等数据返回显示
        baseLayout.setContentVisibiy(View.GONE);
        /* 初始化售后跟踪列表 */
        traceList = new ArrayList<>();
        // Rows arrive newest-first after reverseList, so position 0 is the entry drawn as current.
        traceAdapter = new BaseListAdapter<OrderTraceAfterResponse.LogisticsInfoBean>(mBaseContext, R.layout.lv_trace_item, traceList) {

            @Override
            protected void convert(ViewHolder holder, final OrderTraceAfterResponse.LogisticsInfoBean item, int position) {
                holder.setText(R.id.tv_content, item.content);
                holder.setText(R.id.tv_time, item.msgTime);
                // The first row gets the blue circle and the darker text colour; every other row
                // gets the grey circle and the lighter colour.
                if (position == 0) {
                    holder.setVisible(R.id.view_up_line);
                    holder.setTextColor(R.id.tv_content, OrderTraceAfterActivity.this.getResources().getColor(R.color.color_343434));
                    holder.setTextColor(R.id.tv_time, OrderTraceAfterActivity.this.getResources().getColor(R.color.color_343434));
                    holder.setImageResource(R.id.iv_circle, R.drawable.ic_circle_blue);
                } else {
                    holder.setImageResource(R.id.iv_circle, R.drawable.ic_circle_grey);
                    holder.setTextColor(R.id.tv_content, OrderTraceAfterActivity.this.getResources().getColor(R.color.color_b1b1b1));
                    holder.setTextColor(R.id.tv_time, OrderTraceAfterActivity.this.getResources().getColor(R.color.color_b1b1b1));
                    holder.setVisible(R.id.view_up_line, true);

                }

            }
        };
        lvTrace.setAdapter(traceAdapter);
        // A click only opens the confirmation dialog; nothing is sent until the user confirms.
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancelAfterSale();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Confirm sends the cancel request and closes the dialog at once, without waiting for the
     * reply. On success with a non-empty message it toasts the message and finishes the screen. A
     * null bean or an empty message does nothing, so the screen stays open. On error a non-empty
     * message is toasted.
     */
    private void cancelAfterSale() {
        final ConfirmDialog dialog = new ConfirmDialog(mBaseContext);
        dialog.setContent("售后申请只能提交一次，确认取消？");
        dialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                AuthApi.cancelAfterSale(mBaseContext, "SC", orderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.message)) {
                            return;
                        }
                        ToastUtils.showLongToast(bean.message);
                        finish();
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.message)) {
                            return;
                        }
                        ToastUtils.showLongToast(bean.message);
                    }
                });
                // This runs right after the request is queued, so the dialog is gone before the
                // response arrives.
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setData() {
        // The extras are read here, not in initView, and this is what sets orderNo for both this
        // request and a later cancel.
        orderNo = getIntent().getStringExtra("orderNo");
        iconUrl = getIntent().getStringExtra("src");
        AuthApi.getAfterSaleTrace(mBaseContext, "SC", UserManager.getInstance().getUserId(), orderNo, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The success bean is cast directly, so a response of another type would throw
                // ClassCastException here.
                showData((OrderTraceAfterResponse) bean);
            }

            private void showData(OrderTraceAfterResponse bean) {
                // A non-empty list hides the empty view and shows the list container; otherwise
                // the reverse happens and the empty message is shown.
                if (AppUtils.isNotEmpty(bean.data.afterSaleInfo)) {
                    clvEmpty.setVisibility(View.GONE);
                    llListView.setVisibility(View.VISIBLE);
                    // For example, a server list [a, b, c] is added as [c, b, a], so c sits at the
                    // top and is highlighted.
                    traceList.addAll(reverseList(bean.data.afterSaleInfo));
                    traceAdapter.notifyDataSetChanged();
                } else {
                    clvEmpty.setVisibility(View.VISIBLE);
                    llListView.setVisibility(View.GONE);
                    clvEmpty.showEmpty("抱歉，没有任何信息", "");
                }
                // The icon and status are set in both branches, so the header appears even when
                // there are no trace entries.
                ImageUtils.displayImageDefault(iconUrl, ivIcon);
                tvStatus.setText(OrderStatusHelper.getStatusText(bean.data.status));

                // The order-number line is only set for a non-empty value; otherwise it keeps its
                // layout text.
                if (StringUtils.isNotEmpty(bean.data.orderNo)) {
                    tvOrderNo.setText("订单编号：" + bean.data.orderNo);
                }

                // The cancel button is visible only for status 0, 1 or 4; any other status hides
                // it.
                if (bean.data.status == 0 || bean.data.status == 1 || bean.data.status == 4) {
                    btnCancelOrder.setVisibility(View.VISIBLE);
                } else {
                    btnCancelOrder.setVisibility(View.GONE);
                }

                // Reveals the content hidden in initView, and only once the whole response has
                // been applied.
                baseLayout.setContentVisibiy(View.VISIBLE);

            }

            @Override
            public void onError(BaseBean bean) {
                // On error the content stays hidden and the base layout shows the error state.
                baseLayout.showError(bean);
            }
        });

    }

    /**
     * Builds a new list by walking the input from its last index down to 0, leaving the input
     * unchanged; an empty input gives an empty list.
     */
    private ArrayList<OrderTraceAfterResponse.LogisticsInfoBean> reverseList(List<OrderTraceAfterResponse.LogisticsInfoBean> infoBeen) {
        ArrayList<OrderTraceAfterResponse.LogisticsInfoBean> logisticsInfoBeen = new ArrayList<>();
        for (int i = infoBeen.size() - 1; i >= 0; i--) {
            logisticsInfoBeen.add(infoBeen.get(i));
        }
        return logisticsInfoBeen;
    }

    /**
     * Starts tracing before super.onCreate, so initialisation done by the base class falls inside
     * the traced span.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Only notifies the state monitor before super.onStop; there is no end hook here.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
