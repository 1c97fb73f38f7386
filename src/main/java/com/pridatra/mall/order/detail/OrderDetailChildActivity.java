/*
 * Displays one child order's detail. setData creates the presenter and asks it to load the order
 * whose number came in the intent extra. The presenter then calls back the show* methods, which
 * fill each section and switch views between VISIBLE and GONE. Button clicks go back to presenter
 * actions, and the pay and cancel actions pass the orderNo given through setOrderNo. A private
 * ticker on the main looper rewrites the remaining-time text once a second, and onDestroy stops
 * it. The lifecycle overrides wrap their super calls with calls to the imported instrumentation
 * agent.
 */
package com.pridatra.mall.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * @desc 子订单详情视图
 */

@NBSInstrumented
public class OrderDetailChildActivity extends BaseActivity implements OrderDetailContract.OrderDetailView {
    @BindView(R.id.tv_shopping_order_no)
    TextView mTvShoppingOrderNo;//商品订单编号
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;//订单状态
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;//订单创建时间
    @BindView(R.id.rv_shopping_view_info)
    RecyclerView mRvShoppingViewInfo;//商品列表
    @BindView(R.id.rv_shopping_child_order)
    RecyclerView mRvShoppingChildOrder;//搭配商品列表
    @BindView(R.id.rv_screen_insurance)
    RecyclerView mRvScreenInsurance;//屏幕保险商品列表
    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;//商品总金额
    @BindView(R.id.container_freight)
    RelativeLayout mContainerFreight;//运费容器
    @BindView(R.id.tv_freight)
    TextView mTvFreight;//运费
    @BindView(R.id.tv_activity_discount)
    TextView mTvActivityDiscount;//活动优惠
    @BindView(R.id.container_activity_discount)
    ViewGroup mContainerActivityDiscount;//活动优惠容器
    @BindView(R.id.container_full_real_pay)
    RelativeLayout mContainerFullRealPay;//实付容器(全款)
    @BindView(R.id.tv_full_real_pay)
    TextView mTvFullRealPay;//实付(全款)
    @BindView(R.id.container_aihua)
    LinearLayout mContainerAihua;//爱花容器
    @BindView(R.id.container_credit_real_pay)
    RelativeLayout mContainerCreditRealPay;//实付容器（分期）
    @BindView(R.id.tv_credit_real_pay)
    TextView mTvCreditRealPay;//实付（爱花）
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount;//首付金额
    @BindView(R.id.rv_installment_list)
    RecyclerView mRvInstallmentList;//分期栏目
    @BindView(R.id.ll_repayment_detail_more)
    LinearLayout mLlRepaymentDetailMore;//收起展示
    @BindView(R.id.rv_service)
    RecyclerView mRvService;//商品服务
    @BindView(R.id.container_service)
    LinearLayout mContainerService;//服务容器

    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;

    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;//去支付
    @BindView(R.id.tv_go_down_payment)
    TextView mTvGoDownPayment;//支付首付
    @BindView(R.id.tv_trace_order)
    TextView mTvTraceOrder;//查看物流
    @BindView(R.id.tv_trace_sell)
    TextView mTvTraceSell;//售后进度
    @BindView(R.id.tv_audit_progress)
    TextView mTvAuditProgress;//审核进度
    @BindView(R.id.tv_apply_sell)
    TextView mTvApplySell;//申请售后
    @BindView(R.id.tv_confirm_message)
    TextView mTvMessageConfrim;//查看顺手买审核
    @BindView(R.id.tv_confirm_order)
    TextView mTvConfirmOrder;//确认收货
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;//取消订单
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;//支付方式

    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;//送货 安装 布局
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;//送货时间
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;//安装时间
    @BindView(R.id.tv_user_comments)
    TextView mTvUserComments;//备注
    @BindView(R.id.tv_order_remaining)
    TextView mTvOrderRemaining;//倒计时
    /**
     * Every adapter is created in initView. The show* callbacks use them without null checks,
     * except for infoAdapter in showOrderItems, so those callbacks rely on initView having run
     * first.
     */
    private OrderInsuranceAdapter insuranceAdapter;
    private OrderChildOrderAdapter childOrderAdapter;
    private OrderInfoAdapter infoAdapter;
    private RepaymentAdapter installmentAdapter;
    private OrderExtraServiceAdapter extraServiceAdapter;
    private OrderDetailContract.OrderDetailPresenter presenter;
    private ConfirmDialog confirmDialog;
    /**
     * Starts as null and is set only by setOrderNo. The pay, down-payment and cancel actions read
     * it at click time.
     */
    private String orderNo;
    /**
     * Created lazily by showCountdown. showAutoConfirmRemaining and onDestroy stop it only if it
     * exists.
     */
    private CountDownTicker countDownTicker;

