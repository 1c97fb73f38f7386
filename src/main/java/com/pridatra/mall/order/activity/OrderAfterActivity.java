/*
 * Shows one ordered item and lets the user pick an after-sale service type and a return method
 * before going on to the next step. start passes the order detail as a serializable extra.
 * initView reads it, fills the product header through bindOrderDetail, and queues a one-time
 * request for the available types. setData and showAfterSaleTypes each rebuild the two tag groups
 * inside llContainer, and taps in those groups write afterSaleCode and backTypeCode. The taps
 * enable the next button when both codes are set, and onClick checks them again before it passes
 * orderNo, both codes and skuCode to OrderAfterInfoActivity.
 */
package com.pridatra.mall.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.bean.response.AfterSaleTypeResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.order.presenter.AfterSaleTypePresenter;
import com.pridatra.mall.order.view.AfterSaleTypeView;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

/**
 * Implements AfterSaleTypeView so the presenter can hand back the type lists through
 * showAfterSaleTypes. The BindView fields are attached to views from the layout set in initView.
 */
@NBSInstrumented
public class OrderAfterActivity extends BasePermissionActivity implements AfterSaleTypeView {

    @BindView(R.id.iv_picture)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_goods_specs)
    TextView tvGoodsSpecs;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_next)
    ClickEnabledTextView tvNext;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Created in initView and handed to the base class by initPresenters; it is null until
     * initView runs.
     */
    private AfterSaleTypePresenter presenter;
    private OrderDetailResponse orderDetail;
    /**
     * Copied from the order detail. The value 0 selects the resized image path and is the only
     * order type that can show the quantity row.
     */
    private int orderType;
    /**
     * Set whenever both image parts are present. For order types other than 0 it still holds the
     * resized path, while a different URL is the one displayed.
     */
    private String imageUrl;
    private String orderNo;
    /**
     * -1 means no service type has been tapped yet. Both tag listeners and checkNextEnabled test
     * for this value.
     */
    private int afterSaleCode = -1; //选中的服务类型编码
    /**
     * -1 means no return method has been tapped yet. It is checked the same way as afterSaleCode.
     */
    private int backTypeCode = -1; //选中的售后方式编码
    /**
     * Taken from the order's skuInfo. It stays null when the intent carries no detail or the
     * detail has no skuInfo, and it is sent both to the type request and to the next screen.
     */
    private String skuCode;

    /**
     * The detail travels as a Serializable extra under the key orderDetail, which is the key
     * initView reads back.
     */
    public static void start(Activity activity, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(activity, OrderAfterActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_after);
        baseLayout.setTitle("售后申请");
        presenter = new AfterSaleTypePresenter(this);
        // A missing extra leaves orderDetail, orderNo and skuCode null. The header then stays as
        // the layout draws it, but the type request below still runs, with null arguments.
        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("orderDetail");
        if (orderDetail != null) {
            skuCode = orderDetail.skuInfo != null ? orderDetail.skuInfo.skuCode : null;
            orderNo = orderDetail.orderNo;
            bindOrderDetail(orderDetail);
        }
        // The type request waits until the main thread's message queue has no pending work, so it
        // starts after the setup messages already queued. queueIdle returns false, which removes
        // the handler, so each initView call makes the request once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AppLogger.debug("skuCode-->" + skuCode + "--orderNo-->" + orderNo);
                presenter.loadAfterSaleTypes(orderNo, skuCode);
                return false;
            }
        });
    }

    /**
     * Returns the instance built in initView. If the base class reads this before initView has
     * run, the array holds null.
     */
    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    /**
     * Builds a fixed local pair of service types (codes 10 and 20) and return methods (codes 40
     * and 4). It renders them with the same group builders that showAfterSaleTypes uses for the
     * server lists.
     */
    @Override
    public void setData() {
        //本地默认的服务类型和售后方式
        ArrayList<AfterSaleTypeResponse.afterTypes> after_sale_types = new ArrayList<>();
        AfterSaleTypeResponse.afterTypes afterTypes = new AfterSaleTypeResponse.afterTypes();
        afterTypes.code = 10;
        afterTypes.name = "退货";
        after_sale_types.add(afterTypes);
        AfterSaleTypeResponse.afterTypes afterTypes2 = new AfterSaleTypeResponse.afterTypes();
        afterTypes2.code = 20;
        afterTypes2.name = "换货";
        after_sale_types.add(afterTypes2);

        ArrayList<AfterSaleTypeResponse.backTypes> backToJD_types = new ArrayList<>();
        AfterSaleTypeResponse.backTypes backTypes = new AfterSaleTypeResponse.backTypes();
        backTypes.code = 40;
        backTypes.name = "客户发货";
        backToJD_types.add(backTypes);
        AfterSaleTypeResponse.backTypes backTypes2 = new AfterSaleTypeResponse.backTypes();
        backTypes2.code = 4;
        backTypes2.name = "上门取件";
        backToJD_types.add(backTypes2);
        new AfterSaleTypeResponse(after_sale_types, backToJD_types);

        // Clearing first stops the groups from piling up when both this method and
        // showAfterSaleTypes render into the container.
        llContainer.removeAllViews();
        addAfterSaleTypeGroup(-1, "服务类型", after_sale_types);
        addBackTypeGroup(-1, "售后方式", backToJD_types);
    }

    /**
     * Receives the presenter's response and replaces any groups on screen with the server's two
     * lists. afterSaleCode and backTypeCode are not reset here, so a code tapped before the
     * replacement still counts when next is checked.
     */
    @Override
    public void showAfterSaleTypes(AfterSaleTypeResponse response) {
        llContainer.removeAllViews();
        addAfterSaleTypeGroup(-1, "服务类型", response.after_sale_types);
        addBackTypeGroup(-1, "售后方式", response.backToJD_types);
    }

    /**
     * Fills the product header from skuInfo. When skuInfo is null, only orderType is recorded.
     */
    private void bindOrderDetail(OrderDetailResponse orderDetail) {
        this.orderType = orderDetail.orderType;
        if (orderDetail.skuInfo != null) {
            // Both image parts must be non-empty. For order type 0, srcIp H and src a.jpg give the
            // resized path H/s400x400fdfs/a.jpg. Other order types load H/a.jpg instead.
            if (StringUtils.isNotEmpty(orderDetail.skuInfo.src) && StringUtils.isNotEmpty(orderDetail.skuInfo.srcIp)) {
                imageUrl = orderDetail.skuInfo.srcIp + "/s400x400fdfs/" + orderDetail.skuInfo.src;
                if (orderType == 0) {
                    ImageUtils.displayImageDefault(imageUrl, ivGoods);
                } else {
                    ImageUtils.displayImageDefault(orderDetail.skuInfo.srcIp + "/" + orderDetail.skuInfo.src, ivGoods);
                }
            }
            tvName.setText(orderDetail.skuInfo.name);
            // Each spec appends its alias, a full-width colon, its value and two spaces, so
            // Color/Red and Size/L give "Color：Red  Size：L  ". With no specs the row turns
            // INVISIBLE, so it still takes up its space.
            if (AppUtils.isNotEmpty(orderDetail.skuInfo.goodsSpecs)) {
                String goodsSpecs = "";
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean goodsSpecsBean : orderDetail.skuInfo.goodsSpecs) {
                    goodsSpecs += goodsSpecsBean.specAlias + "：" + goodsSpecsBean.specValue + "  ";
                }
                tvGoodsSpecs.setText(goodsSpecs);
            } else {
                tvGoodsSpecs.setVisibility(View.INVISIBLE);
            }
            // The price string comes from StringUtils.formatPrice and is drawn with a "¥ " prefix,
            // using the same colour for both parts.
            AppUtils.setPriceText(tvSalePrice, "¥ ", StringUtils.formatPrice(orderDetail.skuInfo.salePrice), "", 19, 13, R.color.color_474747, R.color.color_474747);
            // The quantity row is shown only for order type 0 with a positive quantity, for
            // example "×2". Otherwise it is GONE and gives up its space.
            if (orderDetail.orderType == 0 && orderDetail.skuInfo.quantity > 0) {
                tvQuantity.setVisibility(View.VISIBLE);
                tvQuantity.setText("×" + orderDetail.skuInfo.quantity);
            } else {
                tvQuantity.setVisibility(View.GONE);
            }
            skuCode = orderDetail.skuInfo.skuCode;
        }


    }

    /**
     * Inflates one labelled tag row, shows the name of each afterTypes entry as a tag, and appends
     * the row to llContainer. index is the preselected position; both callers pass -1, which
     * matches no entry.
     */
    private void addAfterSaleTypeGroup(final int index, String param, final ArrayList<AfterSaleTypeResponse.afterTypes> list) {
        final View rootLayout = View.inflate(mBaseContext, R.layout.sv_specification_item, null);
        final TagFlowLayout flowLayout = (TagFlowLayout) rootLayout.findViewById(R.id.tf_specification);
        TextView tvParam = (TextView) rootLayout.findViewById(R.id.tv_param);
        tvParam.setText(param);
        final TagAdapter<AfterSaleTypeResponse.afterTypes> adapter = new TagAdapter<AfterSaleTypeResponse.afterTypes>(list) {
            @Override
            public View getView(FlowLayout parent, int position, AfterSaleTypeResponse.afterTypes s) {
                return createView(parent, position, s);
            }

            public View createView(FlowLayout parent, int position, AfterSaleTypeResponse.afterTypes afterTypes) {
                TextView tv = (TextView) LayoutInflater.from(mBaseContext).inflate(R.layout.flowlayout_params_item, flowLayout, false);
                tv.setText(afterTypes.name);
                return tv;
            }
        };
        adapter.setSelectedList(new int[]{index});
        flowLayout.setAdapter(adapter);
        // A tap records the tapped entry's code and enables next only if a return method already
        // has a code. Example: tapping code 10 first leaves next disabled, and tapping a return
        // method afterwards enables it through the other group's listener. isSelected is not read,
        // so the stored code is always that of the last tapped tag.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, boolean isSelected, FlowLayout parent) {
                AppLogger.debug(position + "--name-->" + list.get(position).name + "--code->" + list.get(position).code);
                afterSaleCode = list.get(position).code;
                if (backTypeCode == -1) {
                    tvNext.setClickEnabled(false);
                } else {
                    tvNext.setClickEnabled(true);
                }
                return false;
            }
        });
        // Selection changes are not used; the chosen code is kept by the click listener above.
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        llContainer.addView(rootLayout);
    }

    /**
     * Works like addAfterSaleTypeGroup but for the return method list. Its tap listener writes
     * backTypeCode and checks afterSaleCode instead.
     */
    private void addBackTypeGroup(final int index, String param, final ArrayList<AfterSaleTypeResponse.backTypes> list) {
        final View rootLayout = View.inflate(mBaseContext, R.layout.sv_specification_item, null);
        final TagFlowLayout flowLayout = (TagFlowLayout) rootLayout.findViewById(R.id.tf_specification);
        TextView tvParam = (TextView) rootLayout.findViewById(R.id.tv_param);
        tvParam.setText(param);
        final TagAdapter<AfterSaleTypeResponse.backTypes> adapter = new TagAdapter<AfterSaleTypeResponse.backTypes>(list) {
            @Override
            public View getView(FlowLayout parent, int position, AfterSaleTypeResponse.backTypes s) {
                return createView(parent, position, s);
            }
            public View createView(FlowLayout parent, int position, AfterSaleTypeResponse.backTypes backTypes) {
                TextView tv = (TextView) LayoutInflater.from(mBaseContext).inflate(R.layout.flowlayout_params_item, flowLayout, false);
                tv.setText(backTypes.name);
                return tv;
            }
        };
        adapter.setSelectedList(new int[]{index});
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, boolean isSelected, FlowLayout parent) {
                AppLogger.debug(position + "--name-->" + list.get(position).name + "--code->" + list.get(position).code);
                // Example: with afterSaleCode already 20, tapping code 4 here stores 4 and enables
                // next.
                backTypeCode = list.get(position).code;
                if (afterSaleCode == -1) {
                    tvNext.setClickEnabled(false);
                } else {
                    tvNext.setClickEnabled(true);
                }
                return false;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        llContainer.addView(rootLayout);
    }

    /**
     * Reached through the view binding's click listener for tv_next. The inherited onClick runs
     * first, and the next screen opens only when checkNextEnabled confirms that both codes are
     * set.
     */
    @Override
    @OnClick({R.id.tv_next})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                if (checkNextEnabled()) {
                    OrderAfterInfoActivity.start(mBaseContext, orderNo, afterSaleCode, backTypeCode, skuCode);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Disables the button first, then re-enables it and returns true only when neither code is -1,
     * so the button state matches the codes after every check. For example, afterSaleCode 20 with
     * backTypeCode -1 returns false and leaves the button disabled.
     */
    private boolean checkNextEnabled() {
        tvNext.setClickEnabled(false);
        if (backTypeCode == -1) {
            return false;
        }
        if (afterSaleCode == -1) {
            return false;
        }
        tvNext.setClickEnabled(true);
        return true;
    }

    /**
     * Tracing starts before the base onCreate so that the base class's setup falls inside the
     * trace. The end mark follows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reports the key code to instrumentation, then leaves the handling to the inherited method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This override and those below it wrap each super call in instrumentation marks. onStart and
     * onStop also notify the application state monitor.
     */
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
     * Only the stop notice is sent, before the super call; no end mark follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
