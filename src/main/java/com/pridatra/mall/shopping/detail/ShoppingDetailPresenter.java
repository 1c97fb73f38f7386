/*
 * Drives the product detail screen. Each load method sends one AuthApi request and passes the
 * parsed result, or a failure flag, to a callback on the attached ShoppingDetailView. loadSkuInfo
 * also starts loadCouponList, and a non-empty coupon result is kept in cardList for
 * showCouponDialog to show later. startCountdown and cancelCountdown own the one CountDownTimer,
 * which reports the whole seconds left to the view. Several methods call getView().getAct() at
 * once, so a view must be attached when they are called. The response callbacks mostly check
 * getView() again before using it.
 */
package com.pridatra.mall.shopping.detail;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.callback.ShoppingDetailView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.DownPayMonthPayResponse;
import com.pridatra.mall.model.bean.response.GoodsInfoResponse;
import com.pridatra.mall.model.bean.response.MonthSupplyResponse;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.shopping.coupon.ShoppingCouponDialog;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDetailPresenter extends BasePresenter<ShoppingDetailView> {

    /**
     * The running timer, or null when none exists. cancelCountdown resets it to null, which lets
     * startCountdown build a fresh one.
     */
    private CountDownTimer countDownTimer;
    /**
     * The last non-empty coupon list from loadCouponList, read by showCouponDialog. It stays null
     * until a non-empty list arrives, and a later empty result does not clear it.
     */
    private List<ShoppingCouponListBean.CardListBean> cardList;

    public ShoppingDetailPresenter(ShoppingDetailView view) {
        super(view);
    }


    /**
     * 查询商品基本信息
     */
    public void loadSkuInfo(final String goodsId, final String skuId, final String channel) {
        // The request takes the view's activity, so getView() must be non-null when this is
        // called.
        AuthApi.querySkuIntroduction(getView().getAct(), goodsId, skuId, channel, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleSkuIntroduction((SkuIntroductionResponse) responseBean);
            }

            // A missing or empty monthAmount is set to "-1" before the data reaches the view, so
            // onSkuInfoLoaded always gets a non-empty value there.
            public void handleSkuIntroduction(SkuIntroductionResponse response) {
                if (getView() != null && response.data != null) {
                    if (!StringUtils.isNotEmpty(response.data.skuInfo.monthAmount)) {
                        response.data.skuInfo.monthAmount = "-1";
                    }
                    getView().onSkuInfoLoaded(true, response.data);
                }
            }

            @Override
            public void onError(BaseBean errorBean) {
                // After the toast, a non-null errorBean becomes an empty SkuIntroductionResponse
                // that carries only its code, reported with false. A null errorBean gives the view
                // no callback.
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(errorBean);
                    if (errorBean != null) {
                        SkuIntroductionResponse response = new SkuIntroductionResponse();
                        response.code = errorBean.code;
                        getView().onSkuInfoLoaded(false, response);
                    }
                }
            }
        });

        //添加一个传参同时请求优惠券列表的接口
        loadCouponList("", UserManager.getInstance().getToken(), skuId, channel);

    }

    /**
     * Only the first address is used. A list of three gives the province, city and region of
     * data.get(0). An empty list or any error gives false with three empty strings. A null
     * response or null data gives no callback at all.
     */
    public void loadAddress(String pageIndex, String userId) {
        AuthApi.queryAddressList(null, pageIndex, userId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleAddressList((AddressListResponse) responseBean);
            }

            public void handleAddressList(AddressListResponse response) {
                if (getView() != null && response != null && response.data != null) {
                    if (response.data.size() > 0) {
                        // Each list element is itself an AddressListResponse, so the same variable
                        // is reused to read that element's province, city and region.
                        response = response.data.get(0);
                        getView().onAddressLoaded(true, response.province, response.city, response.region);
                    } else {
                        getView().onAddressLoaded(false, "", "", "");
                    }
                }
            }

            @Override
            public void onError(BaseBean errorBean) {
                if (getView() != null) {
                    getView().onAddressLoaded(false, "", "", "");
                }
            }
        });
    }

    /**
     * 配送地区的库存状态
     *
     * @param located 1 为定位所得（带街道与经纬度），0 为选择或默认的地区
     */
    public void requestOrderId(String province, String city, String district, String street,
                               String skuId, int located, String latitude,
                               String longitude) {
        // On success, the raw response text is parsed again and its integer "data" field becomes
        // the id. For example, a body whose "data" is 123 gives onOrderCreated(true, 123). If
        // parsing fails, the stack trace is printed and the view gets no callback.
        AuthApi.queryAreaStock(null, province, city, district, street, skuId, located, latitude,
                longitude, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean responseBean) {
                        if (getView() != null && responseBean != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBean.originResultString);
                                int orderId = jsonObject.getInt("data");
                                getView().onOrderCreated(true, orderId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseBean errorBean) {
                        // onOrderCreated(false, 0) fires only when the error code equals the empty
                        // string. Any other code leaves the view without a callback.
                        if (getView() != null && errorBean != null) {
                            if ("".equals(errorBean.code)) {
                                getView().onOrderCreated(false, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 首付款计算接口
     */
    public void loadDownPayInfo(final String channel, final String userId, final int downPaymentRate, final String skuCode, int quantity) {
        // Needs an attached view at call time. On success the view gets true together with
        // response.data.productInfo.
        AuthApi.queryDownPayMonthPay(getView().getAct(), channel, userId, downPaymentRate, skuCode, quantity, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleDownPayMonthPay((DownPayMonthPayResponse) responseBean);
            }

            public void handleDownPayMonthPay(DownPayMonthPayResponse response) {
                if (getView() != null && response != null) {
                    getView().onDownPayLoaded(true, response.data.productInfo);
                }
            }

            // Failure is also reported with true, but with a null productInfo, followed by the
            // error toast. A null second argument is the only sign of failure the view receives.
            @Override
            public void onError(BaseBean errorBean) {
                if (getView() != null) {
                    getView().onDownPayLoaded(true, null);
                    CommonLoadingView.showErrorToast(errorBean);
                }
            }
        });
    }

    /**
     * 根据商品Id获取商品详情下部分详情
     */
    public void loadGoodsInfo(String channel, String skuId) {
        // Needs an attached view at call time. response.data is cast to a raw ArrayList before it
        // is handed to onGoodsInfoLoaded.
        AuthApi.queryGoodsInfo(getView().getAct(), channel, skuId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleGoodsInfo((GoodsInfoResponse) responseBean);
            }

            public void handleGoodsInfo(GoodsInfoResponse response) {
                if (getView() != null && response != null) {
                    getView().onGoodsInfoLoaded((ArrayList) response.data);
                }
            }

            // Failures are ignored: no toast and no view callback.
            @Override
            public void onError(BaseBean errorBean) {

            }
        });
    }


    /**
     * 加载月供
     *
     * @param channel         渠道
     * @param userId          用户
     * @param downPaymentRate 首付比例（%）
     * @param term            期数（分期产品 id）
     * @param payType         支付方式
     * @param skuCode         skuCode
     * @param quantity        购买数量
     */
    public void loadMonthSupply(final String channel, final String userId, int downPaymentRate, long term, int payType, String skuCode, int quantity) {
        // Needs an attached view at call time. Success passes response.data straight through.
        AuthApi.queryMonthSupply(getView().getAct(), channel, userId, downPaymentRate, term, payType, skuCode, quantity, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleMonthSupply((MonthSupplyResponse) responseBean);
            }

            public void handleMonthSupply(MonthSupplyResponse response) {
                if (getView() != null && response != null) {
                    getView().onMonthSupplyLoaded(response.data);
                }
            }

            @Override
            public void onError(BaseBean errorBean) {
                // An error only shows a toast. onMonthSupplyLoaded is not called.
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(errorBean);
                }
            }
        });
    }

    /**
     * @param count   购买的数量
     * @param token   登录标识
     * @param skuId   商品skuId
     * @param channel 渠道
     */
    public void loadCouponList(String count, String token, String skuId, String channel) {
        // A non-empty list is stored in cardList and sent to onCouponListLoaded. Every other
        // outcome ends in onCouponListEmpty.
        AuthApi.queryCouponList(null, count, token, skuId, channel, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                handleCouponList((ShoppingCouponListBean) responseBean);
            }

            @Override
            public void onError(BaseBean errorBean) {
                if (getView() == null) {
                    return;
                }
                // The error path still inspects the raw body. If its "status" is "success", the
                // body is parsed with Gson and handled the same way as handleCouponList.
                String json;
                if (errorBean == null) {
                    json = "";
                } else {
                    json = errorBean.originResultString;
                }
                // With no body, the error message is toasted when an errorBean exists, and the
                // list is reported empty.
                if (StringUtils.isEmpty(json)) {
                    if (errorBean != null) {
                        ToastUtils.showLongToast(errorBean.message);
                    }
                    getView().onCouponListEmpty();
                } else {
                    // JSONObject.getString throws when "status" is missing. That exception, and
                    // any Gson parse failure, is caught here and turned into onCouponListEmpty.
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if ("success".equals(jsonObject.getString("status"))) {
                            Gson gson=new Gson();
                            ShoppingCouponListBean shoppingCouponListBe = gson.fromJson(json,ShoppingCouponListBean.class);
                            if (shoppingCouponListBe.data != null && shoppingCouponListBe.data.getCardList() != null && shoppingCouponListBe.data.getCardList().size() != 0) {
                                cardList = shoppingCouponListBe.data.getCardList();
                                getView().onCouponListLoaded(cardList);
                            } else {
                                getView().onCouponListEmpty();
                            }
                        } else {
                            getView().onCouponListEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().onCouponListEmpty();
                    }
                }
            }


            // A null or empty card list leaves cardList unchanged and reports an empty list.
            public void handleCouponList(ShoppingCouponListBean bean) {
                if (getView() == null) {
                    return;
                }
                if (bean.data != null && bean.data.getCardList() != null && bean.data.getCardList().size() != 0) {
                    cardList = bean.data.getCardList();
                    getView().onCouponListLoaded(cardList);
                } else {
                    getView().onCouponListEmpty();
                }
            }
        });
    }

    /**
     * Shows whatever the last non-empty coupon load stored. Before any such load, the dialog gets
     * null.
     */
    public void showCouponDialog() {
        ShoppingCouponDialog dialog = new ShoppingCouponDialog(getView().getAct());
        dialog.showCoupons(cardList);
        dialog.show();
    }

    /**
     * Any running timer is cancelled first, so at most one timer exists. That also leaves
     * countDownTimer null, so the check below always passes. The timer ticks once a second.
     */
    public void startCountdown(long millisInFuture) {
        cancelCountdown();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getView() != null) {
                        Log.d("MMMMM", "" + millisUntilFinished);
                        // Integer division truncates. For example, 64,999 ms left gives 64, so the
                        // view sees the whole seconds remaining.
                        int countdown = (int) (millisUntilFinished / 1000);
                        getView().onCountdownTick(countdown);
                    }
                }

                @Override
                public void onFinish() {
                    // A final tick of 0 marks the end, since the last onTick may report 1 or more.
                    getView().onCountdownTick(0);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Does nothing when no timer exists. After a cancel, the next startCountdown builds a new
     * timer.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 创建促销类型的推荐标签
     */
    public View createPromotionView(Context mContext, String promotionContent) {

        // Empty content, or content of two characters or fewer, returns null, and the caller has
        // to handle that.
        if (!StringUtils.isNotEmpty(promotionContent) || promotionContent.length() <= 2) {
            return null;
        }

        View promotionView = LayoutInflater.from(mContext).inflate(R.layout.shop_promotion_item, null);
        TextView mTvPromotionContent = (TextView) promotionView.findViewById(R.id.tv_promotion_content);
        TextView mTvPromotionTips = (TextView) promotionView.findViewById(R.id.tv_promotion_tips);
        // The first two characters become the tag and the rest becomes the content. For example,
        // "满减每满100减10" gives the tag "满减" and the content "每满100减10".
        mTvPromotionTips.setText(promotionContent.substring(0, 2));
        mTvPromotionContent.setText(promotionContent.substring(2));
        return promotionView;
    }

}