    /**
     * Stores the number under the key "EXTRA_ORDER_NO", which is the key setData reads back, so
     * the two strings must stay identical.
     */
    public static final void start(Context context, String shoppingOrderNo) {
        Intent starter = new Intent(context, OrderDetailChildActivity.class);
        starter.putExtra("EXTRA_ORDER_NO", shoppingOrderNo);
        context.startActivity(starter);
    }

    /**
     * Gives each RecyclerView a vertical LinearLayoutManager and its own adapter. The matching
     * show* callbacks later feed these adapters. The child-order list starts hidden.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.shopping_activity_detail);
        this.baseLayout.setTitle("订单详情");
        this.mRvScreenInsurance.setLayoutManager(new LinearLayoutManager(this));
        this.insuranceAdapter = new OrderInsuranceAdapter();
        this.mRvScreenInsurance.setAdapter(this.insuranceAdapter);
        this.mRvShoppingChildOrder.setLayoutManager(new LinearLayoutManager(this));
        this.childOrderAdapter = new OrderChildOrderAdapter();
        this.mRvShoppingChildOrder.setAdapter(this.childOrderAdapter);
        this.mRvShoppingChildOrder.setVisibility(View.GONE);
        this.mRvShoppingViewInfo.setLayoutManager(new LinearLayoutManager(this));
        this.infoAdapter = new OrderInfoAdapter(this.getAct());
        this.mRvShoppingViewInfo.setAdapter(this.infoAdapter);
        this.mRvInstallmentList.setLayoutManager(new LinearLayoutManager(this));
        this.installmentAdapter = new RepaymentAdapter();
        this.mRvInstallmentList.setAdapter(this.installmentAdapter);
        this.mRvService.setLayoutManager(new LinearLayoutManager(this));
        this.extraServiceAdapter = new OrderExtraServiceAdapter();
        this.mRvService.setAdapter(this.extraServiceAdapter);
    }

    /**
     * The order number from the intent goes only to the presenter. The orderNo field used by the
     * action buttons is filled later through setOrderNo.
     */
    @Override
    public void setData() {
        this.presenter = new OrderDetailPresenter(this);
        String shoppingOrderNo = this.getIntent().getStringExtra("EXTRA_ORDER_NO");
        this.presenter.loadOrderDetail(shoppingOrderNo);
    }

