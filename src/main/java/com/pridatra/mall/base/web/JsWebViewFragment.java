/*
 * Hosts a JS-bridge web page and carries out the native actions the page asks for. Messages
 * arriving on the "shappingmallmessage" bridge handler go to a NativeJsHandler, which calls back
 * into this fragment through IUiController to show share dialogs, add calendar reminders or start
 * cash-loan screens. Results go back to the page as Gson-built JSON through the bridge callback. A
 * separate share button, shown when a "webUrl" argument is present, fetches share data from the
 * server before opening the dialog. Both the fragment and its handler subscribe to EventBus, so
 * login events reach the page.
 */
package com.pridatra.mall.base.web;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.mynet.BaseRequestAgent;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.name.AuthNameActivity;
import com.pridatra.mall.event.LoginSuccessEvent;
import com.pridatra.mall.index.view.dialog.ShareDialog;
import com.pridatra.mall.loan.cash.LoanBorrowMoneyActivity;
import com.pridatra.mall.loan.data.LoanAiYouQianActiveResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ShareBean;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.CalendarUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the UI controller for NativeJsHandler, so native work the page requests is done here,
 * where an activity, dialogs and the title bar are at hand.
 */
@NBSInstrumented
public class JsWebViewFragment extends BaseJsBridgeWebViewFragment implements NativeJsHandler.IUiController {


    /**
     * Created in initView; it is null until then, which is why onDestroy and loginSuccess check
     * it.
     */
    private NativeJsHandler nativeJsHandler;

    /**
     * Once set by setJumpToMainActivity, the back check leaves through the router instead of going
     * back in web history.
     */
    private boolean jumpToMainActivityDirectory = false;

    /**
     * Shows the back control by default and passes no webUrl, so afterInitView adds no
     * server-backed share button.
     */
    public static JsWebViewFragment newInstance(String url, String title, boolean hasShare) {
        return newInstance(url, title, true, hasShare);
    }

    public static JsWebViewFragment newInstance(String url, String title, boolean hasBack, boolean hasShare) {
        return newInstance(url, title, hasBack, hasShare, "");
    }

    /**
     * All overloads end here; the values travel in the arguments bundle, and afterInitView and
     * shareBaseData later read "webUrl" from it.
     */
    public static JsWebViewFragment newInstance(String url, String title, boolean hasBack, boolean hasShare, String webUrl) {
        JsWebViewFragment fragment = new JsWebViewFragment();
        fragment.setArguments(getArgumentsBundle(url, title, hasBack, hasShare, webUrl));
        return fragment;
    }


    /**
     * The handler is built and given this fragment and its listener before super.initView runs, so
     * it is ready before the base class sets up the page and registers bridge handlers.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nativeJsHandler = new NativeJsHandler(mBaseContext);
        nativeJsHandler.registerEventBus();
        nativeJsHandler.registerWebViewFragment(this);
        registerEventBus();
        nativeJsHandler.setUiControllerListener(this);
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (nativeJsHandler != null) {
            nativeJsHandler.unregisterEventBus();
        }
        super.onDestroy();
    }

    /**
     * Empty payloads are dropped, so the handler only ever receives non-empty message strings.
     */
    @Override
    public void initJsHandler() {
        //h5向原生发起消息
        registerHandler("shappingmallmessage", new NativeJsCallBack() {
            @Override
            public void handleInNative(String url, CallBackFunction function) {
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                nativeJsHandler.handleMessage(url, function);
            }
        });
    }

