/*
 * Shows one order's logistics history. start packs the order number and image URL into the intent,
 * initView binds an adapter over traceList, and setData loads the product image, prints the order
 * number and asks the server for the trace. A successful reply refills traceList in reverse and
 * refreshes the adapter. showTrace then picks between the list and the empty page. traceList is
 * the state that the request callbacks and the adapter share.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.OrderTraceResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单跟踪：商品图与订单编号，物流记录最新的在上；物流记录为空时显示空页面。
 */
@NBSInstrumented
public class OrderTraceActivity extends BaseActivity {

    ImageView ivIcon;
    TextView tvStatus;
    TextView tvOrderNo;
    ListView lvTrace;
    CommonLoadingView clvEmpty;
    LinearLayout llListView;

    /**
     * These are the rows the list adapter shows. The list is refilled whole on each successful
     * reply, and showTrace reads it to choose between the list and the empty page.
     */
    private final List<OrderTraceResponse.LogisticsInfoBean> traceList = new ArrayList<>();

    /**
     * The extra keys "orderNo" and "src" must match the keys setData reads back.
     */
    public static void start(Activity activity, String orderNo, String iconUrl) {
        Intent intent = new Intent(activity, OrderTraceActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("src", iconUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_trace);
        baseLayout.setTitle("订单跟踪");
        // The cancel button in this layout has no role on the trace screen, so it is hidden.
        findViewById(R.id.btn_cancel_order).setVisibility(View.GONE);
        lvTrace.setAdapter(new BaseListAdapter<OrderTraceResponse.LogisticsInfoBean>(mBaseContext, R.layout.lv_trace_item, traceList) {
            @Override
            protected void convert(ViewHolder holder, OrderTraceResponse.LogisticsInfoBean item, int position) {
                holder.setText(R.id.tv_content, item.content);
                holder.setText(R.id.tv_time, item.msgTime);
                // Only row 0, the newest record after the reversal in onSuccess, is drawn dark
                // with a blue dot; every other row is grey. For example, three records give one
                // dark row and two grey ones.
                int color = getResources().getColor(position == 0 ? R.color.color_343434 : R.color.color_b1b1b1);
                holder.setTextColor(R.id.tv_content, color);
                holder.setTextColor(R.id.tv_time, color);
                holder.setImageResource(R.id.iv_circle, position == 0 ? R.drawable.ic_circle_blue : R.drawable.ic_circle_grey);
            }
        });
    }

    @Override
    public void setData() {
        ImageUtils.displayImageDefault(getIntent().getStringExtra("src"), ivIcon);
        tvOrderNo.setText("订单编号：" + getIntent().getStringExtra("orderNo"));
        AuthApi.queryOrderLogistics(this, getIntent().getStringExtra("orderNo"), new BaseRequestAgent.ResponseListener<OrderTraceResponse>() {
            @Override
            public void onSuccess(OrderTraceResponse response) {
                // The list is cleared before the null check, so a reply with no data or an empty
                // logisticsInfo ends as an empty list and shows the empty page instead of old
                // rows.
                traceList.clear();
                if (response.data != null && AppUtils.isNotEmpty(response.data.logisticsInfo)) {
                    traceList.addAll(response.data.logisticsInfo);
                    // Reversing puts the server's last entry first: records [A, B, C] become [C,
                    // B, A], and C is the row that is highlighted.
                    Collections.reverse(traceList);
                }
                ((BaseAdapter) lvTrace.getAdapter()).notifyDataSetChanged();
                showTrace();
            }

            @Override
            public void onError(BaseBean error) {
                // traceList is left as it was. An error on the first load therefore shows the
                // empty page, and an error after a good load keeps the old rows.
                CommonLoadingView.showErrorToast(error);
                showTrace();
            }
        });
    }

    private void showTrace() {
        // The list container and the empty view always get opposite visibility.
        llListView.setVisibility(traceList.isEmpty() ? View.GONE : View.VISIBLE);
        clvEmpty.setVisibility(traceList.isEmpty() ? View.VISIBLE : View.GONE);
        if (traceList.isEmpty()) {
            clvEmpty.showEmpty("抱歉，没有任何物流信息", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
