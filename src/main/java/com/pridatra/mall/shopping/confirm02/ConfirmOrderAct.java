/*
 * Confirms a shopping order before payment: it reads the SKU code, quantity, travel id and
 * preselected add-on service codes from its launch intent, and asks ConfirmOrderPresenter to
 * create the order. It then renders whatever the presenter pushes back through the
 * ConfirmOrderView callbacks: address, SKU card, delivery and installation times, coupon, add-on
 * services, discounts, freight and total. Taps on the bound containers, an address returned from
 * AddressManageActivity and SelectTimeEvent messages from EventBus are all forwarded to the
 * presenter. The presenter field is null until setData assigns it, yet onStart, onStop, the click
 * handler and the event subscriber all dereference it. Both the back key and the title back button
 * leave to MainActivity rather than the previous screen.
 */
package com.pridatra.mall.shopping.confirm02;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.ApiUrl;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.common.CommonDialogWarmingStyleNoTitle;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.cash.view.activity.AddressManageActivity;
import com.pridatra.mall.event.SelectTimeEvent;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.model.bean.response.SkuInfo;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the order-confirmation contract; the annotated fields below are filled by
 * ButterKnife from the layout ids, so renaming an id in the layout requires changing the matching
 * BindView or OnClick entry.
 */
@NBSInstrumented
public class ConfirmOrderAct extends BaseActivity implements ConfirmOrderContract.ConfirmOrderView {
    @BindView(R.id.confirm_order_empty)
    RelativeLayout mConfirmOrderEmpty;
    @BindView(R.id.confirm_order_empty_text)
    TextView mConfirmOrderEmptyText;
    @BindView(R.id.confirm_order_address_name)
    TextView mConfirmOrderAddressName;
    @BindView(R.id.confirm_order_address_phone)
    TextView mConfirmOrderAddressPhone;
    @BindView(R.id.confirm_order_address_content)
    TextView mConfirmOrderAddressContent;
    @BindView(R.id.confirm_order_add_address)
    LinearLayout mConfirmOrderAddAddress;
    @BindView(R.id.confirm_order_address_layout)
    RelativeLayout mConfirmOrderAddressLayout;

