/*
 * Shows the details of one mall order: number, state, times, address, items, price breakdown,
 * deposit and balance status, repayment plan, extra services and action buttons. start() puts the
 * order number in the intent, and setData creates an OrderDetailPresenter with this activity as
 * its view and asks it to load that order. The show methods implement the contract's view side and
 * only set text, visibility and adapter data on the bound views. Button clicks go to presenter
 * methods, several of which pass the orderNo field that only setOrderNo fills. A
 * DepositFinishEvent reloads the order, and an inner countdown updates the remaining-time label
 * once a second.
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
import com.pridatra.mall.event.DepositFinishEvent;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.checkout.mall.deposit.CheckoutDepositActivity;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.utils.PayTypeEnum;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
@NBSInstrumented
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.OrderDetailView {
    @BindView(R.id.rv_screen_insurance)
    RecyclerView mRvScreenInsurance;//保险信息展示
    @BindView(R.id.rv_shopping_child_order)
    RecyclerView mRvShoppingChildOrder;//子订单展示
    @BindView(R.id.tv_confirm_message) //确认留言TV
    TextView mTvMessageConfrim;
    @BindView(R.id.tv_audit_progress)
    TextView mTvAuditProgress;//进度查询
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder; //取消订单
    @BindView(R.id.tv_confirm_order)
    TextView mTvConfirmOrder; //确认订单
    @BindView(R.id.tv_apply_sell)
    TextView mTvApplySell; //申请售后
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay; //去支付
    @BindView(R.id.tv_trace_order)
    TextView mTvTraceOrder;
    @BindView(R.id.tv_trace_sell)
    TextView mTvTraceSell;
    @BindView(R.id.rv_shopping_view_info)
    RecyclerView mRvShoppingViewInfo; //商品信息
    @BindView(R.id.tv_order_remaining)
    TextView mTvOrderRemaining; //订单剩余时间
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime; //下单时间
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState; //订单状态
    @BindView(R.id.tv_shopping_order_no)
    TextView mTvShoppingOrderNo; //订单编号
    @BindView(R.id.rv_installment_list) //还款计划列表
            RecyclerView mRvInstallmentList;
    @BindView(R.id.ll_repayment_detail_more)
    LinearLayout mLlRepaymentDetailMore; //全部
    @BindView(R.id.tv_full_real_pay)
    TextView mTvFullRealPay;  //全款实付
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount; //首付
    @BindView(R.id.tv_credit_real_pay)
    TextView mTvCreditRealPay; //爱花实付
    @BindView(R.id.rv_service)
    RecyclerView mRvService; //服务列表
    @BindView(R.id.tv_go_down_payment)
    TextView mTvGoDownPayment;
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime; //申请的送货时间
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime; //申请的安装时间
    @BindView(R.id.tv_user_comments)
    TextView mTvUserComments; //备注
    @BindView(R.id.rl_application_container)//配置时间的父容器
            RelativeLayout mRlApplicationContainer;
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.container_freight)
    RelativeLayout mContainerFreight;
    @BindView(R.id.tv_activity_discount)
    TextView mTvActivityDiscount;
    @BindView(R.id.container_activity_discount)
    ViewGroup mContainerActivityDiscount;

    @BindView(R.id.tv_shopping_order_amount) //合计金额
            TextView mTvShoppingOrderAmount;

    @BindView(R.id.tv_freight_reduce)
    TextView mTvFreightReduce;
    @BindView(R.id.container_freight_reduce)
    View mContainerFreightReduce;
    @BindView(R.id.container_credit_real_pay)
    RelativeLayout mContainerCreditRealPay;
    @BindView(R.id.container_full_real_pay)
    RelativeLayout mContainerFullRealPay;
    @BindView(R.id.container_aihua)
    LinearLayout mContainerAihua;
    @BindView(R.id.container_service)
    LinearLayout mContainerService;
    //定金
    @BindView(R.id.tv_ext_payinfo_deposit)
    TextView tvDeposit;
    //尾款
    @BindView(R.id.tv_ext_payinfo_balance)
    TextView tvBalance;
    //预付定金或尾款支付
    @BindView(R.id.tv_ext_payinfo)
    TextView tvExtPayInfo;
    //预付定金或尾款支付提示
    @BindView(R.id.tv_ext_payinfo_tips)
    TextView tvExtPayInfoTips;
    //尾款
    @BindView(R.id.rl_ext_payinfo_balance)
    RelativeLayout balanceLayout;

    @BindView(R.id.rl_ext_payinfo_deposit)
    RelativeLayout depositLayout;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType; //支付方式
    /**
     * Created lazily by showCountdown and shared by showAutoConfirmRemaining and onDestroy, which
     * both stop it before the same label is used for other text.
     */
    private CountdownTimer countdownTimer;
    private OrderInfoAdapter orderInfoAdapter;
    private OrderExtraServiceAdapter extraServiceAdapter;
    private RepaymentAdapter installmentAdapter;
    private OrderChildOrderAdapter childOrderAdapter;
    private OrderInsuranceAdapter insuranceAdapter;
    /**
     * Null until setData runs; every click handler and onDepositFinish call it without a check.
     */
    private OrderDetailContract.OrderDetailPresenter presenter;
    /**
     * Built on the first cancel tap and reused afterwards; its choose listener is replaced on each
     * showing.
     */
    private ConfirmDialog cancelDialog;
    /**
     * Filled only through setOrderNo, and stays null before that; go-pay, down-payment, cancel and
     * the deposit/balance buttons read it at click time.
     */
    private String orderNo;

    /**
     * The extra key "EXTRA_ORDER_NO" is read again in setData and onDepositFinish, so all three
     * places must use the same key.
     */
    public static final void start(Context context, String orderNo) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("EXTRA_ORDER_NO", orderNo);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The RecyclerView fields set up below come from this layout, so it has to be set before
        // they are used.
        setContentView(R.layout.shopping_activity_detail);
        baseLayout.setTitle("订单详情");
        // Needed for onDepositFinish to receive DepositFinishEvent.
        registerEventBus();

        // Each list gets a vertical layout manager and an empty adapter here; the show methods
        // later only replace items and notify, so they depend on these adapters already existing.
        mRvScreenInsurance.setLayoutManager(new LinearLayoutManager(this));
        insuranceAdapter = new OrderInsuranceAdapter();
        mRvScreenInsurance.setAdapter(insuranceAdapter);

        mRvShoppingChildOrder.setLayoutManager(new LinearLayoutManager(this));
        childOrderAdapter = new OrderChildOrderAdapter();
        mRvShoppingChildOrder.setAdapter(childOrderAdapter);

        mRvShoppingViewInfo.setLayoutManager(new LinearLayoutManager(this));
        orderInfoAdapter = new OrderInfoAdapter(getAct());
        mRvShoppingViewInfo.setAdapter(orderInfoAdapter);

        mRvInstallmentList.setLayoutManager(new LinearLayoutManager(this));
        installmentAdapter = new RepaymentAdapter();
        mRvInstallmentList.setAdapter(installmentAdapter);

        mRvService.setLayoutManager(new LinearLayoutManager(this));
        extraServiceAdapter = new OrderExtraServiceAdapter();
        mRvService.setAdapter(extraServiceAdapter);
    }

    @Override
    public void setData() {
        // The presenter is created with this activity as its view before the load request, so the
        // view methods it may call have a target.
        presenter = new OrderDetailPresenter(this);
        // Reads the intent extra rather than the orderNo field, which stays null until setOrderNo
        // runs.
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        presenter.onSelectInsurance(orderNo);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after showCountdown has run; stopping it removes the queued tick
        // messages so the main-thread handler stops posting after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_audit_progress, R.id.tv_go_down_payment, R.id.tv_cancel_order, R.id.tv_trace_sell, R.id.tv_confirm_order,
            R.id.tv_apply_sell, R.id.tv_trace_order, R.id.tv_go_pay, R.id.tv_confirm_message, R.id.ll_repayment_detail_more})
    public void onViewClicked(View view) {
        // Each clicked view id maps to one presenter call or local action; the ids must also
        // appear in the @OnClick list above for the click to reach this switch.
        switch (view.getId()) {
            case R.id.container_shopping_info:
                this.presenter.onSubmit();
                break;
            case R.id.tv_audit_progress://进度查询
                presenter.onResume();
                break;
            case R.id.tv_confirm_message://确认留言
                presenter.onLoad();
                break;
            case R.id.tv_cancel_order://取消订单
                showCancelConfirm();
                break;
            case R.id.tv_trace_sell:
                presenter.onSelectInsurance();
                break;
            case R.id.tv_confirm_order: //确认订单
                presenter.onSelectService();
                break;
            case R.id.tv_apply_sell://申请售后
                presenter.applyAfterSale();
                break;
            case R.id.tv_trace_order:
                presenter.traceOrder();
                break;
            case R.id.tv_go_pay: //去支付
                // Passes the orderNo field, which is still null if setOrderNo has not been called
                // yet.
                presenter.onDeselectInsurance(orderNo);
                break;
            case R.id.ll_repayment_detail_more: //更多
                // Turning the limit off lets the adapter show every repayment row; the more link
                // is then hidden, since there is nothing left to expand. showInstallments turns
                // limiting back on when a list longer than three arrives.
                installmentAdapter.setLimitItems(false);
                installmentAdapter.notifyDataSetChanged();
                mLlRepaymentDetailMore.setVisibility(View.GONE);
                break;
            case R.id.tv_go_down_payment: //去付首付
                // Uses the same orderNo field as go-pay, with the same null case before
                // setOrderNo.
                presenter.onSelectService(orderNo);
                break;
        }
    }

    private void showCancelConfirm() {
        // One dialog instance is kept for the activity's life, so repeated taps reuse it instead
        // of creating new windows.
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog(this);
        }
        cancelDialog.setContent("确认取消订单？");
        // Confirm sends the cancel request with orderNo as it is at the moment of confirming, then
        // closes the dialog; cancel only closes it.
        cancelDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                presenter.onDeselectService(orderNo);
                cancelDialog.dismiss();
            }

            @Override
            public void cancel() {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    @Override
    public void showOrderNoStateAndTime(String orderNo, String orderState, String createTime) {
        mTvShoppingOrderNo.setText(orderNo);
        mTvOrderState.setText(orderState);
        mTvOrderCreateTime.setText(createTime);
    }

    /**
     * 未支付的倒计时
     */
    @Override
    public void showCountdown(long millis) {
        // Lazily created here so the handler is built only for orders that actually show a
        // countdown.
        if (countdownTimer == null) {
            countdownTimer = new CountdownTimer();
        }
        // A positive value restarts ticking from that value, since start drops any queued tick
        // first. Zero or negative stops ticking and shows the fixed zero-minute text, e.g. millis
        // 0 gives "剩0分钟自动关闭".
        if (millis > 0) {
            countdownTimer.start(millis);
        } else {
            countdownTimer.stop();
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            mTvOrderRemaining.setText("剩0分钟自动关闭");
        }
    }

    @Override
    /**
     * 几天后自动确认收货
     */
    public void showAutoConfirmRemaining(String remaining) {
        // Stops the countdown first, because its ticks write to the same mTvOrderRemaining label
        // and would overwrite the auto-confirm text.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        // Empty or null hides the label; otherwise e.g. remaining "3天" is shown as "剩3天自动确认收货".
        if (TextUtils.isEmpty(remaining)) {
            mTvOrderRemaining.setVisibility(View.GONE);
        } else {
            mTvOrderRemaining.setVisibility(View.VISIBLE);
            mTvOrderRemaining.setText("剩" + remaining + "自动确认收货");
        }
    }

    @Override
    public void showAddress(AddressListResponse addressDetailBean, int receiving_type, String skuDetail) {
        // The right arrow is hidden in every case, so the address row here is display-only.
        mConfirmOrderAddressIcRight.setVisibility(View.GONE);
        // Receiving type 1 shows the current user's name and phone from UserManager and the sku
        // detail, cut to one line with an ellipsis, in place of a postal address, and hides the
        // address logo.
        if (receiving_type == 1) {
            mConfirmOrderAddressName.setText("姓名：" + UserManager.getInstance().getName());
            mConfirmOrderAddressPhone.setText(UserManager.getInstance().getPhone());
            mConfirmOrderAddressContent.setText("商品详情：" + skuDetail);
            mConfirmOrderAddressContent.setLines(1);
            mConfirmOrderAddressContent.setEllipsize(TextUtils.TruncateAt.END);
            mConfirmOrderAddressContent.setTextColor(getResources().getColor(R.color.color_363636));

            mConfirmOrderAddAddress.setVisibility(View.GONE);
            mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
            mAddressLogo.setVisibility(View.GONE);

        } else if (addressDetailBean != null) {
            // Each part is written only when non-empty, so a missing name or phone leaves the
            // view's earlier text in place.
            if (StringUtils.isNotEmpty(addressDetailBean.custName)) {
                mConfirmOrderAddressName.setText("收货人：" + addressDetailBean.custName);
            }
            if (StringUtils.isNotEmpty(addressDetailBean.phone)) {
                mConfirmOrderAddressPhone.setText(addressDetailBean.phone);
            }
            // Non-empty parts are joined with no separators, in province, city, region, street,
            // address order; e.g. province "A", city "B", address "C" becomes "ABC".
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(addressDetailBean.province)) {
                builder.append(addressDetailBean.province);
            }
            if (StringUtils.isNotEmpty(addressDetailBean.city)) {
                builder.append(addressDetailBean.city);
            }
            if (StringUtils.isNotEmpty(addressDetailBean.region)) {
                builder.append(addressDetailBean.region);
            }
            if (StringUtils.isNotEmpty(addressDetailBean.street)) {
                builder.append(addressDetailBean.street);
            }
            if (StringUtils.isNotEmpty(addressDetailBean.address)) {
                builder.append(addressDetailBean.address);
            }
            // With every part empty, the content view keeps whatever text it had.
            if (builder.length() > 0) {
                mConfirmOrderAddressContent.setText(builder.toString());
            }
            mConfirmOrderAddAddress.setVisibility(View.GONE);
            mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // No address data: only the add-address row is shown.
            mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
            mConfirmOrderAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void showOrderItems(OrderDetailResponse.SkuInfoBean skuInfoBean, List<OrderDetailResponse.SkuInfoBean> list, List<ShoppingDetailResponse.InsuranceItem> carSpareList, List<ShoppingDetailResponse.Associated> productList) {
        // A null skuInfoBean skips everything, including the three lists.
        if (skuInfoBean != null) {
            // The three adapters are all created together in initView, so checking one of them
            // stands for all.
            if (this.orderInfoAdapter != null) {
                // The rows come from the list argument, not from skuInfoBean; productList fills
                // the child-order list and carSpareList the insurance list.
                this.orderInfoAdapter.setItems(list);
                this.orderInfoAdapter.notifyDataSetChanged();

                this.childOrderAdapter.setItems(productList);
                this.childOrderAdapter.notifyDataSetChanged();

                this.insuranceAdapter.setItems(carSpareList);
                this.insuranceAdapter.notifyDataSetChanged();
            }
            // Writes the same TextView as showOrderAmount, so whichever of the two runs last
            // decides the shown total.
            if (StringUtils.isNotEmpty(skuInfoBean.totalPrice)) {
                mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(skuInfoBean.totalPrice));
            }
        }
    }

    @Override
    /**
     * 申请的送货、安装时间
     */
    public void showSendAndInstallTime(String sendTime, String installTime) {
        // The container is hidden only when both times are empty; otherwise each line is shown or
        // hidden on its own.
        if (TextUtils.isEmpty(sendTime) && TextUtils.isEmpty(installTime)) {
            mRlApplicationContainer.setVisibility(View.GONE);
        } else {
            mRlApplicationContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(sendTime)) {
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            mTvApplicationSendTime.setText("送货：" + sendTime);
        } else {
            mTvApplicationSendTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(installTime)) {
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("安装：" + installTime);
        } else {
            mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemark(String remark) {
        // An empty or null remark hides the line.
        mTvUserComments.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        mTvUserComments.setText("备注：" + remark);
    }

    @Override
    public void showOrderAmount(String amount) {
        // Shares mTvShoppingOrderAmount with showOrderItems.
        mTvShoppingOrderAmount.setText("¥ " + StringUtils.formatPrice(amount));
    }

    @Override
    public void showFreight(String freight) {
        // Empty or null hides the freight row; otherwise the value is formatted with a "+ ¥ "
        // prefix.
        if (TextUtils.isEmpty(freight)) {
            mContainerFreight.setVisibility(View.GONE);
        } else {
            mContainerFreight.setVisibility(View.VISIBLE);
            mTvFreight.setText("+ ¥ " + StringUtils.formatPrice(freight));
        }
    }

    @Override
    public void showFreightReduction(String freightReduce) {
        // Same rule as freight, with a "- ¥ " prefix because this amount is taken off.
        if (TextUtils.isEmpty(freightReduce)) {
            mContainerFreightReduce.setVisibility(View.GONE);
        } else {
            mContainerFreightReduce.setVisibility(View.VISIBLE);
            mTvFreightReduce.setText("- ¥ " + StringUtils.formatPrice(freightReduce));
        }
    }

    @Override
    public void showActivityDiscount(double discount) {
        // Zero or less hides the row; e.g. a discount of 5.0 is shown as "- ¥ " plus
        // formatAmount(5.0).
        if (discount > 0) {
            mContainerActivityDiscount.setVisibility(View.VISIBLE);
            mTvActivityDiscount.setText("- ¥ " + StringUtils.formatAmount(discount));
        } else {
            mContainerActivityDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo) {
        // No extra pay info hides every deposit and balance view; the tips view uses INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (extPayInfo == null) {
            balanceLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            tvExtPayInfo.setVisibility(View.GONE);
            tvExtPayInfoTips.setVisibility(View.INVISIBLE);
        } else {
            balanceLayout.setVisibility(View.VISIBLE);
            depositLayout.setVisibility(View.VISIBLE);
            tvExtPayInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(extPayInfo.payLimitDesc)) {
                tvExtPayInfoTips.setVisibility(View.VISIBLE);
                tvExtPayInfoTips.setText(extPayInfo.payLimitDesc);
            } else {
                tvExtPayInfoTips.setVisibility(View.INVISIBLE);
            }
            String depositType;
            String balanceType;
            // A status of 1 shows the pay type's description from PayTypeEnum; any other status
            // shows "未支付". The balance below follows the same rule.
            if (extPayInfo.depositStatus == 1) {
                depositType = PayTypeEnum.get(extPayInfo.depositPayType).desc;
            } else {
                depositType = "未支付";
            }
            if (extPayInfo.balanceStatus == 1) {
                balanceType = PayTypeEnum.get(extPayInfo.balancePayType).desc;
            } else {
                balanceType = "未支付";
            }
            // Amounts are joined as they are, without formatPrice, e.g. depositAmount 100 with an
            // unpaid status gives "¥ 100(未支付)".
            tvDeposit.setText("¥ " + extPayInfo.depositAmount + "(" + depositType + ")");
            tvBalance.setText("¥ " + extPayInfo.balanceAmount + "(" + balanceType + ")");


            // Copied to a final local so the click listeners can capture it. 1 opens the deposit
            // payment and 2 the balance payment; both pass this value to CheckoutDepositActivity,
            // and any other value hides the button and its tips.
            final int needPay = extPayInfo.needPay;
            if (needPay == 1) {//预付定金
                tvExtPayInfo.setText("预付定金");
                tvExtPayInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enter and exit calls bracket the click for tracing and do not affect
                        // what the click does.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // orderNo is read from the field when tapped, not when the listener is
                        // set.
                        CheckoutDepositActivity.start(mBaseContext, orderNo, needPay);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (needPay == 2) {//尾款支付
                tvExtPayInfo.setText("尾款支付");
                tvExtPayInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same tracing bracket as the deposit listener.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        CheckoutDepositActivity.start(mBaseContext, orderNo, needPay);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                tvExtPayInfo.setVisibility(View.GONE);
                tvExtPayInfoTips.setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    public void showFullRealPay(Double fullRealPay) { //全款实付
        // Hides the installment and down-payment rows and shows only the full-payment row.
        // fullRealPay must be non-null, since it is unboxed for formatting.
        mContainerAihua.setVisibility(View.GONE);
        mContainerCreditRealPay.setVisibility(View.GONE);
        mContainerFullRealPay.setVisibility(View.VISIBLE);
        mTvFullRealPay.setText("¥ " + StringUtils.formatAmount(fullRealPay.doubleValue()));
    }

    /**
     * 显示分期实付及首付金额
     *
     * @param creditRealPay       分期实付金额
     * @param downPaymentMoneyAll 首付金额
     */
    @Override
    public void showCreditRealPay(double creditRealPay, double downPaymentMoneyAll) {
        // This is the reverse of showFullRealPay: it hides the full-payment row and shows the
        // installment and down-payment rows.
        mContainerFullRealPay.setVisibility(View.GONE);
        mContainerAihua.setVisibility(View.VISIBLE);
        mContainerCreditRealPay.setVisibility(View.VISIBLE);
        // Both amounts are formatted with formatAmount, e.g. 1200.0 and 300.0 are shown with a "¥
        // " prefix.
        mTvCreditRealPay.setText("¥ " + StringUtils.formatAmount(creditRealPay));
        mTvDownPaymentAmount.setText("¥ " + StringUtils.formatAmount(downPaymentMoneyAll));
    }


    @Override
    /**
     * 还款计划
     */
    public void showInstallments(List<InstallmentDetailBean.installmentItem> byInstallmentList) {
        // The list must be non-null, as size() is called on it. Three or fewer items hide the more
        // link and leave the adapter's limit as it is; e.g. six items show the link and switch
        // limiting on until the link is tapped.
        if (byInstallmentList.size() <= 3) {
            mLlRepaymentDetailMore.setVisibility(View.GONE);
        } else {
            mLlRepaymentDetailMore.setVisibility(View.VISIBLE);
            installmentAdapter.setLimitItems(true);
        }
        installmentAdapter.setItems(byInstallmentList);
        installmentAdapter.notifyDataSetChanged();
    }

    @Override
    /**
     * 额外服务
     */
    public void showExtraServices(List<CheckOutBean.ExtraService> services) {
        // Null or empty hides the section without clearing the adapter, so its old rows stay in it
        // while hidden.
        if (services == null || services.size() == 0) {
            mContainerService.setVisibility(View.GONE);
        } else {
            mContainerService.setVisibility(View.VISIBLE);
            extraServiceAdapter.replaceData(services);
            extraServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showActionButtons(boolean payFlag, boolean is_down_button, boolean traceOrderFlag, boolean traceSellFlag, boolean confirmOrderFlag, boolean cancelOrderFlag, boolean applyServiceFlag) {
        // Each flag controls one button; false uses GONE, so hidden buttons take no space in the
        // bar.
        mTvGoPay.setVisibility(payFlag ? View.VISIBLE : View.GONE);
        mTvGoDownPayment.setVisibility(is_down_button ? View.VISIBLE : View.GONE);
        mTvTraceOrder.setVisibility(traceOrderFlag ? View.VISIBLE : View.GONE);
        mTvTraceSell.setVisibility(traceSellFlag ? View.VISIBLE : View.GONE);
        mTvCancelOrder.setVisibility(cancelOrderFlag ? View.VISIBLE : View.GONE);
        mTvConfirmOrder.setVisibility(confirmOrderFlag ? View.VISIBLE : View.GONE);
        mTvApplySell.setVisibility(applyServiceFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showButtons(boolean auditFlag, boolean messageFlag) {
        // Same visible-or-GONE rule for the progress-query and confirm-message buttons.
        mTvAuditProgress.setVisibility(auditFlag ? View.VISIBLE : View.GONE);
        mTvMessageConfrim.setVisibility(messageFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayType(String payType) {
        mTvPayType.setText(payType);
    }

    /**
     * MAIN thread mode keeps the reload and the UI updates it leads to on the main thread. The
     * order number comes from the intent, as in setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositFinish(DepositFinishEvent event) {
        String orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
        presenter.onSelectInsurance(orderNo);
    }

    /**
     * One Handler on the main looper, created by the first start and reused. Each tick is a
     * message with what 139340 that lowers remainingMillis by one second, redraws the label and
     * posts the next tick one second later; stop removes pending ticks.
     */
    private class CountdownTimer {
        private long remainingMillis;
        private Handler handler;

        void start(long leftDuration) {
            remainingMillis = leftDuration;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only messages with the tick code are handled; anything else is ignored.
                        if (msg.what == 139340) {
                            // Takes one second off per tick. Below one second the countdown stops
                            // and the zero text is written.
                            if (remainingMillis >= 1000) {//大于1秒
                                countdownTimer.remainingMillis = remainingMillis - 1000;
                            } else {
                                countdownTimer.stop();
                                mTvOrderRemaining.setText("剩0分自动关闭");
                            }

                            // Computed after the decrement; e.g. 5,400,000 ms gives hour 1 and
                            // minute 90 % 60 = 30, shown as "剩1小时30分自动关闭". Under an hour, e.g.
                            // 300,000 ms, the hour part is left out: "剩5分自动关闭".
                            long hour = remainingMillis / (3600 * 1000);
                            int minute = (int) (remainingMillis / (60 * 1000)) % 60;

                            StringBuilder builder = new StringBuilder();
                            builder.append("剩");
                            if (hour > 0) {
                                builder.append(hour).append("小时");
                            }
                            builder.append(minute).append("分自动关闭");
                            mTvOrderRemaining.setText(builder.toString());

                            // Schedules the next tick, which is what keeps the countdown running.
                            handler.sendMessageDelayed(handler.obtainMessage(139340), 1000);
                        }
                    }
                };
            }
            // Dropping queued ticks before sending a new one keeps a second start from running two
            // tick chains at once; the first tick then runs at once.
            handler.removeMessages(139340);
            handler.sendMessage(handler.obtainMessage(139340));
        }

        void stop() {
            // Does nothing if start never ran, since the handler is created there.
            if (handler != null) {
                handler.removeMessages(139340);
            }
        }
    }












    /**
     * These lifecycle overrides only bracket the super calls with tracing instrumentation calls
     * and add no screen logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode , KeyEvent event){
        // Records the key press for tracing, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end tracing calls bracket the base restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end tracing calls bracket the base resume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the activity start to the state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the activity stop to the state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