    /**
     * Tapping the title-bar share icon opens the same dialog as a direct share request and reports
     * to the same callback.
     */
    @Override
    public void initShareIcon(final NativeJsHandler.Info data, final CallBackFunction function) {
        baseLayout.setRightImageAndListener(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(data, function, true);
            }
        });
    }

    /**
     * Each dialog outcome is reported to the page as a numeric code: 1 for success, 2 for cancel
     * and 0 for error, along with the platform name the dialog supplies.
     */
    @Override
    public void share(final NativeJsHandler.Info data, final CallBackFunction function, boolean showLoadingView) {
        ShareDialog shareDialog = new ShareDialog(getAct());
        shareDialog.setShareContent(data.link, data.title, data.imgUrl, data.desc);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess(String type) {
                reportH5(function, 1, type);
            }

            @Override
            public void onShareCancle(String type) {
                reportH5(function, 2, type);
            }

            @Override
            public void onShareError(String type) {
                reportH5(function, 0, type);
            }
        });
        shareDialog.show();
    }

    /**
     * Null callbacks are allowed; outcomes are then dropped silently.
     */
    @Override
    public void calendarRemind(String title, long beginTimeMillis, boolean isTimePush, final NativeJsHandler.CalendarCallBack calendarCallBack) {
        CalendarUtils.onCalendarRemindListener listener = new CalendarUtils.onCalendarRemindListener() {
            @Override
            public void onFailed(Status status) {
                if (calendarCallBack != null)
                    calendarCallBack.onFailed();
            }

            @Override
            public void onSuccess() {
                if (calendarCallBack != null)
                    calendarCallBack.onSuccess();
            }
        };
        // With time push, an event at least three hours away gets 180 as the lead-time argument (3
        // * 60), and a nearer one gets 0. For example, an event five hours out gives a timeDiff of
        // 18,000,000 ms, which is not below 10,800,000, so timeType stays 3. Each reminder lasts
        // one minute, from the start time to the start time plus 60,000 ms.
        if (isTimePush) {
            int timeType = 3;
            long timeDiff = beginTimeMillis - System.currentTimeMillis();
            if (timeDiff < 3 * 60 * 60 * 1000) {
                timeType = 0;
            }
            CalendarUtils.addReminder(getContext(), title, "", beginTimeMillis,
                    beginTimeMillis + 60 * 1000,
                    timeType * 60,
                    listener);
        } else {
            CalendarUtils.addReminder(getContext(), title, "", beginTimeMillis, beginTimeMillis + 60 * 1000, 0, listener);
        }
    }

    /**
     * Asks the server for the cash-loan state, then branches. A positive total limit leads to the
     * borrow screen. Otherwise the status fields are mapped to a credit status for toCredit.
     * Request errors are ignored.
     */
    @Override
    public void cashLoan(final int cashLoanStatus) {
        AuthApi.getCashLoanActive(getAct(), new BaseRequestAgent.ResponseListener<LoanAiYouQianActiveResponse>() {
            @Override
            public void onSuccess(LoanAiYouQianActiveResponse response) {
                if (response.data.totalLimit.floatValue() > 0) {
                    toBorrowMoney(cashLoanStatus);
                } else {
                    // Starts at -2 and keeps it for any authenticationStatus other than 20 or 10.
                    // Status 20 gives -1. Status 10 maps activeStatus: 40 or 50 give 2, 60 gives
                    // 3, and everything else gives 0. For example, status 10 with activeStatus 50
                    // calls toCredit with 2.
                    int creditStatus = -2;
                    if (response.data.authenticationStatus == 20) {
                        creditStatus = -1;
                    } else if (response.data.authenticationStatus == 10) {
                        switch (response.data.activeStatus) {
                            case 0:
                            case 10:
                            case 20:
                            case 30:
                                creditStatus = 0;
                                break;
                            case 40:
                            case 50:
                                creditStatus = 2;
                                break;
                            case 60:
                                creditStatus = 3;
                                break;
                            default:
                                creditStatus = 0;
                                break;
                        }
                    }
                    toCredit(cashLoanStatus, creditStatus);
                }
            }

            @Override
            public void onError(BaseBean response) {
            }
        });
    }

    /**
     * Only flag 1 opens the borrow screen; any other flag does nothing, even though a limit
     * exists.
     */
    private void toBorrowMoney(int withDrawFlag) {
        if (withDrawFlag == 1) {
            LoanBorrowMoneyActivity.start(getContext());
        }
    }

    /*
        withDrawFlag   1.提现 2.提额
        creditStatus   -2.未认证信用  -1.未实名认证
    */
    private void toCredit(int withDrawFlag, int creditStatus) {
        // Only flag 2 acts. Status -1 opens the real-name screen, -2 does nothing, and any other
        // value opens the auth screen with that status passed through.
        if (withDrawFlag == 2) {
            if (creditStatus == -1) {
                AuthNameActivity.startAuthNameWithType(getContext(),"");
            } else if (creditStatus != -2) {
                AuthActivity.startAuthWithType(getContext(),creditStatus,"");
            }
        }
    }

    /**
     * Null callbacks are skipped; otherwise the page receives JSON such as
     * {"data":{"type":1,"platform":"..."}}.
     */
    public void reportH5(CallBackFunction function, int type, String channel) {
        if (function != null)
            function.onCallBack(getShareResultType(type, channel));
    }

    /**
     * Gson uses the field names, so the result reads {"data":{"share":true}} for the page.
     */
    private String getShareResult(boolean isShare) {
        ShareResult result = new ShareResult();
        result.data = new ShareResult.Data();
        result.data.share = isShare;
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    private String getShareResultType(int type, String channel) {
        ShareTypeResult result = new ShareTypeResult();
        result.data = new ShareTypeResult.Data();
        result.data.type = type;
        result.data.platform = channel;
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    /**
     * Adds the current user id from UserManager next to the login flag in the JSON.
     */
    private String getLoginResult(boolean isLogin) {
        LoginResult result = new LoginResult();
        result.data = new LoginResult.Data();
        result.data.login = isLogin;
        result.data.userId = UserManager.getInstance().getUserId();
        Gson gson = new Gson();
        String json = gson.toJson(result);
        return json;
    }

    public void setJumpToMainActivity() {
        jumpToMainActivityDirectory = true;
    }

    /**
     * Returning true after finishing the activity tells the caller the back press was handled, so
     * no web-history step is taken.
     */
    @Override
    public boolean webviewCanGoBack() {
        if (jumpToMainActivityDirectory) {
            UrlRouter.navigate(mBaseContext, "1", null, null);
            FragmentActivity fragmentActivity = getAct();
            if (fragmentActivity != null)
                fragmentActivity.finish();
            return true;
        }
        return super.webviewCanGoBack();
    }

    /**
     * Delivered on the main thread, and only passes the event on once the handler exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        if (nativeJsHandler != null) {
            nativeJsHandler.LoginSuccessEvent();
        }
    }

    /**
     * These nested classes exist only to shape the JSON sent to the page; their public field names
     * become the JSON keys.
     */
    public static class ShareResult {
        public Data data;

        public static class Data {
            public boolean share;
        }
    }

    public static class ShareTypeResult {
        public Data data;

        public static class Data {
            public int type;
            public String platform;
        }
    }

    public static class LoginResult {
        public Data data;

        public static class Data {
            public boolean login;
            public String userId;
        }
    }

    /**
     * The button is added only when "webUrl" is non-empty. Each tap fetches share info for that
     * value and the current user id, then opens the dialog through shareBaseData. A failed fetch
     * shows nothing.
     */
    @Override
    protected void afterInitView() {
        final String weburl = getArguments().getString("webUrl");
        if (!TextUtils.isEmpty(StringUtils.nullToEmpty(weburl))) {
            baseLayout.setRightImageAndListener(R.drawable.ic_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(StringUtils.nullToEmpty(weburl))) {
                        AuthApi.getShareInfo(getAct(), StringUtils.nullToEmpty(weburl), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<ShareBean>() {
                            @Override
                            public void onSuccess(ShareBean response) {
                                shareBaseData(response);
                            }

                            @Override
                            public void onError(BaseBean response) {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The share link depends on the "webUrl" argument. The literal "worldCup" is used as is, any
     * other non-empty value is prefixed with ApiConfig.getSecondMallUrl(), and an empty value is
     * passed unchanged. For example, "abc" becomes getSecondMallUrl() + "abc".
     */
    public void shareBaseData(ShareBean data) {
        ShareDialog shareDialog = new ShareDialog(getAct());
        if (StringUtils.nullToEmpty(getArguments().getString("webUrl")).equals("worldCup")) {
            shareDialog.setShareContent(getArguments().getString("webUrl"), data.data.title, data.data.icon, data.data.content);
        } else if (!TextUtils.isEmpty(StringUtils.nullToEmpty(getArguments().getString("webUrl")))) {
            shareDialog.setShareContent(ApiConfig.getSecondMallUrl() + getArguments().getString("webUrl"), data.data.title, data.data.icon, data.data.content);
        } else {
            shareDialog.setShareContent(getArguments().getString("webUrl"), data.data.title, data.data.icon, data.data.content);
        }
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess(String type) {
                ToastUtils.showLongToast("");
                // Only on the "worldCup" page with a logged-in user does a successful share notify
                // the page via "shappingmallappmessage" with {"data":{"share":true}}.
                if (StringUtils.nullToEmpty(getArguments().getString("webUrl")).equals("worldCup")) {
                    if (UserManager.getInstance().isLogin()) {
                        callHandler("shappingmallappmessage", getShareResult(true), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                        // The share is reported to the server only when WeChat friends or Moments
                        // was chosen, and no response listener is given.
                        if (type.equals(Wechat.NAME) || type.equals(WechatMoments.NAME)) {
                            AuthApi.reportShare(StringUtils.nullToEmpty(getArguments().getString("webUrl")), UserManager.getInstance().getUserId(), null);
                        }
                    }
                }
            }

            @Override
            public void onShareCancle(String type) {
                ToastUtils.showLongToast("");
            }

            @Override
            public void onShareError(String type) {

            }
        });
        shareDialog.show();
    }
}