    @BindView(R.id.confirm_order_skuinfo_icon)
    ImageView mIvSkuInfoIcon;
    @BindView(R.id.confirm_order_skuinfo_name)
    TextView mConfirmOrderSkuinfoName;
    @BindView(R.id.confirm_order_skuinfo_price)
    TextView mConfirmOrderSkuinfoPrice;
    @BindView(R.id.confirm_order_skuinfo_quantity)
    TextView mConfirmOrderSkuinfoQuantity;
    @BindView(R.id.confirm_order_skuinfo_specs)
    FlowLayout mConfirmOrderSkuinfoSpecs;
    @BindView(R.id.rl_receiving_address)
    RelativeLayout mRlReceivingAddress;
    @BindView(R.id.address_logo)
    ImageView mAddressLogo;
    @BindView(R.id.confirm_order_address_ic_right)
    ImageView mConfirmOrderAddressIcRight;
    @BindView(R.id.rl_application_container)
    RelativeLayout mRlApplicationContainer;
    @BindView(R.id.tv_application_send_time)
    TextView mTvApplicationSendTime;
    @BindView(R.id.tv_application_install_time)
    TextView mTvApplicationInstallTime;
    @BindView(R.id.rl_coupon_container)
    LinearLayout mRlCouponContainer;
    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.line_coupon)
    View mLineCoupon;
    @BindView(R.id.iv_coupon_more)
    ImageView mIvCouponMore;
    @BindView(R.id.rv_shopping_service)
    RecyclerView mRvShoppingService;
    @BindView(R.id.tv_activity_discount)
    TextView mTvActivityDiscount;
    @BindView(R.id.tv_freight_cost)
    TextView mTvFreightCost;
    @BindView(R.id.tv_shopping_order_amount)
    TextView mTvShoppingOrderAmount;
    @BindView(R.id.tv_freight_reduce_all)
    TextView mTvFreightReduceAll;
    @BindView(R.id.tv_freight_reduce_title)
    TextView mTvFreightReduceTitle;
    @BindView(R.id.tv_msg_left)
    TextView mTvMsgLeft;
    @BindView(R.id.tv_msg_right)
    EditText mTvMsgRight;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_remark)
    TextView mRemark;
    @BindView(R.id.tv_order_tips)
    TextView mOrderTips;
    @BindView(R.id.container_shopping_info)
    View mContainerShoppingInfo;

    @BindView(R.id.confirm_order_total_price)
    TextView mConfirmOrderTotalPrice;
    @BindView(R.id.tv_ok_tips)
    TextView mTvOkTips;
    @BindView(R.id.container_ok)
    View mContainer_ok;
    @BindView(R.id.ll_bottom_container)
    LinearLayout mLlBottomContainer;
    @BindView(R.id.shopping_coupon_line)
    View mLineShoppingCoupon;
    @BindView(R.id.container_freight_cost)
    View mContainerFreightCost;
    @BindView(R.id.container_freight_reduce)
    View mContainerFreightReduce;
    @BindView(R.id.iv_appliances_more)
    ImageView mIvAppliancesMore;

    /**
     * Created with the activity and never reassigned, so it exists before setData configures it
     * and before initView attaches it to the RecyclerView.
     */
    private ShoppingServiceAdapter serviceAdapter  = new ShoppingServiceAdapter();
    ConfirmOrderPresenter presenter;
    /**
     * Add-on service codes chosen before this screen; null or empty means the user may still
     * toggle services here, while a non-empty list locks the adapter as not checkable.
     */
    private ArrayList<String> valueAddList = null;
    /**
     * Created lazily on the first shown warning and reused afterwards, so a later isShow=false
     * report from the presenter can dismiss the same instance.
     */
    private CommonDialogWarmingStyleNoTitle warningDialog;

    /**
     * Packs the order parameters into extras; the keys quantity, skuCode, travelId and
     * valueAddList must stay identical to the ones setData reads back, and payNum travels under
     * the key paymentNum.
     */
    public static void start(Context context, int downPaymentRate, long idProduct, int payNum, int quantity, String skuCode, int paymentType, String travelId, ArrayList<String> addValueCodeList) {
        Intent intent = new Intent(context, ConfirmOrderAct.class);
        intent.putExtra("downPaymentRate", downPaymentRate);
        intent.putExtra("idProduct", idProduct);
        intent.putExtra("quantity", quantity);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("paymentNum", payNum);
        intent.putExtra("travelId",travelId);
        intent.putStringArrayListExtra("valueAddList",addValueCodeList);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shopping_activity_confirm);

        mRvShoppingService.setLayoutManager(new LinearLayoutManager(this));
        mRvShoppingService.setAdapter(serviceAdapter);
        // Toggling is delegated to the presenter rather than flipped in the adapter; the list only
        // changes on screen when the presenter calls showValueAddItems with new items.
        serviceAdapter.setOnServiceClickListener(new ShoppingServiceAdapter.OnServiceClickListener() {
            @Override
            public void onServiceClick(CreateOrderResponse.ValueAddItem valueAddItem) {
                presenter.onValueAddToggled(valueAddItem);
            }
        });

        baseLayout.setTitle("\u8ba2\u5355\u4fe1\u606f\u786e\u8ba4");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                backToHome();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Kept hidden until onSubmitSuccess makes it visible.
        mContainerShoppingInfo.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToHome();
            return true;                                            //消耗了返回事件，Activity不再处理。
        }
        // Every other key keeps the default handling of the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setData() {

        // Fallbacks used only when there is no intent; with an intent but a missing extra,
        // getIntExtra yields 0 and getStringExtra yields null instead.
        int quantity=0;
        String skuCode="skuCode";
        String travelId="";

        if(getIntent()!=null) {
            quantity = getIntent().getIntExtra("quantity", 0);
            skuCode = getIntent().getStringExtra("skuCode");
            travelId=getIntent().getStringExtra("travelId");
            valueAddList=getIntent().getStringArrayListExtra("valueAddList");
        }

        // The loading indicator stays up until the presenter calls showContent or showEmpty, both
        // of which hide it.
        showLoading();
        // For example, launched with one preselected code the list becomes read-only; launched
        // with null or an empty list it stays checkable.
        boolean isCheckAble = valueAddList == null || valueAddList.size() == 0;
        if (serviceAdapter != null) {
            serviceAdapter.setCheckable(isCheckAble);
        }

        presenter = new ConfirmOrderPresenter(this,travelId);
        // The request carries the user id and token from UserManager plus a SkuInfo built from the
        // intent quantity and SKU code; all later UI updates arrive through the view callbacks of
        // this class.
        presenter.createOrder(mBaseContext, "SC", UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), new SkuInfo(quantity,skuCode), valueAddList);
        // Page content stays hidden while the order is created, so no half-filled form is visible
        // before showContent or showEmpty.
        baseLayout.setContentVisibiy(View.GONE);
        // Registration is paired with the unregister in onDestroy; without it onSelectTime would
        // never receive time selections.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showContent() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        // Clears the empty-state overlay in case an earlier showEmpty left it visible.
        mConfirmOrderEmpty.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void showEmpty() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mConfirmOrderEmpty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void showAddressList(AddressListResponse addressList) {
        // A null response means no address exists, so the add-address prompt replaces the address
        // block.
        if (addressList != null) {
            //收货人
            if (StringUtils.isNotEmpty(addressList.custName)) {
                mConfirmOrderAddressName.setText("\u6536\u8d27\u4eba\uff1a" + addressList.custName);
            }
            //手机号
            if (StringUtils.isNotEmpty(addressList.phone)) {
                mConfirmOrderAddressPhone.setText(addressList.phone);
            }
            //详细地址
            StringBuilder sb = new StringBuilder();

            if (StringUtils.isNotEmpty(addressList.province)) {
                sb.append(addressList.province);
            }
            if (StringUtils.isNotEmpty(addressList.city)) {
                sb.append(addressList.city);
            }
            if (StringUtils.isNotEmpty(addressList.region)) {
                sb.append(addressList.region);
            }
            if (StringUtils.isNotEmpty(addressList.street)) {
                sb.append(addressList.street);
            }
            if (StringUtils.isNotEmpty(addressList.address)) {
                sb.append(addressList.address);
            }
            if (sb.length() > 0) {
                mConfirmOrderAddressContent.setText(sb.toString());
            }
            mConfirmOrderAddAddress.setVisibility(View.GONE);
            mConfirmOrderAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mConfirmOrderAddAddress.setVisibility(View.VISIBLE);
            mConfirmOrderAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSkuInfo(OrderDetailResponse.SkuInfoBean skuInfo) {
        if (skuInfo != null) {
            // The image URL is only built when both host and path are present, joined with a
            // slash, e.g. host h and path a.jpg give h/a.jpg; otherwise the current image stays.
            if (StringUtils.isNotEmpty(skuInfo.src) && StringUtils.isNotEmpty(skuInfo.srcIp)) {
                ImageUtils.displayImageWithPlaceholder(skuInfo.srcIp + "/" + skuInfo.src, R.drawable.default_img_240_240, mIvSkuInfoIcon);
            }
            if (StringUtils.isNotEmpty(skuInfo.name)) {
                mConfirmOrderSkuinfoName.setText(StringUtils.formatName(skuInfo.name));
            }
            if (StringUtils.isNotEmpty(skuInfo.salePrice)) {
                mConfirmOrderSkuinfoPrice.setText("\u00a5 " + StringUtils.formatPrice(skuInfo.salePrice));
            }
            if (StringUtils.isNotEmpty(skuInfo.totalPrice)) {
                mTvShoppingOrderAmount.setText("\u00a5 " + StringUtils.formatPrice(skuInfo.totalPrice));
            }

            // Quantity is always written, since it is a number and has no emptiness check.
            mConfirmOrderSkuinfoQuantity.setText("\u00d7 " + String.valueOf(skuInfo.quantity));

            // Old spec chips are removed first so repeated calls with fresh SKU data do not stack
            // duplicates.
            mConfirmOrderSkuinfoSpecs.removeAllViews();
            if (AppUtils.isNotEmpty(skuInfo.goodsSpecs)) {
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean item : skuInfo.goodsSpecs) {
                    TextView tvSpec = new TextView(mBaseContext);
                    tvSpec.setText(item.specAlias + " : " + item.specValue);
                    styleSpecView(tvSpec);

                    mConfirmOrderSkuinfoSpecs.addView(tvSpec);
                }
            }
        }
    }

    /**
     * Gives each spec chip wrap-content size, a 6dp right margin so chips in the flow layout are
     * spaced, 3dp right padding, grey text and size 12, which setTextSize reads as sp.
     */
    private void styleSpecView(TextView tvSpec) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, ScreenUtils.dp2px(6.0F), 0);
        tvSpec.setLayoutParams(params);
        tvSpec.setPadding(0, 0, ScreenUtils.dp2px(3.0F), 0);
        tvSpec.setGravity(Gravity.CENTER);
        tvSpec.setTextColor(mBaseContext.getResources().getColor(R.color.color_777777));
        tvSpec.setTextSize(12);
    }

    @Override
    public void showPayInfo(boolean isSend, String sendDate, String sendTime,
                            boolean isInstall, String installDate, String installTime) {
        //送货安装时间显示情况
        if (isSend || isInstall) {
            mRlApplicationContainer.setVisibility(View.VISIBLE);
        } else {
            mRlApplicationContainer.setVisibility(View.GONE);
        }
        if (isSend) {
            mTvApplicationSendTime.setVisibility(View.VISIBLE);
            mTvApplicationSendTime.setText("\u9001\u8d27\uff1a" + sendDate + "[" + sendTime + "]");
        } else {
            mTvApplicationSendTime.setVisibility(View.GONE);
        }
        if (isInstall) {
            mTvApplicationInstallTime.setVisibility(View.VISIBLE);
            mTvApplicationInstallTime.setText("\u5b89\u88c5\uff1a" + installDate + "[" + installTime + "]");
        } else {
            mTvApplicationInstallTime.setVisibility(View.GONE);
        }
    }


    @Override
    public void showCardList(CreateOrderResponse.CardListBean cardList) {
        // A null card list shows a fixed no-coupon label; otherwise the card name is shown as
        // given, even if it is empty.
        if (cardList == null ) {
            mTvCouponTitle.setText("\u65e0\u53ef\u7528\u4f18\u60e0\u52b5");
        } else {
            mTvCouponTitle.setText(cardList.name);
        }
    }

    @Override
    public void showValueAddItems(List<CreateOrderResponse.ValueAddItem> valueAddItems) {
        // The adapter receives the whole list and is fully refreshed, since no per-item change
        // information is available here.
        serviceAdapter.setServiceItems(valueAddItems);
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivityDiscount(double activityDiscount) {
        String amount = StringUtils.formatAmount(activityDiscount);
        mTvActivityDiscount.setText("-\u00a5 " + amount);
    }

    /**
     * Renders the amount into the total-price view. Every span offset below
     * adds 6, the length of the fixed prefix (three characters, a space, the currency sign and a
     * space), so changing that prefix text means changing the 6 and the 3 as well.
     */
    @Override
    public void showTotalPrice(double totalPrice) {
        // Requires formatAmount to return text containing a dot: with no dot p is -1 and the
        // integer-part span would end before it starts, which SpannableString rejects with an
        // exception.
        String tPrice = StringUtils.formatAmount(totalPrice);
        int p = tPrice.indexOf(".");
        SpannableString span = new SpannableString("\u5b9e\u4ed8\u6b3e \u00a5 " + tPrice);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan sizeSpan_1 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_26), false);
        AbsoluteSizeSpan sizeSpan_2 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_mm_36), false);
        span.setSpan(sizeSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked example with tPrice 12.50: p is 2, so characters 6 to 8 hold 12 in the larger
        // size and 8 to 11 hold .50 in the smaller size.
        span.setSpan(sizeSpan_2, 6, p + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(sizeSpan_1, p + 6, tPrice.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#363636"));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F63337"));
        // The first three prefix characters take the first colour; everything from index 3 to the
        // end, including the currency sign and the amount, takes the second.
        span.setSpan(blackSpan, 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(redSpan, 3, tPrice.length() + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mConfirmOrderTotalPrice.setText(span);
    }

    @Override
    public void showMessage(String userMessage) {
        mRemark.setText(userMessage);
        // The remark view is hidden whenever the message is null or empty, so an empty message
        // also clears the old text.
        mRemark.setVisibility(StringUtils.isNotEmpty(userMessage)?View.VISIBLE:View.GONE);
    }

    @Override
    public void showError(String error) {
        // Null or empty input clears the tip line instead of leaving an earlier error visible.
        if (TextUtils.isEmpty(error)) {
            mOrderTips.setText("");
        } else {
            mOrderTips.setText(error);
        }
    }

    @Override
    public void showDiscount(double discount) {
        // Only an exact zero hides the cash-back tip; any other value, negative included, is
        // shown.
        if (discount == 0f) {
            mTvOkTips.setVisibility(View.GONE);
        } else {
            mTvOkTips.setVisibility(View.VISIBLE);
            // Truncates to two decimals rather than rounding: 3.459 becomes floor(345.9)/100 =
            // 3.45, and -1.234 becomes floor(-123.4)/100 = -1.24.
            double curDiscount = Math.floor(discount*100)/100;
            mTvOkTips.setText("(\u53ef\u8fd4\u73b0" + StringUtils.formatAmount(curDiscount) + "\u5143)");
        }
    }

    @Override
    public void showOrderInfo(int type,boolean isShow,String warnMessage,String button,int authStatus) {
         /*如果不需要弹窗 提示框消失 return;*/
        if (!isShow){
            // Dismissing only matters if a dialog was shown earlier; with no dialog yet there is
            // nothing to hide.
            if (warningDialog != null)
                warningDialog.dismiss();
            return;
        }
        // Empty message or button text is replaced by fixed default strings so the dialog never
        // shows blank content.
        if (TextUtils.isEmpty(warnMessage)){
            warnMessage = "\u7f3a\u5931\u5f39\u7a97\u6570\u636e\uff01";
        }
        if (TextUtils.isEmpty(button)){
            button = "\u786e\u5b9a";
        }
        if (warningDialog == null) {
            warningDialog = new CommonDialogWarmingStyleNoTitle(this);
        }
        warningDialog.setContent(warnMessage);
        // Only the right button gets a label; the left handler below does nothing.
        warningDialog.setButtons(null, button);
        // The listener is replaced on every call, so the type and authStatus of the latest call
        // decide what the button does.
        warningDialog.setListener(new CommonDialogWarmingStyleNoTitle.OnButtonClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                    /*1代表去补充实名认证，2代表试玩试用会员*/
                    if (type==1){
                      // For type 1 a non-zero authStatus opens the pending-order flow, while 0
                      // starts the auth status check; types other than 1 and 2 just close the
                      // dialog.
                      if (authStatus!=0){
                          AuthAmftUtils.openPendingOrder(ConfirmOrderAct.this);
                      }else {
                          AuthAhUtils.checkAuthStatus(ConfirmOrderAct.this);
                      }
                    } else if (type==2){
                        CustomWebViewActivity.start(getAct(), ApiUrl.WebUrl.vipPageMain,null);
                    }
                    dialog.dismiss();
            }
        });
        warningDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105:
                // RESULT_OK is checked first, so a cancelled picker does not reach the extras; the
                // chosen address goes to the presenter, and the address block only changes when
                // the presenter calls showAddressList.
                if (resultCode == RESULT_OK && data.getSerializableExtra("address") != null) {
                    AddressListResponse select = (AddressListResponse) data.getSerializableExtra("address");
                    presenter.setAddress(select);
                }
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Reveals the block that initView hid at startup.
        mContainerShoppingInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFreightCost(double freightCost) {
        mTvFreightCost.setText("+ \uffe5" + StringUtils.formatAmount(freightCost));
    }

    @Override
    public void showFreightReduce(boolean isShow, boolean isCanReduce, String reduceHint, double amount) {
        // isShow false hides the whole freight-reduction row; when it is shown the hint text is
        // always set.
        if (isShow) {
            mContainerFreightReduce.setVisibility(View.VISIBLE);
            mTvFreightReduceAll.setText(reduceHint);
            // When the reduction can apply the amount line is hidden; otherwise the amount is
            // shown with a minus sign, e.g. 5 becomes a minus, the currency sign and
            // formatAmount(5).
            if (isCanReduce) {
                mTvFreightReduceTitle.setVisibility(View.GONE);
            } else {
                mTvFreightReduceTitle.setVisibility(View.VISIBLE);
                mTvFreightReduceTitle.setText("- \uffe5" + StringUtils.formatAmount(amount));
            }
        } else {
            mContainerFreightReduce.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.container_freight_reduce, R.id.container_ok, R.id.rl_application_container, R.id.rl_coupon_container, R.id.rl_receiving_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_freight_reduce:
                presenter.showFreightSelector();
                break;
            case R.id.container_ok:
                // The remark typed in the EditText is read at tap time and handed to submitOrder,
                // so edits made after an earlier attempt are picked up.
                String message = mTvMsgRight.getText().toString();
                presenter.submitOrder(message);
                break;
            case R.id.rl_application_container:
                presenter.openConfirmHousehold();
                break;
            case R.id.rl_coupon_container:
                presenter.showCardSelector();
                break;
            case R.id.rl_receiving_address:
                // Opens address management in selectable mode; request code 105 must match the
                // case handled in onActivityResult.
                Intent intent = new Intent(mBaseContext, AddressManageActivity.class);
                intent.putExtra("canClick", true);
                startActivityForResult(intent, 105);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setData so a destroyed activity stops receiving
        // SelectTimeEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter may update views directly from this call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTime(SelectTimeEvent event) {
        presenter.onReservingSelected(event);
    }

    @Override
    public void onClick(final View v) {
        // Wraps the base click handling in instrumentation enter and exit calls without changing
        // what the base class does.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    //记录返回事件并回到首页
    public void backToHome(){
        InspectManager.catchData(null,new InspectDataItem("Pay_V_ReturnV"));
        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ConfirmOrderAct.this.getClass().getName());
        super.onStart();
        // The presenter resume and pause hooks are tied to onStart and onStop, not to onResume and
        // onPause, so they also run when the screen is only partly covered.
        presenter.onResume();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ConfirmOrderAct.this.getClass().getName());
        super.onStop();
        presenter.onPause();
    }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          // Tracing starts before super.onCreate so the base setup is included in the measured
          // span; the matching end call follows it.
          NBSTraceEngine.startTracing(this.getClass().getName());
          super.onCreate(savedInstanceState);
          NBSAppInstrumentation.activityCreateEndIns();
      }
      @Override
      protected void onRestart() {
          // Begin and end instrumentation calls bracket the super call in both restart and resume.
          NBSAppInstrumentation.activityRestartBeginIns(ConfirmOrderAct.this.getClass().getName());
          super.onRestart();
          NBSAppInstrumentation.activityRestartEndIns();
      }
      @Override
      protected void onResume() {
          NBSAppInstrumentation.activityResumeBeginIns(ConfirmOrderAct.this.getClass().getName());
          super.onResume();
          NBSAppInstrumentation.activityResumeEndIns();
      }

}
