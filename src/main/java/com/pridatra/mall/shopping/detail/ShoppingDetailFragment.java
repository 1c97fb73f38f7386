/*
 * Shows the product-information part of a product detail screen: the image banner, prices,
 * activity countdown, services, coupons, stock and delivery region, with a web child fragment
 * under a pull-up panel. initView reads skuCode and isCredit from the arguments, builds the
 * dialogs, binds listeners and picks a delivery region. refreshSkuInfo (run from initDataDelay)
 * asks the presenter for the sku, and the presenter answers through the ShoppingDetailView
 * callbacks, which fill the views and update the hosting ShoppingDetailActivity. skuCode, the
 * region fields, quantity, the chosen value-add services and the cached goods info are shared
 * state read by the buy paths. Those paths run from SkuAttrPicker into the installment dialog, a
 * travel order, a confirm-order screen or login.
 */
package com.pridatra.mall.shopping.detail;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.mynet.ApiUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.callback.ShoppingDetailView;
import com.pridatra.mall.index.view.dialog.AnnuityDialog;
import com.pridatra.mall.index.view.dialog.CommodityPaymentDialog;
import com.pridatra.mall.index.view.dialog.SkuAttrPicker;
import com.pridatra.mall.location.LocationHelper;
import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationInfo;
import com.pridatra.mall.location.tencent.TencentLocationProviderFactory;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.LoginActivity;
import com.pridatra.mall.me.view.activity.OfftheShelfActivity;
import com.pridatra.mall.me.view.dialog.ActivateDialog;
import com.pridatra.mall.model.bean.response.DownPayMonthPayResponse;
import com.pridatra.mall.model.bean.response.GoodsInfoResponse;
import com.pridatra.mall.model.bean.response.MonthSupplyResponse;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.order.activity.TravelOrderActivity;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.Banner;
import com.pridatra.mall.widget.DetailView02;
import com.pridatra.mall.widget.PullDetailLayout;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;
import com.pridatra.mall.widget.dialog.ShopPromotionDialog;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;
import com.pridatra.mall.widget.photoview.PreviewPhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页中的商品信息部分
 */

@NBSInstrumented
public class ShoppingDetailFragment extends BaseFragment implements ShoppingDetailView, PullDetailLayout.OnSlideDetailsListener {
    /**
     * Coupon rows and their container are filled by showCoupons and hidden again whenever sku info
     * is refreshed.
     */
    @BindView(R.id.tv_coupon_01)
    TextView tvCoupon01;
    @BindView(R.id.tv_coupon_02)
    TextView tvCoupon02;
    @BindView(R.id.container_coupon)
    ViewGroup containerCoupon;