    /**
     * Removes queued tick messages before teardown. Otherwise the main-looper handler would keep
     * rescheduling itself and writing to this activity's text view after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (this.countDownTicker != null) {
            this.countDownTicker.stop();
        }
        super.onDestroy();
    }

    /**
     * Maps each bound view id to one presenter action. The repayment "more" toggle is one-way: it
     * clears the adapter's item limit and hides itself.
     */
    @OnClick({R.id.ll_repayment_detail_more, R.id.tv_go_pay, R.id.tv_go_down_payment, R.id.tv_trace_order, R.id.tv_apply_sell, R.id.tv_audit_progress, R.id.tv_confirm_message, R.id.tv_confirm_order, R.id.tv_trace_sell, R.id.tv_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.container_shopping_info:
                this.presenter.openShoppingInfo();
                break;
            case R.id.ll_repayment_detail_more:
                this.installmentAdapter.setLimitItems(false);
                this.installmentAdapter.notifyDataSetChanged();
                this.mLlRepaymentDetailMore.setVisibility(View.GONE);
                break;
            case R.id.tv_go_pay:
                this.presenter.pay(orderNo);
                break;
            case R.id.tv_go_down_payment:
                this.presenter.payDownPayment(orderNo);
                break;
            case R.id.tv_trace_order:
                this.presenter.traceOrder();
                break;
            case R.id.tv_trace_sell:
                this.presenter.traceAfterSale();
                break;
            case R.id.tv_audit_progress:
                this.presenter.viewAuditProgress();
                break;
            case R.id.tv_apply_sell:
                this.presenter.applyAfterSale();
                break;
            case R.id.tv_confirm_message:
                this.presenter.viewConfirmMessage();
                break;
            case R.id.tv_confirm_order:
                this.presenter.confirmReceipt();
                break;
            case R.id.tv_cancel_order:
                this.showCancelDialog();
                break;
            default:
                break;
        }
    }

    /**
     * One dialog instance is reused across clicks. Its listener is replaced on each call, and
     * confirm cancels using the orderNo current at that moment, then dismisses the dialog.
     */
    private void showCancelDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.setContent("确认取消订单？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                OrderDetailChildActivity.this.presenter.cancelOrder(OrderDetailChildActivity.this.orderNo);
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
        this.confirmDialog.show();
    }

    /**
     * Left empty, so this screen shows no freight reduction.
     */
    @Override
    public void showFreightReduction(String freightReduce) {

    }

    /**
     * Left empty, so this screen shows no extra pay info.
     */
    @Override
    public void showExtPayInfo(OrderDetailResponse.ExtPayInfo payInfo) {

    }

    /**
     * orderStatus must not be null, because equals is called on it.
     */
    @Override
    public void showOrderNoStateAndTime(String orderNo, String orderStatus, String createTime) {
        this.mTvShoppingOrderNo.setText(orderNo);
        this.mTvOrderState.setText(orderStatus);
        this.mTvOrderCreateTime.setText(createTime);
        orderStatus.equals("待付款");
    }

    /**
     * A positive millis restarts the ticker from that value, dropping any tick still queued. Zero
     * or a negative value stops it and shows a fixed zero-minute closing text.
     */
    @Override
    public void showCountdown(long millis) {
        if (this.countDownTicker == null) {
            this.countDownTicker = new CountDownTicker();
        }
        if (millis > 0) {
            this.countDownTicker.start(millis);
        } else {
            this.countDownTicker.stop();
            this.mTvOrderRemaining.setVisibility(View.VISIBLE);
            this.mTvOrderRemaining.setText("剩0分钟自动关闭");
        }
    }

    /**
     * Stops the payment countdown first, so a queued tick cannot overwrite the auto-confirm text.
     * An empty or null remaining hides the line.
     */
    @Override
    public void showAutoConfirmRemaining(String remaining) {
        if (this.countDownTicker != null) {
            this.countDownTicker.stop();
        }
        if (TextUtils.isEmpty(remaining)) {
            this.mTvOrderRemaining.setVisibility(View.GONE);
        } else {
            this.mTvOrderRemaining.setVisibility(View.VISIBLE);
            this.mTvOrderRemaining.setText("剩" + remaining + "自动确认收货");
        }
    }

