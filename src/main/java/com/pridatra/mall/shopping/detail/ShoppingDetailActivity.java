package com.pridatra.mall.shopping.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.LoginSuccessEvent;
import com.pridatra.mall.index.view.dialog.ShareDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.shopping.popup.ShoppingMorePopup;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.NoScrollViewPager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情：“商品”页（ShoppingDetailFragment）与“详情”页（H5 图文详情）两个标签，底部收藏、月供/售价与购买。
 */
@NBSInstrumented
public class ShoppingDetailActivity extends BaseActivity {

    TabLayout tabLayout;
    NoScrollViewPager vpContent;
    LinearLayout llCollect;
    View viewDivider;
    ImageView ivCollect;
    TextView tvCollect;
    TextView tvBuy;
    TextView tvPre;
    TextView tvMonthAmount;
    TextView tvCommodityDetail;
    ViewGroup llChooseAddress;
    ImageView ivShoppingMore;
    TextView tvShoppingMsgCount;
    ViewGroup topBarNor;
    ViewGroup topBarScroll;
    TextView tvTips;

    private ShoppingDetailFragment detailFragment;
    private ShoppingDetailWebViewFragment webFragment;
    private String skuCode;
    private boolean collected;

    /**
     * @param isCredit 是否为信用购（可分期）商品
     * @param position 来源位置，仅随 Intent 带入
     * @param fromOrder 是否由订单进入，仅随 Intent 带入
     */
    public static void start(Context context, boolean isCredit, String skuCode, int position, boolean fromOrder) {
        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("isCredit", isCredit);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("position", position);
        intent.putExtra("fromOrder", fromOrder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String skuCode) {
        start(context, false, skuCode, 0, false);
    }

    /**
     * H5 图文详情地址
     */
    private static String detailUrl(String skuCode) {
        return ApiConfig.getH5Url() + "goods/detail?skuCode=" + skuCode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopping_detail);
        baseLayout.setTopBarVisibility(false, true);
        skuCode = getIntent().getStringExtra("skuCode");
        Bundle args = new Bundle();
        args.putBoolean("isCredit", getIntent().getBooleanExtra("isCredit", false));
        args.putString("skuCode", skuCode);
        detailFragment = new ShoppingDetailFragment();
        detailFragment.setArguments(args);
        webFragment = ShoppingDetailWebViewFragment.newInstance2(detailUrl(skuCode), "", false, false, true);
        final String[] titles = {"商品", "详情"};
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? detailFragment : webFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    detailFragment = (ShoppingDetailFragment) item;
                } else {
                    webFragment = (ShoppingDetailWebViewFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(vpContent);
        tvShoppingMsgCount.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        registerEventBus();
    }

    /**
     * 在本页登录后按新用户重新加载（收藏、优惠券领取状态）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        detailFragment.reloadSku();
    }

    @Override
    public void setData() {
    }

    /**
     * 商品页的图文详情上拉展开后，顶部换成“商品详情”标题栏
     */
    public void onDetailOpened() {
        topBarNor.setVisibility(View.GONE);
        topBarScroll.setVisibility(View.VISIBLE);
    }

    public void onDetailClosed() {
        topBarNor.setVisibility(View.VISIBLE);
        topBarScroll.setVisibility(View.GONE);
    }

    public void showDetailPage() {
        vpContent.setCurrentItem(1);
    }

    /**
     * 定位权限允许则定位配送地址，否则用默认地址
     */
    public void requestLocationPermission() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    detailFragment.locateAddress();
                } else {
                    detailFragment.setDefaultAddress();
                }
            }
        });
    }

    public void setBuyEnabled(boolean enabled) {
        tvBuy.setEnabled(enabled);
        tvBuy.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * @param stockStatus 0 有货，1 无货，2 售罄，3 不单独销售
     */
    public void setStockStatus(int stockStatus) {
        String tips;
        switch (stockStatus) {
            case 1:
                tips = "该地区暂时无货";
                break;
            case 2:
                tips = "商品已售罄";
                break;
            case 3:
                tips = "该商品不单独销售";
                break;
            default:
                tips = null;
                break;
        }
        tvTips.setText(tips);
        tvTips.setVisibility(tips == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 商品信息加载后：收藏状态（1 已收藏）、底部价格（信用购商品显示月供，monthAmount 为 "-1" 表示无月供）
     */
    public void updateSkuInfo(boolean isCredit, String skuCode, int collectStatus, String monthAmount, String salePrice) {
        if (!StringUtils.equals(this.skuCode, skuCode)) {
            this.skuCode = skuCode;
            webFragment.reloadUrl(detailUrl(skuCode));
        }
        detailFragment.reloadWebUrl(detailUrl(skuCode));
        showCollected(collectStatus == 1);
        if (isCredit && !"-1".equals(monthAmount)) {
            tvPre.setText("月供");
            tvMonthAmount.setText("¥" + StringUtils.formatPrice(monthAmount) + "起");
        } else {
            tvPre.setText("售价");
            tvMonthAmount.setText("¥" + StringUtils.formatPrice(salePrice));
        }
    }

    private void showCollected(boolean collected) {
        this.collected = collected;
        ivCollect.setSelected(collected);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * 未收藏时加入收藏，已收藏时取消收藏。
     */
    private void toggleCollect() {
        if (!UserManager.getInstance().checkLogin(this)) {
            return;
        }
        if (!collected) {
            AuthApi.addCollection(this, skuCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    showCollected(true);
                    ToastUtils.showLongToast("收藏成功");
                }

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }
            });
            return;
        }
        AuthApi.deleteCollections(this, "", UserManager.getInstance().getUserId(),
                new ArrayList<>(Collections.singletonList(skuCode)), 1, new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        showCollected(false);
                        ToastUtils.showLongToast("已取消收藏");
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    private void share() {
        SkuIntroductionResponse sku = detailFragment.getSkuResponse();
        if (sku == null || sku.skuInfo == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareContent(detailUrl(skuCode), sku.skuInfo.name,
                sku.skuInfo.srcIp + "/" + sku.skuInfo.src, sku.skuInfo.adwords);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess(String platformName) {
                ToastUtils.showLongToast("分享成功");
            }

            @Override
            public void onShareCancle(String platformName) {
            }

            @Override
            public void onShareError(String platformName) {
                ToastUtils.showLongToast("分享失败");
            }
        });
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_collect:
                toggleCollect();
                break;
            case R.id.tv_buy:
                detailFragment.refreshAttrPicker();
                break;
            case R.id.ll_choose_address:
                detailFragment.showCityDialog();
                break;
            case R.id.iv_shopping_more:
            case R.id.iv_shopping_more_b:
                ShoppingMorePopup.createMorePopup(this).showAsDropDown(v);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_back_b:
                detailFragment.collapseDetailPanel();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // 图文详情展开时返回先收起
        if (!detailFragment.collapseDetailPanel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