    @BindView(R.id.shop_ad_layout)
    AdLayout shopAdLayout;
    /**
     * Normal-price block; showNormalPrice and showActivityPrice toggle it against the
     * activity-price block, so exactly one of the two is visible after each update.
     */
    @BindView(R.id.container_normal_price)
    View containerNormalPrice;
    @BindView(R.id.tv_price_tips)
    TextView tvPriceTips;
    @BindView(R.id.btn_vip_guide)
    TextView btnVipGuide;
    @BindView(R.id.container_vip_guide)
    View containerVipGuide;
    @BindView(R.id.container_activity_price)
    View containerActivityPrice;
    @BindView(R.id.tv_vip_guide_tips)
    TextView tvVipGuideTips;
    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice;
    @BindView(R.id.tv_vip_tips)
    TextView tvVipTips;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    /**
     * Hour, minute and second boxes filled by onCountdownTick with two-digit values.
     */
    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R.id.tv_countdown_hh)
    TextView tvCountHour;
    @BindView(R.id.tv_countdown_mm)
    TextView tvCountMinute;
    @BindView(R.id.tv_countdown_ss)
    TextView tvCountSecond;
    /**
     * Promotion row shown only while an activity is running, listing at most three restriction
     * views.
     */
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.ll_promotion_container)
    LinearLayout llPromotionContainer;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.fl_server)
    TagFlowLayout flServer;
    @BindView(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @BindView(R.id.ll_crush_forecast)
    LinearLayout llCrushForecast;
    @BindView(R.id.tv_crush_forecast)
    TextView tvCrushForecast;
    /**
     * Activity banner shown when the sku has actType 1 or 2 or isSeckill 1, together with a
     * running countdown.
     */
    @BindView(R.id.rl_sec_kill)
    RelativeLayout rlSecKill;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;//商品现价
    @BindView(R.id.tv_commodit_name)
    TextView tvCommoditName;//商品名称
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;//商品广告词
    @BindView(R.id.dv_supply)
    DetailView02 dvSupply;//供应商
    /**
     * Stock text written only for the known status codes in onStockStatusLoaded.
     */
    @BindView(R.id.dv_stock)
    TextView dvStock;//库存
    @BindView(R.id.iv_commodity_mark)
    ImageView imageMark;


    /**
     * Kept INVISIBLE rather than GONE until the first successful sku load, so the layout keeps its
     * size while empty.
     */
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;//商品介绍与参数
    @BindView(R.id.tv_select_service)
    TextView tvSelectService;
    @BindView(R.id.tv_select_service_tips)
    TextView tvSelectServiceTips;
    /**
     * Pull panel that reveals the web detail fragment; its OPEN or closed state drives
     * onStatucChanged.
     */
    @BindView(R.id.sv_switch)
    PullDetailLayout svSwitch;
    @BindView(R.id.ll_choose_address)
    TextView llChooseAddress;//配送至
    @BindView(R.id.ll_service)
    LinearLayout llService;//服务
    @BindView(R.id.ll_choose_attr)
    DetailView02 llChooseAttr;//选择规格
    @BindView(R.id.tv_before_price)
    TextView tvBeforePrice;
    /**
     * Cover view sized like the banner; it hides the banner until the first image finishes or
     * fails to load.
     */
    @BindView(R.id.view_recover)
    View viewRecover;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_pull)
    TextView tvPull;

    /**
     * Created once in initComponents with empty arguments; reloadWebUrl later points it at real
     * content.
     */
    private ShoppingDetailWebViewFragment webFragment;  //商品详情（图文介绍）
    private ShoppingDetailActivity activity;
    private SkuAttrPicker attrPicker;// 选择规格
    private ChooseCityDialog cityDialog;// 选择配送地址

    private ShoppingDetailPresenter presenter;

    private LocationHelper addressLocator; // 定位
    private TagAdapter<String> serverAdapter;
    ActivateDialog loginDialog;
    private CommodityPaymentDialog buyDialog;

    /**
     * Starts at 1 so stock results that arrive before the sku info are applied normally;
     * onSkuInfoLoaded overwrites it, and 0 forces status 3 and disables buying.
     */
    private int separateSell = 1;

    private AnnuityDialog monthSupplyDialog;
    private ShopPromotionDialog promotionDialog;
    private int srcCount;
    private boolean isCredit;//是否是信用购商品

    private String imageUrl;
    private String skuName;
    private String salePrice;
    /**
     * Quantity picked in the attribute picker; it stays 0 until the first buy click, which makes
     * onGoodsInfoLoaded skip the down-payment request.
     */
    private int quantity;
    private String skuCode;

    /**
     * Current delivery region, set from the user profile, the loaded address, the city dialog,
     * location or the fixed default, and sent with every requestAddress call.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Value-add services chosen in the picker, keyed by the picker's key; insertion order is kept,
     * so the label text and the skuCodes list passed to order screens follow the order of
     * selection.
     */
    private LinkedHashMap<String, SkuIntroductionResponse.ValueAddSkuBean> valueAddSkuMap = new LinkedHashMap<>();

    /**
     * Cache of goods-info lists per skuCode, filled only with non-empty lists by onGoodsInfoLoaded
     * and read by sendGoodsInfo to skip a repeat request.
     */
    private HashMap<String, ArrayList<GoodsInfoResponse>> goodsInfoMap = new HashMap<>();

    /**
     * Optional receiver of the combined scroll offset reported from the pull panel's touch events;
     * null means no reports.
     */
    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Builds the view: binds fields, hides the content until data arrives, reads skuCode and
     * isCredit from the arguments and starts the ad load for this sku. The presenter is created
     * before initComponents because that method may already call requestAddress or loadAddress,
     * both of which go through the presenter.
     */
    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppLogger.infoWithTag("displayMetrics.xdpi ", "initView  =" + inflater.getContext().getResources().getDisplayMetrics().xdpi);
        View inflate = inflater.inflate(R.layout.view_stub_commodity_info, null);
        ButterKnife.bind(this, inflate);
        // 初始进入时scrollview不显示,数据加载后再显示
        svGoodsInfo.setVisibility(View.INVISIBLE);
        // Hides this fragment's own top bar; the hosting activity is cast directly, so the
        // fragment only works inside ShoppingDetailActivity.
        baseLayout.setTopBarVisibility(false, false);

        activity = ((ShoppingDetailActivity) mBaseContext);
        presenter = new ShoppingDetailPresenter(this);
        // The arguments Bundle is read without a null check, so the fragment must be created with
        // arguments; a missing isCredit defaults to false.
        isCredit = getArguments().getBoolean("isCredit", false);
        skuCode = getArguments().getString("skuCode");
        // Adds the strike-through flag to the paint used for the "before" price.
        tvBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        shopAdLayout.loadAd("details", skuCode);
        initComponents();
        return inflate;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    /**
     * Makes the banner and the cover view square at full screen width, then loads each banner
     * image with Glide into a SimpleTarget, so the drawable is set by hand. Both success and
     * failure schedule hiding the cover, so the cover never stays up on a broken image.
     */
    private void initBanner() {
        // Returns early when the banner is not bound or has no layout params yet, since the
        // heights below are written straight into those params.
        if (banner == null || banner.getLayoutParams() == null) {
            return;
        }
        banner.getLayoutParams().height = ScreenUtils.getScreenWidth();
        viewRecover.getLayoutParams().height = ScreenUtils.getScreenWidth();
        banner.setImageLoader(new Banner.ImageLoader() {
            @Override
            public void loadImage(String path, final ImageView imageView) {
                Glide.with(mBaseContext).load(path).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                        }
                        hideRecoverView();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideRecoverView();
                    }
                });
            }
        });
    }

    /**
     * Hides the cover 300 ms after an image result; the view is checked again inside the task
     * because it may be unbound by the time the task runs.
     */
    private void hideRecoverView() {
        if (viewRecover != null) {
            viewRecover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewRecover != null) {
                        viewRecover.setVisibility(View.GONE);
                    }
                }
            }, 300);
        }
    }

    /**
     * Wires the dialogs and the panel to this fragment. It must run after initComponents has
     * created cityDialog, attrPicker and buyDialog, because each one is used here without a null
     * check.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        svSwitch.setOnSlideDetailsListener(this);
        llPullUp.setOnClickListener(this);
        // A confirmed city choice replaces the region fields, updates the label and asks for stock
        // for the new region; the street argument is not kept.
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String district, String street) {
                ShoppingDetailFragment.this.province = province;
                ShoppingDetailFragment.this.city = city;
                ShoppingDetailFragment.this.district = district;
                llChooseAddress.setText(province + " " + city + " " + district);
                requestAddress();
            }
        });
        attrPicker.reset();
        // A new sku from the picker becomes the current skuCode, then the picker is reset and both
        // the sku info and the region-based request are repeated for it.
        attrPicker.setOnSkuChangeListener(new SkuAttrPicker.OnSkuChangeListener() {
            @Override
            public void onSkuChanged(String skuCode) {
                ShoppingDetailFragment.this.skuCode = skuCode;
                attrPicker.reset();
                refreshSkuInfo();
                requestAddress();
            }

            @Override
            public void onValueAddChanged(String key, SkuIntroductionResponse.ValueAddSkuBean skuBean, boolean isAdd) {
                if (!isAdd) {
                    valueAddSkuMap.remove(key);
                } else {
                    valueAddSkuMap.put(key, skuBean);
                }
                if (valueAddSkuMap.size() > 0) {
                    int i = 0;
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, SkuIntroductionResponse.ValueAddSkuBean> entry : valueAddSkuMap.entrySet()) {
                        if (i == 0) {
                            // The first entry starts a fresh builder and later entries are joined
                            // with " + ", so the text never begins with a separator.
                            sb = new StringBuilder(entry.getValue().valueAddName);
                        } else {
                            sb.append(" + ").append(entry.getValue().valueAddName);
                        }
                        i++;
                    }
                    tvSelectService.setText(sb.toString());
                    tvSelectServiceTips.setVisibility(View.GONE);
                } else {
                    tvSelectService.setText("选择增值服务");
                    tvSelectServiceTips.setVisibility(View.VISIBLE);
                }
            }
        });
        attrPicker.setOnBuyClickListener(new SkuAttrPicker.OnBuyClickListener() {
            @Override
            public void onBuyClick(int quality, int type) {
                quantity = quality;
                if (UserManager.getInstance().isLogin()) {
                    if (type == 0 && !skuResponse.skuInfo.isHailv()) {
                        // 分期购：在分期弹窗中按所选 sku 与数量选首付和期数
                        sendGoodsInfo();
                        buyDialog.show();
                    } else if (skuResponse.skuInfo.isHailv()) {
                        TravelOrderActivity.start(mBaseContext, 0, 0,
                                0, quantity, skuCode, type, skuResponse.skuInfo.name, skuResponse.skuInfo.adwords);
                    } else {
                        ArrayList<String> skuCodes = new ArrayList<>();
                        for (Map.Entry<String, SkuIntroductionResponse.ValueAddSkuBean> entry : valueAddSkuMap.entrySet()) {
                            skuCodes.add(entry.getValue().valueAddSkuCode);
                        }
                        ConfirmOrderAct.start(mBaseContext, 0, 0,
                                0, quantity, skuCode, type, "", skuCodes);
                    }
                } else {
                    if (skuResponse.skuInfo.isHailv()) {
                        // The rate, product id and payment count are passed as zero, as in the
                        // logged-in travel call; only quantity, skuCode, type, name and adwords
                        // carry real values.
                        Bundle travelParams = new Bundle();
                        travelParams.putInt("downPaymentRate", 0);
                        travelParams.putLong("idProduct", 0);
                        travelParams.putInt("paymentNum", 0);
                        travelParams.putInt("quantity", quantity);
                        travelParams.putString("skuCode", skuCode);
                        travelParams.putInt("paymentType", type);
                        travelParams.putString("adwords", skuResponse.skuInfo.adwords);
                        travelParams.putString("name", skuResponse.skuInfo.name);
                        LoginActivity.start(mBaseContext, "TYPE_ROUTE_ORDER_TRAVEL", travelParams);
                    } else {
                        ArrayList<String> skuCodes = new ArrayList<>();
                        for (Map.Entry<String, SkuIntroductionResponse.ValueAddSkuBean> entry : valueAddSkuMap.entrySet()) {
                            skuCodes.add(entry.getValue().valueAddSkuCode);
                        }
                        Bundle goodsParams = new Bundle();
                        goodsParams.putInt("downPaymentRate", 0);
                        goodsParams.putLong("idProduct", 0);
                        goodsParams.putInt("paymentNum", 0);
                        goodsParams.putInt("quantity", quantity);
                        goodsParams.putString("skuCode", skuCode);
                        goodsParams.putInt("paymentType", type);
                        goodsParams.putString("travelId", "");
                        goodsParams.putStringArrayList("skuCodes", skuCodes);
                        LoginActivity.start(mBaseContext, "TYPE_ROUTE_ORDER_GOODS", goodsParams);
                    }

                }

            }
        });
        // Choosing a specification recalculates down payment and monthly amount for that id with
        // the current skuCode and quantity; a detail click asks for the month-supply breakdown,
        // whose result opens AnnuityDialog in onMonthSupplyLoaded.
        buyDialog.setOnDetailActionListener(new CommodityPaymentDialog.OnDetailActionListener() {
            @Override
            public void onSpecificationSelected(int id) {
                presenter.loadDownPayInfo("SC", UserManager.getInstance().getUserId(), id, skuCode, quantity); // 月供计算
            }

            @Override
            public void onDetailClick(int mouthCounts, long goodsId, int position) {
                presenter.loadMonthSupply("SC", UserManager.getInstance().getUserId(), mouthCounts, goodsId, 0, skuCode, position);
            }
        });
        buyDialog.setOnPaymentTypeChangeListener(new CommodityPaymentDialog.OnPaymentTypeChangeListener() {
            @Override
            public void onPaymentTypeChanged(int paymentType) {
                // Only payment type 0 needs the goods-info specifications, so switching back to it
                // reloads or reuses them.
                if (paymentType == 0) {
                    sendGoodsInfo();
                }
            }
        });
        buyDialog.setOnConfirmListener(new CommodityPaymentDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int minRate, long goodsId, int paymentType, int counts) {
                if (paymentType == 0 && !UserManager.getInstance().isActivated()) {
                    if (loginDialog == null) {
                        loginDialog = new ActivateDialog(mBaseContext);
                    }
                    loginDialog.show();
                    return;
                }
                if (paymentType == 0 && !UserManager.getInstance().checkCreditAuth(mBaseContext, 1)) {
                    return;
                }
                if (skuResponse.skuInfo.isHailv()) {
                    TravelOrderActivity.start(mBaseContext, minRate, goodsId,
                            counts, quantity, skuCode, paymentType, skuResponse.skuInfo.name, skuResponse.skuInfo.adwords);
                } else {
                    ArrayList<String> skuCodes = new ArrayList<>();
                    for (Map.Entry<String, SkuIntroductionResponse.ValueAddSkuBean> entry : valueAddSkuMap.entrySet()) {
                        skuCodes.add(entry.getValue().valueAddSkuCode);
                    }
                    ConfirmOrderAct.start(mBaseContext, minRate, goodsId,
                            counts, quantity, skuCode, paymentType, "", skuCodes);
                }
                buyDialog.dismiss();
            }
        });

        //把外层与内层ScrollView的总滚动距离通知给监听者
        svSwitch.setTouchEventListener(new PullDetailLayout.TouchEventListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (scrollListener != null) {
                    // Sums both scroll offsets: outer 200 plus inner 150 reports 350. The value is
                    // sent only on touch events, not on fling scrolling.
                    int y = svSwitch.getScrollY();
                    y = y + svGoodsInfo.getScrollY();
                    scrollListener.onScroll(y);
                }
            }
        });
    }

    /**
     * Uses the cached list for the current skuCode when it is non-empty: it refreshes the dialog
     * and asks for down-payment data with the selected goods id. Otherwise it requests goods info,
     * and onGoodsInfoLoaded finishes the same two steps.
     */
    private void sendGoodsInfo() {
        if (goodsInfoMap.containsKey(skuCode)) {
            ArrayList<GoodsInfoResponse> infoList = goodsInfoMap.get(skuCode);
            if (AppUtils.isNotEmpty(infoList)) {
                buyDialog.refreshSpecifications(infoList);
                presenter.loadDownPayInfo("SC", UserManager.getInstance().getUserId(), buyDialog.getSelectedGoodsId(), skuCode, quantity); // 月供计算
            } else {
                presenter.loadGoodsInfo("SC", skuCode);
            }
        } else {
            presenter.loadGoodsInfo("SC", skuCode);
        }
    }

    /**
     * Safe to call before initComponents: it does nothing until the city dialog exists.
     */
    public void showCityDialog() {
        if (cityDialog != null) {
            cityDialog.show();
        }
    }

    @Override
    @OnClick({R.id.ll_service, R.id.ll_choose_address, R.id.container_choose_address, R.id.ll_choose_attr,
            R.id.ll_promotion, R.id.fab_up_slide, R.id.container_vip_guide})
    public void onClick(View v) {
        // Every branch below falls through to the matching exit call, so the enter/exit
        // instrumentation pair stays balanced.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_service:
            case R.id.ll_choose_attr:
                // The picker receives the current activity status (0 none, 1 upcoming, 2 running)
                // before it opens, so its prices and limits match the moment of the click.
                attrPicker.setSeckillStatus(getSeckillStatus());
                attrPicker.showPicker();
                break;
            case R.id.ll_pull_up:
                activity.showDetailPage();
                break;
            case R.id.fab_up_slide: {
                //如果是在图文介绍界面,回到详情页面的第一个位置
                svGoodsInfo.smoothScrollTo(0, 0);
                //收起图文详情
                svSwitch.smoothClose(true);
                break;
            }
            case R.id.ll_promotion: {
                if (promotionDialog == null) {
                    // Built lazily from the current restrictions; onSkuInfoLoaded sets it back to
                    // null, so a new sku rebuilds it with fresh data.
                    promotionDialog = new ShopPromotionDialog(getActivity(), skuResponse.skuInfo.restrictions);
                }
                promotionDialog.show();
                break;
            }
            case R.id.ll_choose_address:
            case R.id.container_choose_address:
                cityDialog.show();
                break;
            case R.id.container_vip_guide:
                CustomWebViewActivity.start(mBaseContext, ApiUrl.WebUrl.vipPageMain, null);
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true only when the panel was OPEN and a close was started, so callers can tell
     * whether the call consumed the action.
     */
    public boolean collapseDetailPanel() {//收起侧滑
        if (svSwitch != null && svSwitch.getStatus() == PullDetailLayout.Status.OPEN) {
            svSwitch.smoothClose(true);
            return true;
        }
        return false;
    }

    /**
     * Loads the sku after the view exists; the presenter fills the views through onSkuInfoLoaded.
     */
    @Override
    public void initDataDelay() {
        refreshSkuInfo();
    }

    /**
     * Creates the dialogs and the services tag adapter, adds the web child fragment, binds
     * listeners, and then picks the delivery region. Priority: a province stored in UserManager is
     * used directly; otherwise an activated user's saved address is requested; otherwise location
     * is used, asking the activity for permission on Android M and later and locating directly on
     * older versions.
     */
    private void initComponents() {
        containerCoupon.setVisibility(View.GONE);
        initBanner();
        attrPicker = new SkuAttrPicker(mBaseContext);
        cityDialog = new ChooseCityDialog(mBaseContext);
        buyDialog = new CommodityPaymentDialog(mBaseContext);
        cityDialog.setNeedStreet(true);
        // Each service string is inflated as one tag view inside flServer; the list starts empty
        // and onSkuInfoLoaded replaces it.
        serverAdapter = new TagAdapter<String>(new ArrayList<String>()) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) LayoutInflater.from(ShoppingDetailFragment.this.getContext()).inflate(R.layout.flowlayout_server_item,
                        flServer, false);
                tv.setText(str);
                return tv;
            }
        };
        flServer.setAdapter(serverAdapter);
        webFragment = ShoppingDetailWebViewFragment.newInstance2("", "", false, false, false);
        // Guards against adding the child twice; commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        if (!webFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.mContainer, webFragment)
                    .commitAllowingStateLoss();
        }
        bindListeners();

        if (StringUtils.isNotEmpty(UserManager.getInstance().getProvince())) {
            province = UserManager.getInstance().getProvince();
            city = UserManager.getInstance().getCity();
            district = UserManager.getInstance().getDistrict();
            llChooseAddress.setText(province + " " + city + " " + district); // 商品配送地址
            requestAddress();
        } else if (UserManager.getInstance().isActivated()) {
            presenter.loadAddress(UserManager.getInstance().getUserId(), "5"); // 读取用户地址
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestLocationPermission();
            } else {
                locateAddress();
            }
        }
    }

    /**
     * Hides the coupons before each reload so stale coupons for the old sku never show. It is
     * null-checked because reloadSku can run before or after the view is bound.
     */
    public void refreshSkuInfo() {
        if (containerCoupon != null) {
            containerCoupon.setVisibility(View.GONE);
        }
        if (presenter != null) {
            presenter.loadSkuInfo(UserManager.getInstance().getUserId(), skuCode, "APP");
        }
    }

    @Override
    public void onStatucChanged(PullDetailLayout.Status status) {
        if (status == PullDetailLayout.Status.OPEN) {
            activity.vpContent.setScrollDisabled(true);
            tvPull.setText("下拉收起商品详情");
            activity.onDetailOpened();
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            activity.vpContent.setScrollDisabled(false);
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
            tvPull.setText("上拉查看商品详情");
            activity.onDetailClosed();
        }
    }

    /**
     * Reopens the picker with the activity status computed at call time; it does nothing before
     * initComponents.
     */
    public void refreshAttrPicker() {
        if (attrPicker != null) {
            attrPicker.setSeckillStatus(getSeckillStatus());
            attrPicker.showPicker();
        }
    }

    /**
     * Sends the current region and skuCode with an empty street, the value 0 and empty
     * coordinates. The location-success path sends the same call with the street, 1 and
     * latitude/longitude instead.
     */
    private void requestAddress() {
        if (presenter != null) {
            presenter.requestOrderId(province, city, district, "", skuCode, 0,
                    "", "");
        }
    }

    /**
     * Last successful sku response; it is read by the buy paths, the promotion dialog, the price
     * views and getSeckillStatus, and it stays null until the first success.
     */
    SkuIntroductionResponse skuResponse;

    @Override
    public void onSkuInfoLoaded(boolean success, SkuIntroductionResponse response) {
        // On failure, the specific response code makes this screen finish and opens the
        // off-the-shelf screen; any other failure keeps the current content. The code field of the
        // response is read, so a failed response must not be null.
        if (!success) {
            if ("sc100200".equals(response.code) && mBaseContext != null) {
                mBaseContext.finish();
                OfftheShelfActivity.start(mBaseContext);
            }
            return;
        }
        svGoodsInfo.setVisibility(View.VISIBLE);
        skuResponse = response;
        // Drops the old promotion dialog so its restriction list is rebuilt for this sku on the
        // next click.
        promotionDialog = null;
        svSwitch.setVisibility(View.VISIBLE);
        // Brings the banner cover back so the new images load behind it; the image callbacks hide
        // it again.
        viewRecover.setVisibility(View.VISIBLE);
        if (response.skuInfo != null) {
            if (response.valueAddTypeList != null && response.valueAddTypeList.size() > 0) {
                llService.setVisibility(View.VISIBLE);
                tvSelectServiceTips.setText(response.valueAddTypeList.get(0).valueAddDesc);
            } else {
                llService.setVisibility(View.GONE);
            }
            isCredit = response.skuInfo.isCredit();
            final ArrayList<String> imageList = new ArrayList<>();
            if (AppUtils.isNotEmpty(response.skuInfo.srcs)) {
                imageList.addAll(response.skuInfo.srcs);
            }
            srcCount = imageList.size();
            // The listener captures this load's image list, so previews open at the clicked
            // position within the current sku's images.
            banner.setOnBannerListener(new Banner.OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    PreviewPhotoActivity.startIt(mBaseContext, "图片浏览", imageList, position, true);
                }
            });
            banner.update(imageList);
            tvCommoditName.setText(StringUtils.formatText(response.skuInfo.name));

            //详情页商品价格
            tvPrice.setText("¥" + StringUtils.formatPrice(response.skuInfo.salePrice));
            if (StringUtils.isNotEmpty(response.skuInfo.adwords)) {
                tvIntroduction.setText(response.skuInfo.adwords);
            } else {
                tvIntroduction.setText("");
            }
            dvSupply.setMiddleText(response.skuInfo.supplier);
            attrPicker.bindData(isCredit, skuCode, response);
            if (AppUtils.isNotEmpty(response.skuInfo.serviceSafeguards)) { // 为空表示没有服务
                ArrayList<String> mServices = new ArrayList<>();
                for (String service : response.skuInfo.serviceSafeguards) {
                    mServices.add(service);
                }
                serverAdapter.setDatas(mServices);
                llServer.setVisibility(View.VISIBLE);
            } else {
                llServer.setVisibility(View.GONE);
            }
            // The picker may settle on a different sku than the one requested, so skuCode is taken
            // from its selection before the activity and later requests use it.
            skuCode = attrPicker.getSelectedSkuCode();
            llChooseAttr.setMiddleText(attrPicker.getSelectedAttrText()); // 选择规格逻辑处理
            activity.updateSkuInfo(isCredit, skuCode, response.collectStatus, response.skuInfo.monthAmount, response.skuInfo.salePrice);
            // Image URL for the payment dialog, built as srcIp plus "/" plus src.
            imageUrl = response.skuInfo.srcIp + "/" + response.skuInfo.src; // 支付弹窗更新信息
            skuName = response.skuInfo.name;
            salePrice = response.skuInfo.salePrice;
            imageMark.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(response.skuInfo.activityPicture)) {
                Glide.with(mBaseContext).load(response.skuInfo.srcIp + "/" + response.skuInfo.activityPicture).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (imageMark != null) {
                            imageMark.setVisibility(View.VISIBLE);
                            imageMark.setImageDrawable(resource);
                        }
                    }
                });
            }

            if (skuResponse != null && skuResponse.skuInfo != null) {
                // Remaining purchase allowance is the limit minus what the user already bought: a
                // limit of 5 with 2 bought gives 3.
                attrPicker.setSeckillLimit(skuResponse.skuInfo.isSeckill, skuResponse.skuInfo.limitQuantity - skuResponse.skuInfo.alreadyBoughtQuantity);
            } else {
                attrPicker.setSeckillLimit(0,0);
            }
            long curTime = System.currentTimeMillis();
            // The countdown runs toward actEndTime as a millisecond difference from now; for a sku
            // without an activity it is cancelled so a previous sku's timer stops.
            if ((skuResponse.skuInfo.actType == 1) || (skuResponse.skuInfo.actType == 2) || (skuResponse.skuInfo.isSeckill == 1)) {
                presenter.startCountdown(skuResponse.skuInfo.actEndTime - curTime);
                rlSecKill.setVisibility(View.VISIBLE);
            } else {
                presenter.cancelCountdown();
                rlSecKill.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(skuResponse.skuInfo.actDesc)) {
                tvPriceTips.setVisibility(View.GONE);
            } else {
                tvPriceTips.setVisibility(View.VISIBLE);
                tvPriceTips.setText(skuResponse.skuInfo.actDesc);
            }
            // The status picks the price layout: 1 (before start) or 2 (running) show the activity
            // price, and 0 shows the normal price with VIP details.
            int seckillStatus = getSeckillStatus();
            if (seckillStatus == 1 || seckillStatus == 2) {
                showActivityPrice(seckillStatus);
            } else {
                showNormalPrice();
            }
            llPromotion.setVisibility(View.GONE);
            // Promotion rows appear only while the activity is running, built by the presenter
            // from the first three restrictions; null views are skipped.
            if (seckillStatus == 2) {
                if (skuResponse.skuInfo.restrictions != null && skuResponse.skuInfo.restrictions.size() > 0) {
                    llPromotion.setVisibility(View.VISIBLE);
                    llPromotionContainer.removeAllViews();
                    for (int i = 0; i < skuResponse.skuInfo.restrictions.size() && i < 3; i++) {
                        View promotionView = presenter.createPromotionView(getContext(), skuResponse.skuInfo.restrictions.get(i));
                        if (promotionView != null) {
                            llPromotionContainer.addView(promotionView);
                        }
                    }
                }
            }

            // A separateSell of 0 marks stock status 3 and disables buying right away. The stored
            // value then makes every later onStockStatusLoaded do the same.
            if (response.skuInfo.separateSell == 0) {
                attrPicker.setStockStatus(3);
                activity.setBuyEnabled(false);
            }
            separateSell = response.skuInfo.separateSell;
        }
    }

    /**
     * Compares now with the activity window: strictly inside gives 2, before the start gives 1,
     * and otherwise 0. Exactly equal to actBeginTime or actEndTime gives 0, as does a missing
     * response. For example, with begin 1000 and end 2000, now 1500 gives 2, now 500 gives 1 and
     * now 2500 gives 0.
     */
    private int getSeckillStatus() {
        long curTime = System.currentTimeMillis();
        int seckillStatus = 0;
        if (skuResponse != null && skuResponse.skuInfo != null) {
            if (curTime > skuResponse.skuInfo.actBeginTime && curTime < skuResponse.skuInfo.actEndTime) {
                seckillStatus = 2;
            } else if (curTime < skuResponse.skuInfo.actBeginTime) {
                seckillStatus = 1;
            }
        }
        return seckillStatus;
    }

    /**
     * Status 2 shows the struck-through original price, shows the countdown only for a seckill
     * with actType 1 or for actType 2, and keeps salePrice as the current price. Status 1 hides
     * the original price, shows the forecast for a seckill with actType 1, and displays
     * beforeSeckillPrice as the current price when it is present.
     */
    private void showActivityPrice(int seckillStatus) {
        containerNormalPrice.setVisibility(View.GONE);
        containerActivityPrice.setVisibility(View.VISIBLE);
        //秒杀价格
        String price = skuResponse.skuInfo.salePrice;
        if (seckillStatus == 2) {
            llCrushForecast.setVisibility(View.GONE);
            if ((skuResponse.skuInfo.isSeckill == 1 && skuResponse.skuInfo.actType == 1)
                    || skuResponse.skuInfo.actType == 2) {
                llCountdown.setVisibility(View.VISIBLE);
            }
            tvBeforePrice.setVisibility(View.VISIBLE);
            tvBeforePrice.setText("原价¥" + skuResponse.skuInfo.beforeSeckillPrice);
            tvPrice.setText("¥" + price);
        } else if (seckillStatus == 1) {
            if (skuResponse.skuInfo.isSeckill == 1 && skuResponse.skuInfo.actType == 1) {
                if (StringUtils.isNotEmpty(skuResponse.skuInfo.crushForecast)) {
                    llCrushForecast.setVisibility(View.VISIBLE);
                    tvCrushForecast.setText(skuResponse.skuInfo.crushForecast);
                }
                llCountdown.setVisibility(View.GONE);
            }
            tvBeforePrice.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(skuResponse.skuInfo.beforeSeckillPrice)) {
                price = skuResponse.skuInfo.beforeSeckillPrice;
            }
            tvPrice.setText("¥" + price);
        }
    }

    /**
     * Shows the normal price, preferring beforeSeckillPrice over salePrice when it is not empty.
     * Each VIP element appears only when its text exists, and the guide button falls back to a
     * default label.
     */
    private void showNormalPrice() {
        containerNormalPrice.setVisibility(View.VISIBLE);
        containerActivityPrice.setVisibility(View.GONE);
        llCrushForecast.setVisibility(View.GONE);
        tvBeforePrice.setVisibility(View.GONE);
        llCountdown.setVisibility(View.GONE);
        String salePrice = skuResponse.skuInfo.salePrice;
        if (StringUtils.isNotEmpty(skuResponse.skuInfo.beforeSeckillPrice)) {
            salePrice = skuResponse.skuInfo.beforeSeckillPrice;
        }
        tvNormalPrice.setText(salePrice);

        if (TextUtils.isEmpty(skuResponse.skuInfo.vipPrice)) {
            tvVipPrice.setVisibility(View.GONE);
        } else {
            tvVipPrice.setText("￥" + skuResponse.skuInfo.vipPrice);
            tvVipPrice.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(skuResponse.skuInfo.vipTitle)) {
            tvVipTips.setVisibility(View.GONE);
        } else {
            tvVipTips.setVisibility(View.VISIBLE);
            tvVipTips.setText(skuResponse.skuInfo.vipTitle);
        }

        String vipContent = skuResponse.skuInfo.vipContent;
        if (TextUtils.isEmpty(vipContent)) {
            containerVipGuide.setVisibility(View.GONE);
        } else {
            containerVipGuide.setVisibility(View.VISIBLE);
            tvVipGuideTips.setText(vipContent);
            String btnText = "去开通";
            if (!TextUtils.isEmpty(skuResponse.skuInfo.vipBtn)) {
                btnText = skuResponse.skuInfo.vipBtn;
            }
            btnVipGuide.setText(btnText);
        }
    }

    /**
     * webFragment is created in initComponents, so this must not be called before the view is
     * built.
     */
    public void reloadWebUrl(String url) {
        webFragment.reloadUrl(url);
    }

    public SkuIntroductionResponse getSkuResponse() {
        return skuResponse;
    }

    /**
     * 0：有货
     * 1：无货
     * 2：商品售罄
     * 3：separateSell 为 0 时使用
     */
    @Override
    public void onStockStatusLoaded(boolean success, int orderStatus) {
        // A failed lookup only writes the fixed default region text; the province, city and
        // district fields keep their values.
        if (!success) {
            llChooseAddress.setText("广东 深圳市 福田区"); // 无法定位默认显示
        }
        // separateSell 0 overrides whatever the server sent, and 3 is forwarded to the activity.
        // An unknown status leaves the stock text and buy button unchanged but is still forwarded.
        if (separateSell == 0) {
            attrPicker.setStockStatus(3);
            activity.setBuyEnabled(false);
            orderStatus = 3;
        } else {
            switch (orderStatus) {
                case 0:
                    dvStock.setText("有货");
                    attrPicker.setStockStatus(orderStatus);
                    activity.setBuyEnabled(true);
                    break;
                case 1:
                    dvStock.setText("无货");
                    attrPicker.setStockStatus(orderStatus);
                    activity.setBuyEnabled(false);
                    break;
                case 2:
                    dvStock.setText("商品售罄");
                    attrPicker.setStockStatus(orderStatus);
                    activity.setBuyEnabled(false);
                    break;
                default:
                    break;
            }
        }
        activity.setStockStatus(orderStatus);
    }

    @Override
    public void onAddressLoaded(boolean success, String address, String city, String county) {
        // A loaded address becomes the delivery region and triggers the region request; a failure
        // falls back to the same location path initComponents uses.
        if (success) {
            province = address;
            this.city = city;
            this.district = county;
            llChooseAddress.setText(province + " " + this.city + " " + this.district); // 商品配送地址
            requestAddress();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestLocationPermission();
            } else {
                locateAddress();
            }
        }
    }

    /**
     * @param data 首付金额 & 月供金额
     */
    @Override
    public void onDownPayInfoLoaded(boolean success, List<DownPayMonthPayResponse.ProductInfoBean> data) {
        // The payment dialog gets the quantity and the image, name and price stored by the last
        // sku load together with the returned rows; failures leave the dialog as it was.
        if (success) {
            buyDialog.bindPaymentData(quantity, imageUrl, skuName, salePrice, data);
        }
    }

    /**
     * 分期购详情
     */
    @Override
    public void onMonthSupplyLoaded(MonthSupplyResponse response) {
        // Builds AnnuityDialog once and reuses it; an empty payment list shows nothing.
        if (AppUtils.isNotEmpty(response.paymentList)) {
            if (monthSupplyDialog == null) {
                monthSupplyDialog = new AnnuityDialog(mBaseContext);
            }
            monthSupplyDialog.bindData(response, true);
            monthSupplyDialog.show();
        }
    }

    @Override
    public void onGoodsInfoLoaded(ArrayList<GoodsInfoResponse> details) {
        // Empty results are neither cached nor shown, so sendGoodsInfo will request again next
        // time.
        if (AppUtils.isEmpty(details)) {
            return;
        }
        // The result is cached under the skuCode current when it arrives. The down-payment request
        // waits until a quantity has been picked.
        goodsInfoMap.put(skuCode, details);
        buyDialog.refreshSpecifications(details);
        if (quantity != 0) {
            presenter.loadDownPayInfo("SC", UserManager.getInstance().getUserId(), buyDialog.getSelectedGoodsId(), skuCode, quantity); // 月供计算
        }
    }

    @Override
    public void hideCoupons() {
        containerCoupon.setVisibility(View.GONE);
    }

    @Override
    public void showCoupons(List<ShoppingCouponListBean.CardListBean> coupons) {
        // Reads the first coupon without a size check, so the list must hold at least one entry;
        // at most two coupons are shown.
        if (containerCoupon == null) {
            return;
        }
        containerCoupon.setVisibility(View.VISIBLE);
        ShoppingCouponListBean.CardListBean firstItem = coupons.get(0);
        tvCoupon01.setText(firstItem.getRestrictedRemark());

        if (coupons.size() > 1) {
            ShoppingCouponListBean.CardListBean secondItem = coupons.get(1);
            tvCoupon02.setText(secondItem.getRestrictedRemark());
            tvCoupon02.setVisibility(View.VISIBLE);
        } else {
            tvCoupon02.setVisibility(View.GONE);
        }

        containerCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The coupon dialog opens only once the login check passes.
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    presenter.showCouponDialog();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    // 默认地址的显示
    public void setDefaultAddress() {
        if (null != llChooseAddress) {
            llChooseAddress.setText("广东 深圳市 福田区");
            province = "广东";
            city = "深圳市";
            district = "福田区";
            llChooseAddress.setText(province + " " + city + " " + district);
            requestAddress();
        }
    }

    /**
     * Creates the location helper and its callback once, then restarts location on every call.
     * Both outcomes stop location. Success uses the located region with street and coordinates;
     * failure falls back to the fixed default region.
     */
    public void locateAddress() {
        if (llChooseAddress == null) {
            return;
        }
        if (addressLocator == null) {
            addressLocator = new LocationHelper(BaseApplication.getInstance(), new TencentLocationProviderFactory());
            addressLocator.setCallback(new LocationCallback() {
                @Override
                public void onSuccess(LocationInfo locationInfo) {
                    addressLocator.stopLocation();
                    province = locationInfo.province;
                    city = locationInfo.city;
                    district = locationInfo.district;
                    if (llChooseAddress != null) {
                        llChooseAddress.setText(province + " " + city + " " + district); // 商品配送地址
                    }
                    presenter.requestOrderId(province, city, district, locationInfo.street, skuCode, 1,
                            "" + locationInfo.latitude, "" + locationInfo.longitude);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    addressLocator.stopLocation();
                    if (llChooseAddress != null) {
                        llChooseAddress.setText("广东 深圳市 福田区"); // 无法定位默认显示
                    }
                    province = "广东";
                    city = "深圳市";
                    district = "福田区";
                    requestAddress();
                }
            });
        }
        addressLocator.restartLocation();
    }

    public String getSkuCode() {
        return skuCode;
    }

    /**
     * Releases the location helper and stops the countdown before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (addressLocator != null) {
            addressLocator.destroy();
        }
        presenter.cancelCountdown();
        super.onDestroy();
    }

    /**
     * An empty skuCode finishes the activity, but the reload below still runs. The panel is hidden
     * until onSkuInfoLoaded makes it visible again.
     */
    public void reloadSku() {
        if (TextUtils.isEmpty(skuCode)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        if (svSwitch != null) {
            svSwitch.setVisibility(View.INVISIBLE);
        }
        refreshSkuInfo();
        requestAddress(); // 更新配送地址
    }

    /**
     * Splits a seconds count into zero-padded hours, minutes and seconds: 3725 gives 01, 02, 05.
     * Hours are not capped, so 90000 gives 25. Each tick also recomputes the status, so the price
     * layout switches when the activity starts or ends.
     */
    @Override
    public void onCountdownTick(int time) {
        if (time > 0) {
            Log.d("MMMMM", "s" + time);
            int hor = (time / 60 / 60);
            String hs = hor < 10 ? "0" + hor : String.valueOf(hor);

            int min = (time % (60 * 60)) / 60;
            String ms = min < 10 ? "0" + min : String.valueOf(min);

            int sec = (time % (60 * 60)) % 60;
            String ss = sec < 10 ? "0" + sec : String.valueOf(sec);

            tvCountHour.setText(hs);
            tvCountMinute.setText(ms);
            tvCountSecond.setText(ss);
        }
        int seckillStatus = getSeckillStatus();
        if (seckillStatus == 1 || seckillStatus == 2) {
            showActivityPrice(seckillStatus);
        } else {
            showNormalPrice();
        }
    }
}
