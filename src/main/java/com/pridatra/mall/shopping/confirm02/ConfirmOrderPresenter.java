/*
 * Drives the order confirmation page. createOrder stores the call context and starts three
 * independent requests, for the address list, the coupon list and the SKU details, and each one
 * pushes its result to the view when it returns. The selected coupon index, the checked value-add
 * items and the reserved dates are changed through view callbacks, and coupon or value-add changes
 * recompute the amount in refreshAmount. submitOrder sends the address, coupon code, checked
 * value-add codes and dates to AuthApi.createOrder, reads the order number from the raw response
 * and opens the checkout page with it. showCardSelector, openConfirmHousehold and submitOrder use
 * the activity that createOrder stores, so createOrder has to run first.
 */
package com.pridatra.mall.shopping.confirm02;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.architecture.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.event.SelectTimeEvent;
import com.pridatra.mall.index.view.activity.ConfirmHouseHoldActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.model.bean.response.SkuInfo;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息确认：收货地址（默认地址）、商品与数量、增值服务、可用优惠券、应付金额，提交后去收银台。
 * 页面数据由地址列表、商品信息与优惠券列表三个接口组成，提交走 AuthApi.createOrder（返回订单号）。
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.ConfirmOrderView> {

    /**
     * activity, channel, token and skuInfo are assigned only in createOrder and are reused by
     * every later request.
     */
    private BaseActivity activity;
    private String channel;
    private String token;
    private SkuInfo skuInfo;
    /** 调用方已选好的增值服务；为空时由用户在本页勾选 */
    private List<String> presetValueAdds;

    /**
     * Stays null until loadAddress picks an address or setAddress is called; submitOrder refuses
     * to send while it is null.
     */
    private AddressListResponse address;
    /**
     * Null until the SKU details arrive, and while it is null refreshAmount and submitOrder do
     * nothing.
     */
    private SkuIntroductionResponse sku;
    private final List<CreateOrderResponse.ValueAddItem> valueAddItems = new ArrayList<>();
    private final List<ShoppingCouponListBean.CardListBean> coupons = new ArrayList<>();
    /** 已选优惠券在 coupons 中的位置，-1 为不用券 */
    private int couponIndex = -1;
    /** 预约的送货、安装日期，未选为空 */
    private String sendDate = "";
    private String installDate = "";

    public ConfirmOrderPresenter(ConfirmOrderContract.ConfirmOrderView view, String travelId) {
        super(view);
    }

    public void createOrder(BaseActivity activity, String channel, String userId, String token, SkuInfo skuInfo,
                            ArrayList<String> valueAddList) {
        this.activity = activity;
        this.channel = channel;
        this.token = token;
        this.skuInfo = skuInfo;
        this.presetValueAdds = valueAddList;
        // The three requests are not chained, so their results can reach the view in any order. If
        // coupons arrive first, refreshAmount returns early, and the SKU callback later recomputes
        // with whatever coupons are loaded.
        loadAddress(userId);
        loadCoupons();
        AuthApi.querySkuIntroduction(activity, "", skuInfo.skuCode, channel, new BaseRequestAgent.ResponseListener<SkuIntroductionResponse>() {
            @Override
            public void onSuccess(SkuIntroductionResponse response) {
                if (getView() == null) {
                    return;
                }
                // Missing data or SKU info shows the empty state and leaves sku null, so
                // submitOrder does nothing.
                if (response.data == null || response.data.skuInfo == null) {
                    getView().showEmpty();
                    return;
                }
                sku = response.data;
                // sku is assigned first because toSkuLine reads its spec list.
                getView().showSkuInfo(toSkuLine(sku.skuInfo));
                bindValueAdds();
                refreshAmount();
                getView().showContent();
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().showEmpty();
                    getView().showError(error == null ? "" : error.message);
                }
            }
        });
    }

    private void loadAddress(String userId) {
        AuthApi.queryAddressList(activity, userId, "50", new BaseRequestAgent.ResponseListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                AddressListResponse chosen = null;
                if (response.data != null) {
                    for (AddressListResponse item : response.data) {
                        // The first address is taken unless one marked isDefault "1" follows it;
                        // with several defaults the last one wins. An empty or missing list leaves
                        // null, which setAddress passes on to the view.
                        if (chosen == null || "1".equals(item.isDefault)) {
                            chosen = item;
                        }
                    }
                }
                setAddress(chosen);
            }

            @Override
            public void onError(BaseBean error) {
                // A failed request clears the address, so the view shows none and submitOrder asks
                // the user to add one.
                setAddress(null);
            }
        });
    }

    private void loadCoupons() {
        AuthApi.queryCouponList(activity, String.valueOf(skuInfo.quantity), token, skuInfo.skuCode, channel,
                new BaseRequestAgent.ResponseListener<ShoppingCouponListBean>() {
                    @Override
                    public void onSuccess(ShoppingCouponListBean response) {
                        coupons.clear();
                        if (response.data != null && response.data.getCardList() != null) {
                            // 只有已领取的券可用
                            for (ShoppingCouponListBean.CardListBean card : response.data.getCardList()) {
                                if (card.getIsReceive() == 1) {
                                    coupons.add(card);
                                }
                            }
                        }
                        showCoupon();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // On error the list keeps whatever it held before, and the view is still
                        // refreshed.
                        showCoupon();
                    }
                });
    }

    private OrderDetailResponse.SkuInfoBean toSkuLine(SkuIntroductionResponse.SkuInfoBean info) {
        OrderDetailResponse.SkuInfoBean line = new OrderDetailResponse.SkuInfoBean();
        line.skuCode = info.skuCode;
        line.name = info.name;
        line.srcIp = info.srcIp;
        line.src = info.src;
        line.salePrice = info.salePrice;
        line.quantity = skuInfo.quantity;
        // The line total is the unit price times the quantity, so "99.5" with quantity 2 gives
        // 199.0 before formatting; an unparsable price counts as 0.
        line.totalPrice = StringUtils.formatAmount(parse(info.salePrice) * skuInfo.quantity);
        line.goodsSpecs = new ArrayList<>();
        if (sku.skuSpecs != null) {
            for (SkuIntroductionResponse.SkuSpecsBean spec : sku.skuSpecs) {
                if (spec.specValues == null) {
                    continue;
                }
                for (SkuIntroductionResponse.SpecValueBean value : spec.specValues) {
                    // A spec value belongs to this line when its skuCode equals the ordered SKU's,
                    // which adds one alias and value pair per matching spec.
                    if (StringUtils.equals(value.skuCode, info.skuCode)) {
                        OrderDetailResponse.SkuInfoBean.GoodsSpecsBean specLine = new OrderDetailResponse.SkuInfoBean.GoodsSpecsBean();
                        specLine.specAlias = spec.specAlias;
                        specLine.specValue = value.specValue;
                        line.goodsSpecs.add(specLine);
                    }
                }
            }
        }
        return line;
    }

    /**
     * 传入了增值服务时只列出这些并视为已选；否则列出全部，由用户勾选
     */
    private void bindValueAdds() {
        // The list is rebuilt from scratch each time the SKU details arrive, so earlier user
        // checks are lost.
        valueAddItems.clear();
        boolean preset = presetValueAdds != null && !presetValueAdds.isEmpty();
        if (sku.valueAddTypeList != null) {
            for (SkuIntroductionResponse.ValueAddTypeBean type : sku.valueAddTypeList) {
                if (type.valueAddSkuList == null) {
                    continue;
                }
                for (SkuIntroductionResponse.ValueAddSkuBean bean : type.valueAddSkuList) {
                    if (preset && !presetValueAdds.contains(bean.valueAddSkuCode)) {
                        continue;
                    }
                    CreateOrderResponse.ValueAddItem item = new CreateOrderResponse.ValueAddItem();
                    item.valueAddSkuCode = bean.valueAddSkuCode;
                    item.valueAddName = bean.valueAddName;
                    item.valueAddPrice = bean.valueAddPrice;
                    // Each item starts with quantity 1, which refreshAmount multiplies by its
                    // price.
                    item.valueAddNum = 1;
                    item.localCheck = preset;
                    valueAddItems.add(item);
                }
            }
        }
        getView().showValueAddItems(valueAddItems);
    }

    /**
     * 实付款 = 商品金额 + 已选增值服务 - 优惠券，最低为 0；本页不收运费
     */
    private void refreshAmount() {
        if (getView() == null || sku == null) {
            return;
        }
        // With sale price "100", quantity 2, one checked service at "30" and a coupon of "50",
        // goods is 230, discount is 50 and the total is 180. A coupon of "300" is capped at 230,
        // making the total 0.
        double goods = parse(sku.skuInfo.salePrice) * skuInfo.quantity;
        for (CreateOrderResponse.ValueAddItem item : valueAddItems) {
            if (item.isLocalCheck()) {
                goods += parse(item.valueAddPrice) * item.valueAddNum;
            }
        }
        double discount = couponIndex < 0 ? 0 : Math.min(goods, parse(coupons.get(couponIndex).getPrice()));
        // The coupon amount goes to the activity discount line, while showDiscount always gets 0.
        getView().showActivityDiscount(discount);
        getView().showFreightCost(0);
        getView().showFreightReduce(false, false, "", 0);
        getView().showDiscount(0);
        getView().showTotalPrice(goods - discount);
    }

    private void showCoupon() {
        if (getView() == null) {
            return;
        }
        // There are three cases. With no coupon chosen and some loaded, the view shows "N张可用";
        // with none chosen and none loaded, it receives null; with a coupon chosen, it shows that
        // coupon's name and price. Every case then recomputes the amount.
        if (couponIndex < 0 && !coupons.isEmpty()) {
            CreateOrderResponse.CardListBean available = new CreateOrderResponse.CardListBean();
            available.name = coupons.size() + "张可用";
            getView().showCardList(available);
        } else if (couponIndex < 0) {
            getView().showCardList(null);
        } else {
            CreateOrderResponse.CardListBean card = new CreateOrderResponse.CardListBean();
            card.name = coupons.get(couponIndex).getName();
            card.price = coupons.get(couponIndex).getPrice();
            card.enable = true;
            getView().showCardList(card);
        }
        refreshAmount();
    }

    /**
     * A null or non-numeric amount becomes 0 instead of throwing, so a bad price adds nothing to
     * the totals.
     */
    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setAddress(AddressListResponse address) {
        this.address = address;
        if (getView() != null) {
            getView().showAddressList(address);
        }
    }

    public void onValueAddToggled(CreateOrderResponse.ValueAddItem item) {
        // Flips the check and re-renders the list; refreshAmount then adds or removes the item's
        // price times its quantity.
        item.localCheck = !item.localCheck;
        getView().showValueAddItems(valueAddItems);
        refreshAmount();
    }

    /**
     * 选择优惠券（“不使用优惠券”排在第一项）
     */
    public void showCardSelector() {
        if (coupons.isEmpty()) {
            ToastUtils.showLongToast("暂无可用优惠券");
            return;
        }
        List<CreateOrderResponse.FreightItem> items = new ArrayList<>();
        CreateOrderResponse.FreightItem none = new CreateOrderResponse.FreightItem();
        // The "no coupon" row uses id -1, which becomes couponIndex directly and so means no
        // coupon. The other rows use their position in coupons.
        none.id = -1;
        none.name = "不使用优惠券";
        none.enable = true;
        items.add(none);
        for (int i = 0; i < coupons.size(); i++) {
            CreateOrderResponse.FreightItem item = new CreateOrderResponse.FreightItem();
            item.id = i;
            item.name = coupons.get(i).getName();
            item.enable = true;
            items.add(item);
        }
        new CouponChooseDialog(activity, items, new CouponChooseDialog.FreightSelectListener() {
            @Override
            public void onFreightSelected(CreateOrderResponse.FreightItem item) {
                // item.id is cast to int and used as an index, so row ids must stay positions in
                // coupons.
                couponIndex = (int) item.id;
                showCoupon();
            }
        }).showWithSelection(couponIndex);
    }

    /**
     * 运费减免：本页不收运费（showFreightReduce 为隐藏），无可选项
     */
    public void showFreightSelector() {
    }

    public void openConfirmHousehold() {
        ConfirmHouseHoldActivity.start(activity);
    }

    /**
     * 送货、安装预约日期选定后显示在本页，提交时随订单带上
     */
    public void onReservingSelected(SelectTimeEvent event) {
        if (event.isSend) {
            sendDate = event.date;
        } else {
            installDate = event.date;
        }
        // Each date drives its own visibility flag, so an empty date hides that line; both lines
        // are labelled "全天".
        getView().showPayInfo(!sendDate.isEmpty(), sendDate, "全天", !installDate.isEmpty(), installDate, "全天");
    }

    public void submitOrder(String remark) {
        if (address == null) {
            getView().showError("请添加收货地址");
            ToastUtils.showLongToast("请添加收货地址");
            return;
        }
        if (sku == null) {
            return;
        }
        // Without a coupon an empty card code is sent, and only checked value-add codes go into
        // the list.
        String cardCode = couponIndex < 0 ? "" : coupons.get(couponIndex).getCode();
        List<String> valueAddCodes = new ArrayList<>();
        for (CreateOrderResponse.ValueAddItem item : valueAddItems) {
            if (item.isLocalCheck()) {
                valueAddCodes.add(item.valueAddSkuCode);
            }
        }
        activity.showLoading();
        AuthApi.createOrder(activity, String.valueOf(skuInfo.quantity), token, skuInfo.skuCode, remark, "",
                cardCode, channel, address.id, valueAddCodes, sendDate, installDate, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        activity.hideLoading();
                        String orderNo = null;
                        try {
                            // The order number is the string under "data" in the raw JSON. A parse
                            // failure leaves it null, and a null or empty number or a detached
                            // view stops the flow here without leaving the page.
                            orderNo = new JSONObject(response.originResultString).getString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getView() == null || StringUtils.isEmpty(orderNo)) {
                            return;
                        }
                        getView().onSubmitSuccess();
                        CheckoutFromMallActivity.start(activity, orderNo);
                        activity.finish();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // Loading is hidden before the view check because the activity is held
                        // directly, so the spinner clears even if the view has detached.
                        activity.hideLoading();
                        if (getView() != null) {
                            getView().showError(error == null ? "" : error.message);
                        }
                    }
                });
    }

    /**
     * 页面 onStart / onStop 时调用；本页没有需随可见性启停的任务
     */
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