    /**
     * addrType 1 ignores address and shows the logged-in user's name and phone, with the SKU
     * detail on one ellipsized line. Otherwise a null address shows the add-address prompt
     * instead of the address block.
     */
    @Override
    public void showAddress(AddressListResponse address, int addrType, String skuDetail) {
        // The right arrow is hidden in every branch.
        this.mConfirmOrderAddressIcRight.setVisibility(View.GONE);
        if (addrType == 1) {
            this.mConfirmOrderAddressName.setText("姓名：" + UserManager.getInstance().getUserName());
            this.mConfirmOrderAddressPhone.setText(UserManager.getInstance().getPhone());
            this.mConfirmOrderAddressContent.setText("商品详情：" + skuDetail);
            this.mConfirmOrderAddressContent.setLines(1);
            this.mConfirmOrderAddressContent.setEllipsize(TextUtils.TruncateAt.END);
            this.mConfirmOrderAddressContent.setTextColor(this.getResources().getColor(R.color.color_363636));
            this.mConfirmOrderAddAddress.setVisibility(View.GONE);
            this.mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
            this.mAddressLogo.setVisibility(View.GONE);
        } else if (address != null) {
            if (StringUtils.isNotEmpty(address.custName)) {
                this.mConfirmOrderAddressName.setText("收货人：" + address.custName);
            }
            if (StringUtils.isNotEmpty(address.phone)) {
                this.mConfirmOrderAddressPhone.setText(address.phone);
            }
            // Joins province, city, region, street and detail address with no separators, skipping
            // empty parts. For example, province "A", city "B" and street "C" give "ABC".
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(address.province)) {
                builder.append(address.province);
            }
            if (StringUtils.isNotEmpty(address.city)) {
                builder.append(address.city);
            }
            if (StringUtils.isNotEmpty(address.region)) {
                builder.append(address.region);
            }
            if (StringUtils.isNotEmpty(address.street)) {
                builder.append(address.street);
            }
            if (StringUtils.isNotEmpty(address.address)) {
                builder.append(address.address);
            }

            // If every part is empty, the content view keeps whatever text it already had.
            if (builder.length() > 0) {
                this.mConfirmOrderAddressContent.setText(builder.toString());
            }

            // A non-null address always shows the address block and hides the add-address prompt,
            // even when all its fields are empty.
            this.mConfirmOrderAddAddress.setVisibility(View.GONE);
            this.mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
        } else {
            this.mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
            this.mConfirmOrderAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The container shows when at least one time is present, and each line then toggles on its
     * own. For example, a send time of "x" with an empty install time shows the container and only
     * the "送货：x" line.
     */
    @Override
    public void showSendAndInstallTime(String sendTime, String installTime) {
        if (TextUtils.isEmpty(sendTime) && TextUtils.isEmpty(installTime)) {
            this.mRlApplicationContainer.setVisibility(View.GONE);
        } else {
            this.mRlApplicationContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(sendTime)) {
            this.mTvApplicationSendTime.setVisibility(View.VISIBLE);
            this.mTvApplicationSendTime.setText("送货：" + sendTime);
        } else {
            this.mTvApplicationSendTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(installTime)) {
            this.mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            this.mTvApplicationInstallTime.setText("安装：" + installTime);
        } else {
            this.mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemark(String remark) {
        // A null or empty remark hides the view. The text is still set, so a null remark is
        // appended as the text "null" while the view is hidden.
        this.mTvUserComments.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        this.mTvUserComments.setText("备注：" + remark);
    }

    /**
     * The lists are refreshed only when skuInfo is not null. The amount written here shares its
     * view with showOrderAmount, so the later call wins.
     */
    @Override
    public void showOrderItems(OrderDetailResponse.SkuInfoBean skuInfo, List<OrderDetailResponse.SkuInfoBean> skuInfos, List<ShoppingDetailResponse.InsuranceItem> accessorys, List<ShoppingDetailResponse.Associated> associateds) {
        if (skuInfo != null) {
            if (this.infoAdapter != null) {
                this.infoAdapter.setItems(skuInfos);
                this.infoAdapter.notifyDataSetChanged();
                this.childOrderAdapter.setItems(associateds);
                this.childOrderAdapter.notifyDataSetChanged();
                this.insuranceAdapter.setItems(accessorys);
                this.insuranceAdapter.notifyDataSetChanged();
            }
            // An empty totalPrice leaves the amount view unchanged, so a value written earlier by
            // showOrderAmount stays.
            if (StringUtils.isNotEmpty(skuInfo.totalPrice)) {
                this.mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(skuInfo.totalPrice));
            }
        }
    }

    /**
     * Formats whatever string is given, with no empty check, unlike the guarded write in
     * showOrderItems.
     */
    @Override
    public void showOrderAmount(String totalPrice) {
        this.mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(totalPrice));
    }

    /**
     * An empty or null cost hides the freight row. Otherwise the cost is shown with a leading "+ ¥
     * ".
     */
    @Override
    public void showFreight(String deliveryCost) {
        if (TextUtils.isEmpty(deliveryCost)) {
            this.mContainerFreight.setVisibility(View.GONE);
        } else {
            this.mContainerFreight.setVisibility(View.VISIBLE);
            this.mTvFreight.setText("+ ¥ " + StringUtils.formatPrice(deliveryCost));
        }
    }

    /**
     * Only a positive deduction is shown, prefixed "- ¥ ". Zero or a negative amount hides the
     * row.
     */
    @Override
    public void showActivityDiscount(double deductAmount) {
        if (deductAmount <= 0.00D) {
            this.mContainerActivityDiscount.setVisibility(View.GONE);
        } else {
            this.mContainerActivityDiscount.setVisibility(View.VISIBLE);
            this.mTvActivityDiscount.setText("- ¥ " + StringUtils.formatAmount(deductAmount));
        }
    }

    /**
     * total must not be null, since it is unboxed. This method and showCreditRealPay show two
     * exclusive layouts, full payment and installments, so whichever is called last decides what
     * the user sees.
     */
    @Override
    public void showFullRealPay(Double total) {
        this.mContainerAihua.setVisibility(View.GONE);
        this.mContainerCreditRealPay.setVisibility(View.GONE);
        this.mContainerFullRealPay.setVisibility(View.VISIBLE);
        this.mTvFullRealPay.setText("¥ " + StringUtils.formatAmount(total.doubleValue()));
    }

    /**
     * The counterpart of showFullRealPay. It hides the full-payment row and shows both the
     * credit-amount and down-payment rows.
     */
    @Override
    public void showCreditRealPay(double aihuaAmount, double downPayment) {
        this.mContainerFullRealPay.setVisibility(View.GONE);
        this.mContainerAihua.setVisibility(View.VISIBLE);
        this.mContainerCreditRealPay.setVisibility(View.VISIBLE);
        this.mTvCreditRealPay.setText("¥ " + StringUtils.formatAmount(aihuaAmount));
        this.mTvDownPaymentAmount.setText("¥ " + StringUtils.formatAmount(downPayment));
    }

    /**
     * installments must not be null, since size() is called on it. With 3 or fewer items the
     * "more" toggle is hidden. With 12 items the toggle shows and the adapter is limited until the
     * toggle is tapped. The limit is set to true only here; it is never set back to false for
     * shorter lists.
     */
    @Override
    public void showInstallments(List<InstallmentDetailBean.installmentItem> installments) {
        if (installments.size() <= 3) {
            this.mLlRepaymentDetailMore.setVisibility(View.GONE);
        } else {
            this.mLlRepaymentDetailMore.setVisibility(View.VISIBLE);
            this.installmentAdapter.setLimitItems(true);
        }
        this.installmentAdapter.setItems(installments);
        this.installmentAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list hides the service section without clearing the adapter, so the adapter
     * keeps its previous data.
     */
    @Override
    public void showExtraServices(List<CheckOutBean.ExtraService> services) {
        if (services != null && services.size() != 0) {
            this.mContainerService.setVisibility(View.VISIBLE);
            this.extraServiceAdapter.replaceData(services);
            this.extraServiceAdapter.notifyDataSetChanged();
        } else {
            this.mContainerService.setVisibility(View.GONE);
        }
    }

    /**
     * Each flag controls exactly one button. The audit-progress and confirm-message buttons are
     * controlled separately by showButtons.
     */
    @Override
    public void showActionButtons(boolean goPay, boolean goDownPayment, boolean traceOrder, boolean traceSell, boolean confirmOrder, boolean cancelOrder, boolean showApplySell) {
        this.mTvGoPay.setVisibility(goPay ? View.VISIBLE : View.GONE);
        this.mTvGoDownPayment.setVisibility(goDownPayment ? View.VISIBLE : View.GONE);
        this.mTvTraceOrder.setVisibility(traceOrder ? View.VISIBLE : View.GONE);
        this.mTvTraceSell.setVisibility(traceSell ? View.VISIBLE : View.GONE);
        this.mTvCancelOrder.setVisibility(cancelOrder ? View.VISIBLE : View.GONE);
        this.mTvConfirmOrder.setVisibility(confirmOrder ? View.VISIBLE : View.GONE);
        this.mTvApplySell.setVisibility(showApplySell ? View.VISIBLE : View.GONE);
    }

    /**
     * b toggles the audit-progress button and b1 toggles the confirm-message button.
     */
    @Override
    public void showButtons(boolean b, boolean b1) {
        this.mTvAuditProgress.setVisibility(b ? View.VISIBLE : View.GONE);
        this.mTvMessageConfrim.setVisibility(b1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayType(String payType) {
        this.mTvPayType.setText(payType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the measured span includes the base class
        // setup. activityCreateEndIns then closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key event, then defers to the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket super.onRestart, so the measured span covers exactly the
        // restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // The same bracketing as onRestart, this time around onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The monitor is told the activity started before super.onStart runs. The end hook follows
        // the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop before delegating, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Holds the remaining time and one main-looper Handler, created on the first start and reused
     * afterwards. start queues an immediate tick. Each tick subtracts one second, writes the hours
     * and minutes left, and reposts itself one second later. stop removes any queued tick.
     */
    private class CountDownTicker {
        private long remainingMillis;
        private Handler handler;

        CountDownTicker() {
        }

        void start(long millis) {
            this.remainingMillis = millis;
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // This message id marks ticks. start, stop and the repost all use the same
                        // value, so it must stay the same in all four places.
                        if (msg.what == 139340) {
                            // The first tick runs immediately and already subtracts a second. So
                            // start(5401000) first shows the value for 5400000.
                            if (remainingMillis >= 1000L) {
                                countDownTicker.remainingMillis = remainingMillis - 1000L;
                            } else {
                                countDownTicker.stop();
                                mTvOrderRemaining.setText("剩0分自动关闭");
                            }

                            // Hours use integer division, and minutes take the whole minutes
                            // modulo 60. For example, 5400000 ms gives hour 1 and minutes 90 % 60
                            // = 30, which is written as "剩1小时30分自动关闭". Under an hour, the hour
                            // part is omitted.
                            long hour = remainingMillis / 3600000L;
                            int minutes = (int) (remainingMillis / 60000L) % 60;
                            StringBuilder builder = new StringBuilder();
                            builder.append("剩");
                            if (hour > 0L) {
                                builder.append(hour);
                                builder.append("小时");
                            }

                            builder.append(minutes).append("分自动关闭");
                            mTvOrderRemaining.setText(builder.toString());
                            this.sendMessageDelayed(this.obtainMessage(139340), 1000L);
                        }

                    }
                };
            }

            // Clearing queued ticks before posting keeps repeated start calls from running two
            // tick chains at once, which would make the countdown run twice as fast.
            this.handler.removeMessages(139340);
            this.handler.sendMessage(this.handler.obtainMessage(139340));
        }

        void stop() {
            if (this.handler != null) {
                this.handler.removeMessages(139340);
            }

        }
    }
}
