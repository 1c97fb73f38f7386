/*
 * Maps a string route type, plus an optional value and extra, onto an activity launch, an event
 * post or an auth flow, so that generic jump links are handled in one place. navigate is the only
 * entry point. It returns early on a null type or context, then switches on the type. Each branch
 * either starts a screen, posts an event or shows a toast when a required value is missing. Some
 * types first pass through UserManager's login check and continue only when it returns true. Types
 * not listed fall through to the default branch and do nothing.
 */
package com.pridatra.mall.route;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.event.AnchorEvent;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.me.view.activity.CollectionActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.MessageActivity;
import com.pridatra.mall.me.view.activity.MyCardActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.recharge.view.fragment.RechargeActivity;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.app.dev.ApiConfig;

/**
 * <b>文件名：</b>com.pridatra.mall.route.UrlRouter<br>
 * <b>描述：</b>通用跳转的router<br>
 */
public class UrlRouter {

    /**
     * The meaning of value depends on the type: a coupon code, a web link, a sku code, a category
     * id, an AnchorEvent payload or an order argument. extra is read only by types 9, 10 and 14.
     */
    public static void navigate(Context context, String type, String value, String extra) {
        // This check is required because a switch on a null String throws NullPointerException.
        if (type == null) {
            return;
        }
        if (context == null) {
            return;
        }
        switch (type) {
            case "1":
                MainActivity.start(0, context);
                break;
            // Types 2 and 3 share one target, and both start MainActivity with index 1.
            case "2":
            case "3":
                MainActivity.start(1, context);
                break;
            case "4":
                MainActivity.start(2, context);
                break;
            case "5":
                // Types 5 and 7 cast the context, so it must be an Activity for them.
                RechargeActivity.start((Activity) context);
                break;
            case "6":
                // Types 6, 7, 16 and -915 navigate only when checkLogin returns true; otherwise
                // the router takes no further action itself.
                if (UserManager.getInstance().checkLogin(context)) {
                    CollectionActivity.start(context);
                }
                break;
            case "7":
                if (UserManager.getInstance().checkLogin(context)) {
                    MyCardActivity.start((Activity) context);
                }
                break;
            case "8"://优惠券商品列表
                // Types 8, 9 and 10 reject only null, so an empty string still launches the target
                // with "". Types 11, 13 and 14 use StringUtils.isNotEmpty instead.
                if (value != null) {
                    ShoppingListActivity.startWithCouponCode(context, value);
                } else {
                    ToastUtils.showLongToast("优惠券参数不能为空!");
                }
                break;
            case "9": //h5页面
                if (value != null) {
                    CustomWebViewActivity.start(context, value, extra);
                } else {
                    ToastUtils.showLongToast("html5链接不能为空!");
                }
                break;
            case "10"://商品列表页,并且带上分code和关键词
                if (value != null) {
                    ShoppingListActivity.startWithCodeAndKeyword(context, value, extra);
                } else {
                    ToastUtils.showLongToast("商品搜索code不能为空!");
                }
                break;
            case "11":
                if (StringUtils.isNotEmpty(value)) {
                    ShoppingDetailActivity.start(context, false, value, 0, false);
                } else {
                    ToastUtils.showLongToast("商品界面skuCode不能为空!");
                }
                break;
            case "12":
                if (StringUtils.isNotEmpty(value)) {
                    // Type 12 opens no screen. It only posts an AnchorEvent through
                    // EventBusHelper, and an empty value is dropped without a toast.
                    EventBusHelper.post(new AnchorEvent(value));
                }
                break;
            case "13"://商品列表页,并且分类
                if (StringUtils.isNotEmpty(value)) {
                    MainActivity.startWithShopType(3, context, value);
                } else {
                    ToastUtils.showLongToast("shopTypeId不能为空");
                }
                break;
            case "14"://商品列表页,并且带上分类和关键词
                if (StringUtils.isNotEmpty(value)) {
                    // If toLong yields 0, the launch is skipped silently; for example, "0" gives
                    // id 0 and nothing opens. An empty value shows the toast below instead.
                    long shopTypeId = StringUtils.toLong(value);
                    if (shopTypeId != 0) {
                        ShoppingListActivity.startWithShopTypeAndKeyword(context, shopTypeId, extra);
                    }
                } else {
                    ToastUtils.showLongToast("商品搜索shopTypeId不能为空!");
                }
                break;
            case "15"://商品列表
                if (StringUtils.isNotEmpty(value)) {
                    // Unlike its neighbours, type 15 shows no toast when value is empty.
                    ShoppingListActivity.startWithKeyWordCode(context,value);
                }
                break;
            case "16":
                if (UserManager.getInstance().checkLogin(context)) {
                    MessageActivity.start(context);
                }
                break;
            case "17":
                // Types 17 and 18 hand off to the auth helpers with no login check in this router,
                // and type 18 passes null as the second argument.
                AuthAhUtils.checkAuthStatus(context);
                break;
            case "18":
                AuthAmftUtils.startAmft(context, null);
                break;
            case "19": //我的订单
                // value is passed through unchecked, so type 19 may start MyOrderActivity with
                // null.
                MyOrderActivity.start(context, value);
                break;
            case "-916":
                // An inspect item is recorded before the page opens. A non-empty override entrance
                // URL from AppSettings wins; otherwise the URL is ApiConfig's domain plus a fixed
                // path.
                InspectManager.catchData(null, new InspectDataItem("Home_C_Faith"));
                String entranceUrl = AppSettings.getOverrideEntranceUrl();
                CustomWebViewActivity.start(context, TextUtils.isEmpty(entranceUrl) ?
                        ApiConfig.getDomain() + "panda/panda-loan/#/home" : entranceUrl, null);
                break;
            case "-915":
                if (UserManager.getInstance().checkLogin(context)) {
                    MainActivity.start(5, context);
                }
                break;
            default:
                break;
        }
    }
}
