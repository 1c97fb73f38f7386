/*
 * Bridges calls from H5 pages in a JsBridge web view to native screens and services, and sends
 * results back to the page. handleMessage parses the JSON into JsInfo, finds a public method whose
 * name equals "method" and whose parameters are (String, Info, CallBackFunction), and invokes it
 * by reflection. Each handler starts an activity, delegates to the IUiController set through
 * setUiControllerListener, or replies through the CallBackFunction. Some callbacks are kept and
 * answered later: the pending login callback when LoginSuccessEvent is called, the goActive
 * callback when a LoginEvent arrives through EventBus (after registerEventBus), and the payment
 * callback once the worker thread posts its result to BuyMemberHandler.
 */
package com.pridatra.mall.base.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.pridatra.app.bqs.BqsUtils;
import com.pridatra.app.net.retrofit.GsonProvider;
import com.pridatra.app.net.TokenManager;
import com.pridatra.mall.event.LoginEvent;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.index.view.activity.ShoppingListActivity;
import com.pridatra.mall.index.view.activity.WalletActivationFirstActivity;
import com.pridatra.mall.me.view.activity.CollectionActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.MessageActivity;
import com.pridatra.mall.me.view.activity.MyCardActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.me.view.activity.RepaymentActivity;
import com.pridatra.mall.me.view.dialog.ActivateDialog;
import com.pridatra.mall.recharge.view.fragment.RechargeActivity;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.NotificationUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeJsHandler {
    /**
     * Bound to the looper of the thread that builds this object, so construction is expected on a
     * thread that has a looper, such as the main thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    private Activity mActivity;
    /**
     * Holds the callback of the latest JumpAliPay call; a second payment started before the first
     * finishes replaces it, so both results go to the newer callback.
     */
    public CallBackFunction aliPaycallback;
    /**
     * Created with the no-argument Handler constructor, so it runs on the constructing thread's
     * looper; this is how the payment result made on a worker thread gets back before it is passed
     * to JS.
     */
    public Handler buyMemberHandler = new BuyMemberHandler();
    /**
     * Only one pending login callback is kept: a later goLogin while logged out overwrites it, and
     * LoginSuccessEvent clears it after replying.
     */
    private CallBackFunction loginCallBack;

    private IUiController uiController;

    private JsWebViewFragment jsWebViewFragment;

    /**
     * Callbacks waiting for a later event, keyed by bridge method name; only "goActive" is stored,
     * and doubleElevenLoginEvent removes it.
     */
    private HashMap<String, CallBackFunction> jsCallBackMap = new HashMap<>();


    public NativeJsHandler(Activity mActivity) {
        super();
        this.mActivity = mActivity;
    }

    /**
     * 按 H5 传入的方法名反射调用本类中对应的方法
     */
    public void handleMessage(String data, CallBackFunction function) {
        try {
            Gson gson = new Gson();
            JsInfo info = gson.fromJson(data, JsInfo.class);
            // A missing method name becomes "", for which getMethod throws NoSuchMethodException;
            // that, and any exception thrown inside a handler (wrapped in
            // InvocationTargetException), is only printed, so the page gets no reply.
            String method = StringUtils.isEmpty(info.method) ? "" : info.method;
            // getMethod finds only public methods with exactly these parameter types, so
            // {"method":"goWeb","data":{"url":"..."}} resolves to goWeb, while helpers such as
            // getUserInfo() or goLogin(String) cannot be reached from JS.
            Method method1 = NativeJsHandler.this.getClass().getMethod(method, String.class, Info.class, CallBackFunction.class);
            method1.setAccessible(true);
            // The raw JSON string is passed along with the parsed data, so handlers such as
            // JumpAliPay and goNative can read it again.
            method1.invoke(this, data, info.data, function);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购物订单
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goShoppingOrderCenter(String data, Info info, CallBackFunction function) {
        // Opens the order list only when checkLogin reports the user as logged in; orderState is
        // forwarded as-is and may be null.
        if (goLogin("")) {
            MyOrderActivity.start(mActivity, info != null ? info.orderState : null);
        }
    }

    /**
     * 获取用户信息
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void getUserInfo(String data, Info info, CallBackFunction function) {
        if (function != null) {
            // getUserInfo() returns "" for a logged-out user, so the page then receives an empty
            // string instead of JSON.
            function.onCallBack(getUserInfo());
        }
    }

    public void deviceToken(String data, Info info, CallBackFunction function) {
        if (function != null) {
            // Like getUserInfo(), the reply is "" unless the user is logged in.
            function.onCallBack(getToken());
        }
    }

    /**
     * 免密登录  未登录状态需登录 登录成功后再返回回调 H5不需再调
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goLogin(String data, Info info, CallBackFunction function) {
        // A logged-in user gets the user info at once; otherwise the callback is kept so
        // LoginSuccessEvent can answer it after login, and the page need not call again.
        if (goLogin(info != null ? info.sourceType : "")) {
            if (function != null) {
                function.onCallBack(getUserInfo());
            }
        } else {
            this.loginCallBack = function;
        }
    }

    /**
     * Must be called by whatever observes a successful login; it answers the pending goLogin
     * callback once and clears it, so repeated calls do nothing.
     */
    public void LoginSuccessEvent() {
        if (this.loginCallBack != null) {
            this.loginCallBack.onCallBack(getUserInfo());
            this.loginCallBack = null;
        }

    }

    /**
     * 我的账单跳转
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goRepayment(String data, Info info, CallBackFunction function) {
        if (UserManager.getInstance().checkLogin(mActivity)) {
            // Logged-in users who are not yet activated see ActivateDialog instead of the
            // repayment screen.
            if (UserManager.getInstance().isActive()) {
                RepaymentActivity.start(mActivity);
            } else {
                new ActivateDialog(mActivity).show();
            }
        }
    }

    /**
     * 切换HomeE我的Tab
     */
    public void goMe(String data, Info info, CallBackFunction function) {
        MainActivity.startWithTab(2, mActivity);
    }

    /**
     * 跳转充值
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goRecharge(String data, Info info, CallBackFunction function) {
        RechargeActivity.start(mActivity);
    }

    /**
     * 跳转我的收藏
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goCollection(String data, Info info, CallBackFunction function) {
        if (UserManager.getInstance().checkLogin(mActivity)) {
            CollectionActivity.start(mActivity);
        }
    }

    /**
     * h5页跳转
     */
    public void goWeb(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.url)) {
            CustomWebViewActivity.start(mActivity, info.url, "");
        }
    }

    /**
     * 系统浏览器打开
     */
    public void goSystemWeb(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.url)) {
            // The reply is {"result":0} once startActivity returns and {"result":1} if parsing or
            // starting throws, for example ActivityNotFoundException when no app can open the URI.
            try {
                Uri uri = Uri.parse(info.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
                function.onCallBack("{\"result\":0}");
            } catch (Exception e) {
                function.onCallBack("{\"result\":1}");
            }
        }
    }

    /**
     * 跳转商品列表页
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goDiscountCommodityList(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.couponCode)) {
            ShoppingListActivity.startWithCouponCode(mActivity, info.couponCode);
        }
    }

    /**
     * 跳转商品列表页
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goCommodityList(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.code)) {
            ShoppingListActivity.startWithCodeAndKeyword(mActivity, info.code, "");
        }
    }

    /**
     * 跳转商品详情
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goCommodityDetail(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.skuCode)) {
            ShoppingDetailActivity.start(mActivity, false, info.skuCode, 0, false);
        }
    }

    /**
     * 跳转商品类目
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goCategory(String data, Info info, CallBackFunction function) {
        if (info != null) {
            // Only a null info is rejected here; shopTypeId is passed on even when null or empty.
            MainActivity.startWithTab(3, mActivity, info.shopTypeId);
        }
    }

    /**
     * 跳转商品分类下的商品列表页
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goCategoryList(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.shopTypeId)) {
            // The list screen takes the category id as an int, so the string from the page is
            // converted with StringUtils.toInt.
            ShoppingListActivity.startWithShopTypeAndKeyword(mActivity, StringUtils.toInt(info.shopTypeId), "");
        }
    }

    /**
     * 跳转商品列表页 (搜索)
     *
     * @param data     数据
     * @param info     数据体
     * @param function 回调
     */
    public void goKeyWordCommodityList(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.keyword)) {
            ShoppingListActivity.startWithKeyWordCode(mActivity, info.keyword);
        }
    }

    /**
     * 消息列表
     */
    public void goMessageList(String data, Info info, CallBackFunction function) {
        if (UserManager.getInstance().checkLogin(mActivity)) {
            MessageActivity.start(mActivity);
        }
    }

    /**
     * 激活
     */
    public void goActive(String data, Info info, CallBackFunction function) {
        if (UserManager.getInstance().checkLogin(mActivity)) {
            // Nothing happens for users who are already active, and they get no reply; otherwise
            // the callback waits in jsCallBackMap until doubleElevenLoginEvent answers it.
            if (!UserManager.getInstance().isActive()) {
                jsCallBackMap.put("goActive", function);
                WalletActivationFirstActivity.start(mActivity);
            }
        }
    }

    public void goHome(String data, Info info, CallBackFunction function) {
        MainActivity.start(mActivity);
        // The current activity is finished after MainActivity starts, so Back does not return to
        // this page.
        mActivity.finish();
    }

    /**
     * 领券中心
     */
    public void goDiscountRollCenter(String data, Info info, CallBackFunction function) {
        if (UserManager.getInstance().checkLogin(mActivity)) {
            MyCardActivity.start(mActivity);
        }
    }

    /**
     * 初始化 setRightTopShareHandler 方法
     * 右上方分享图标
     */
    public void setRightTopShareHandler(String data, Info info, CallBackFunction function) {
        // Without a registered controller, share calls are ignored and the page gets no reply.
        if (uiController != null) {
            uiController.initShareIcon(info, function);
        }
    }

    /**
     * 分享数据 回收   到setShareData 方法
     * 设置要分享的数据
     */
    public void setShareData(String data, Info info, CallBackFunction function) {
        if (uiController != null) {
            uiController.share(info, function, false);
        }
    }


    public void remind(String data, Info info, final CallBackFunction function) {
        // When calendar permissions are missing, the system request is shown and this call ends
        // with no reply; the page has to call remind again after the user grants them.
        if (!requestPermissions())
            return;
        // A zero beginTimeStamp (also Gson's value when the field is absent) or an empty title
        // ends the call without a reply.
        if (info != null && info.beginTimeStamp != 0 && StringUtils.isNotEmpty(info.title)) {
            if (uiController != null) {
                // The title gets a fixed prefix, and reservation == 0 is passed as the boolean
                // argument, e.g. reservation 0 gives true and 1 gives false; the controller
                // decides what that flag means.
                uiController.calendarRemind("【秒杀】" + info.title, info.beginTimeStamp, info.reservation == 0, new CalendarCallBack() {
                    @Override
                    public void onSuccess() {
                        if (function != null) {
                            // Success is reported as {"result":0} and failure below as
                            // {"result":1}.
                            Reservation reservation = new Reservation(0);
                            function.onCallBack(new Gson().toJson(reservation));
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (function != null) {
                            Reservation reservation = new Reservation(1);
                            function.onCallBack(new Gson().toJson(reservation));
                        }
                    }
                });
            }

        }
    }

    /**
     * 订单收银台
     */
    public void goCheckout(String data, Info info, CallBackFunction function) {
        if (info != null && StringUtils.isNotEmpty(info.orderNo)) {
            CheckoutFromMallActivity.start(mActivity, info.orderNo);
        } else {
            // A missing order number shows a toast and sends no reply.
            ToastUtils.showShortToast("查询不到此订单");
        }
    }

    /**
     * 现金贷
     */
    public void cashLoan(String data, Info info, CallBackFunction function) {
        if (uiController != null) {
            // A missing info falls back to status 0.
            uiController.cashLoan(info != null ? info.cashLoanStatus : 0);
        }
    }

    /**
     * 原生跳转管理类
     */
    public void goNative(String data, Info info, CallBackFunction function) {
        NativeJumper.jumpNative(mActivity, data, info, function);
    }

    /**
     * 通知用户是否打开了系统通知
     */
    public void checkAppPush(String data, Info info, CallBackFunction function) {
        boolean isAppPushOpen = NotificationUtils.isNotificationEnabled(mActivity);
        WebCallBackUtil.Builder builder = new WebCallBackUtil.Builder();
        builder.add("isAppPushOpen", isAppPushOpen);
        // The reply holds one boolean field, isAppPushOpen, telling whether system notifications
        // are enabled for the app.
        function.onCallBack(builder.build());
    }

    public void registerWebViewFragment(JsWebViewFragment jsWebViewFragment) {
        this.jsWebViewFragment = jsWebViewFragment;
    }

    /**
     * 返回首页
     */
    public void backHome(String data, Info info, CallBackFunction function) {
        boolean result = false;
        // isBackHome is true only when a fragment was registered through registerWebViewFragment;
        // the reply looks like {"isBackHome":false}.
        if (jsWebViewFragment != null) {
            jsWebViewFragment.setJumpToMainActivity();
            result = true;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isBackHome", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onCallBack(jsonObject.toString());
    }

    /**
     * 跳转 App 通知设置
     */
    public void goAppPushSetting(String data, Info info, CallBackFunction function) {
        // The reply field isOpenAppPushSetting carries whether the notification settings screen
        // could be opened.
        boolean success = NotificationUtils.openNotificationSetting(mActivity, mActivity.getPackageName());
        WebCallBackUtil.Builder builder = new WebCallBackUtil.Builder();
        builder.add("isOpenAppPushSetting", success);
        function.onCallBack(builder.build());
    }

    /**
     * bqstoken
     */
    public void requestBqsToken(String data, Info info, CallBackFunction function) {
        // Uses the shared Gson from GsonProvider to wrap the value stored in AppSettings in a
        // BqsUtils.data and send it as JSON.
        Gson gson = GsonProvider.getGson();
        BqsUtils.data baiQiShi = new BqsUtils.data(AppSettings.getBaiQiShi());
        function.onCallBack(gson.toJson(baiQiShi));
        if (mActivity != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Builds {"method":"getUserInfo","data":{"userId":...,"personId":...,"isActive":...}} from
     * UserManager, or returns "" when nobody is logged in; every user-info reply in this class
     * comes from here.
     */
    public String getUserInfo() {
        String userInfo = "";
        if (UserManager.getInstance().isLogin()) {
            UserInfo info = new UserInfo();
            info.data = new UserInfo.Data();
            info.method = "getUserInfo";
            info.data.isActive = UserManager.getInstance().isActive();
            info.data.personId = UserManager.getInstance().getPersonId();
            info.data.userId = UserManager.getInstance().getUserId();
            Gson gson = new Gson();
            userInfo = gson.toJson(info);
        }
        return userInfo;

    }

    /**
     * Returns {"deviceToken":...} from TokenManager only for a logged-in user, otherwise "".
     */
    public String getToken() {
        String userInfo = "";
        if (UserManager.getInstance().isLogin()) {
            Token token = new Token();
            token.deviceToken = TokenManager.getToken();
            Gson gson = new Gson();
            userInfo = gson.toJson(token);
        }
        return userInfo;

    }

    /**
     * The payment call blocks, so it runs on a new thread; the result map travels to
     * BuyMemberHandler, which sends it to the stored callback on the handler's thread.
     */
    public void JumpAliPay(String data, Info info, CallBackFunction function) {
        aliPaycallback = function;
        Gson gson = new Gson();
        JsInfo jsInfo = gson.fromJson(data, JsInfo.class);
        // If the JSON has no data object this throws, handleMessage prints it, no payment starts,
        // and the callback just stored stays in aliPaycallback.
        final String orderInfo = jsInfo.data.payInfo;
        String callbackUrl = jsInfo.data.callbackUrl;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The SDK result map is put under "payResults" in message.obj, the key
                // BuyMemberHandler reads.
                HashMap<String, Map> hashMap = new HashMap<>();
                hashMap.put("payResults", result);
                Message message = new Message();
                message.obj = hashMap;
                buyMemberHandler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    final class BuyMemberHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast matches the HashMap that JumpAliPay puts in message.obj; this handler has
            // no other sender.
            HashMap<String, Map> hashMap = (HashMap<String, Map>) msg.obj;
            Map<String, String> result = hashMap.get("payResults");
            try {
                JSONObject object = new JSONObject();
                // The SDK's "result" entry is itself a JSON string, so it is parsed into a nested
                // object, or {} when empty; text that is not valid JSON throws JSONException and
                // the page gets no reply.
                object.put("result", StringUtils.isEmpty(result.get("result")) ? new JSONObject() : new JSONObject(result.get("result")));
                object.put("resultStatus", result.get("resultStatus"));
                object.put("memo", result.get("memo"));
                aliPaycallback.onCallBack(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true when checkLogin reports the user as logged in; sourceType is forwarded
     * unchanged, and the bridge handlers pass "" when they have none.
     */
    public boolean goLogin(String sourceType) {
        return UserManager.getInstance().checkLogin(mActivity, sourceType);
    }


    /**
     * doubleElevenLoginEvent only runs after this registration; unregisterEventBus should be
     * called when the host goes away.
     */
    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleElevenLoginEvent(LoginEvent event) {
        if (jsCallBackMap != null) {
            CallBackFunction callBackFunction = jsCallBackMap.remove("goActive");
            if (callBackFunction != null) {
                if (event != null) {
                    callBackFunction.onCallBack(getUserInfo());
                }
            }
        }
    }


    /**
     * Shape of every bridge message: {"method":"name","data":{...}}.
     */
    public static class JsInfo {
        public Info data;
        public String method;
    }


    /**
     * Union of all fields any handler reads; Gson leaves absent fields null or 0, so each handler
     * checks only the ones it needs.
     */
    public static class Info {
        public String imgUrl;
        public String title;
        public String desc;
        public String link;
        public String url;

        public String skuCode;
        public String path;
        public String keyword;
        public String couponCode;
        public String code;
        public String orderNo;
        public String orderState;
        public String shopTypeId;
        public String sourceType;
        public String payInfo;
        public String callbackUrl;
        public long beginTimeStamp;
        public int reservation;
        public int cashLoanStatus;

    }

    /**
     * Reply body built by getUserInfo().
     */
    public static class UserInfo {
        public String method;
        public Data data;

        public static class Data {
            public String userId;
            public String personId;
            public boolean isActive;
        }

    }

    public static class Token {
        public String deviceToken;
    }

    //预约
    public static class Reservation {
        /**
         * The default 1 is always overwritten by the constructor; 0 means the reminder succeeded
         * and 1 that it failed.
         */
        public int result = 1;

        public Reservation(int i) {
            result = i;
        }
    }

    /**
     * Until this is called, share, remind and cashLoan do nothing.
     */
    public void setUiControllerListener(IUiController uiController) {
        this.uiController = uiController;
    }

    /**
     * Implemented by the host screen to run UI work that the bridge cannot do itself.
     */
    public interface IUiController {
        void initShareIcon(Info info, CallBackFunction function);

        void share(Info info, CallBackFunction function, boolean noShareId);

        void calendarRemind(String title, long beginTimeStamp, boolean permissions, CalendarCallBack calendarCallBack);

        void cashLoan(int status);
    }

    public interface CalendarCallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * remind checks both read and write access to the calendar.
     */
    public static String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    //=====================================日历 授权================

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestPermissions() {
        // Below API 23 permissions are granted at install time, so this returns true there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (lacksPermissions(mActivity, permissions)) {
                // The result goes to the activity's onRequestPermissionsResult with request code
                // 101.
                mActivity.requestPermissions(permissions, 101);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Returns true as soon as any permission is denied and stops checking there; an empty
        // array gives false.
        boolean lack = false;
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                lack = true;
                break;
            }
        }
        return lack;
    }

    private static boolean lacksPermission(Context context, String permission) {
        // Only PERMISSION_DENIED counts as lacking.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
