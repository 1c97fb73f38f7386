/*
 * Builds the "me" tab of the main screen: the user's avatar, name, order badges and membership
 * state, plus entries that open account, order, coupon, address, favorite, bank card and service
 * screens. initView inflates the layout and creates the presenter and avatar popup, but views are
 * bound later, in an idle handler queued by initDataDelay, which then wires pull-to-refresh and
 * paints the user data. Profile refreshes return through EventBus: a LoginResponse repaints the
 * views and ends the refresh, while a BaseBean only ends it. Avatar changes run as a chain of
 * popup callbacks: onCropped shows a loading view, onUploadResult hides it and saves the file, and
 * onUploaded shows the new image.
 */
package com.pridatra.mall.me.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.mynet.ApiUrl;
import com.android.volley.mynet.BaseRequestAgent;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.loading.LoadingUtils;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.TipsDialog;
import com.pridatra.mall.event.RefreshEvent3;
import com.pridatra.mall.cash.view.activity.AddressManageActivity;
import com.pridatra.mall.me.presenter.Amf2StatusPresenter;
import com.pridatra.mall.me.view.activity.AccountInfoActivity;
import com.pridatra.mall.me.view.activity.AccountManagementActivity;
import com.pridatra.mall.me.view.activity.Collection2Activity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivity;
import com.pridatra.mall.me.view.activity.MyCardActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.me.view.contract.Amf2StatusView;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.me.view.dialog.SelectPhotoPopup;
import com.pridatra.mall.me.view.dialog.UserAgreementDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.Amf2StatusResponse;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.NetworkUtil;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面 - 我的
 */
@NBSInstrumented
public class MainMeFragment extends BaseFragment implements Amf2StatusView, SelectPhotoPopup
        .OnPhotoResultListener {

    /**
     * The bound views stay null until the idle handler from initDataDelay runs ButterKnife.bind,
     * which is why onVisible and the event handlers check tvLogin or ptrsv for null first.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_membership)
    TextView tvMembership;
    @BindView(R.id.tv_waiting_pay)
    TextView tvWaitingPay;
    @BindView(R.id.tv_waiting_receive)
    TextView tvWaitingReceive;
    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.ll_address_mgr)
    LinearLayout llAddressMgr;
    @BindView(R.id.ll_bankcard)
    LinearLayout llBankcard;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.tv_my_order)
    TextView tvMyorder;
    @BindView(R.id.ll_waiting_pay)
    LinearLayout llWaitingPay;
    @BindView(R.id.ll_waiting_receive)
    LinearLayout llWaitingReceive;
    @BindView(R.id.ll_shouhou)
    LinearLayout llShouhou;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    /**
     * Created in initView; its loadAmf2Status call leads to showAmf2Status on this fragment.
     */
    private Amf2StatusPresenter mePresenter;
    /**
     * Created lazily by initToastHelper and reused for every later message.
     */
    private TipsDialog toastHelper;
    /**
     * Created in initView; activity results and permission results reaching this fragment are
     * forwarded to it, so the fragment must stay its host.
     */
    private SelectPhotoPopup avatarDialog;
    private ContactServiceDialog customerServiceDialog;
    private UserAgreementDialog noticeDialog;
    private boolean isInitialShow = true;
    /**
     * Kept so the deferred idle handler can bind views to the same layout that initView returned.
     */
    private View rootView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        rootView = View.inflate(mBaseContext, R.layout.view_stub_me, null);
        baseLayout.setTopBarVisibility(false, false);
        baseLayout.divider.setVisibility(View.GONE);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        // Registration must happen before any events are posted, or the LoginResponse, BaseBean
        // and RefreshEvent3 subscribers below never run.
        registerEventBus();
        avatarDialog = new SelectPhotoPopup(getAct(), this);
        avatarDialog.setOnPhotoResultListener(this);
        mePresenter = new Amf2StatusPresenter(this);

        return rootView;
    }

    @Override
    protected boolean translateStatusBar() {
        return true;
    }

    @Override
    protected void setListener() {

    }


    /**
     * Runs only while the page is visible to the user. If views are bound and userInfo exists, it
     * asks the application to refetch the user; the reply comes back as an event that repaints the
     * views and ends the refresh. When offline no reply is expected, so the refresh ends at once.
     * Without userInfo it repaints the views directly. The page-view tracking call and the status
     * reload run on every visible call, even before binding.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (getUserVisibleHint()) {
            if (tvLogin != null) {
                if (UserManager.getInstance().userInfo != null) {
                    BaseApplication.getInstance().fetchUserInfo(null);
                    if (!NetworkUtil.isConnected()) {
                        ptrsv.onRefreshComplete();
                    }
                } else {
                    refreshUserInfoViews();
                }
            }
            InspectManager.catchData(null, new
                    InspectDataItem("Home_V_Mine"));

            if (mePresenter != null) {
                mePresenter.loadAmf2Status();
            }
        }
    }


    /**
     * Paints the header from UserManager. When logged in, it shows the real data and enables
     * pull-to-refresh from the top. When logged out, it hides the badges, shows the default avatar
     * and the login prompt, and disables pulling, so pull-to-refresh only exists for a signed-in
     * user.
     */
    private void refreshUserInfoViews() {
        refreshMessageCount();
        AppSettings.isCommunication();

        if (UserManager.getInstance().isLoggedIn()) {
            // The avatar is loaded only when the URL is non-empty; with an empty URL the view
            // keeps whatever image it already shows.
            if (StringUtils.isNotEmpty(UserManager.getInstance().getAvatarUrl())) {
                GlideLoader.loadWithOptions(mBaseContext, UserManager.getInstance().getAvatarUrl(), new RequestOptions().transform(new CircleCrop()).placeholder
                        (R.drawable.ic_default_avatar), ivAvatar);
            }
            // Name rule: if prefersNickName is true, the nickname is shown even when it is empty.
            // Otherwise the nickname is used if it is non-empty, else the account name. For
            // example, an empty nickname with account "abc" and the preference off shows "abc".
            if (UserManager.getInstance().prefersNickName()) {
                tvLogin.setText(UserManager.getInstance().getNickName());
            } else {
                if (StringUtils.isNotEmpty(UserManager.getInstance().getNickName())) {
                    tvLogin.setText(UserManager.getInstance().getNickName());
                } else {
                    tvLogin.setText(UserManager.getInstance().getAccountName());
                }
            }

            // A badge appears only for a positive count and shows the plain number, so 3 becomes
            // "3"; a count of 0 or less hides it.
            if (UserManager.getInstance().getWaitingPayCount() > 0) {
                tvWaitingPay.setVisibility(View.VISIBLE);
                tvWaitingPay.setText(UserManager.getInstance().getWaitingPayCount() + "");
            } else {
                tvWaitingPay.setVisibility(View.GONE);
            }

            if (UserManager.getInstance().getWaitingReceiveCount() > 0) {
                tvWaitingReceive.setVisibility(View.VISIBLE);
                tvWaitingReceive.setText(UserManager.getInstance().getWaitingReceiveCount() + "");
            } else {
                tvWaitingReceive.setVisibility(View.GONE);
            }
            // Scrolling stays allowed during a refresh so the page remains usable while the user
            // data is refetched.
            ptrsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ptrsv.setScrollingWhileRefreshingEnabled(true);

            // 显示vip会员样式
            if (UserManager.getInstance().isVip()) {
                // Members see the icon and the "view details" label; everyone else sees the "open
                // now" label, which the logged-out branch also sets.
                ivVipIcon.setVisibility(View.VISIBLE);
                tvMembership.setText("查看详情");
            } else {
                ivVipIcon.setVisibility(View.GONE);
                tvMembership.setText("立即开通");
            }
        } else {
            tvWaitingPay.setVisibility(View.GONE);
            tvWaitingReceive.setVisibility(View.GONE);
            baseLayout.setTopUnReadVisible(false);

            tvLogin.setText("登录/注册");
            ivAvatar.setImageResource(R.drawable.ic_default_me);
            ptrsv.setMode(PullToRefreshBase.Mode.DISABLED);
            ivVipIcon.setVisibility(View.GONE);
            tvMembership.setText("立即开通");
        }
    }

    /**
     * Posted after a user fetch. The null check on ptrsv skips events that arrive before the
     * deferred binding has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginResponse loginResponse) {
        if (ptrsv != null) {
            refreshUserInfoViews();
            ptrsv.onRefreshComplete();
        }
    }

    /**
     * Ends the spinner for any BaseBean event without repainting; this covers fetches that finish
     * without new user data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefresh(BaseBean baseBean) {
        if (ptrsv != null) {
            ptrsv.onRefreshComplete();
        }
    }

    /**
     * Only event types 0 and -1 trigger a user refetch; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent3 event) {
        if (event.type == 0 || event.type == -1) {
            BaseApplication.getInstance().fetchUserInfo();
        }
    }

    /**
     * Same decision as onVisible: with userInfo it refetches and waits for the event, ending early
     * only when offline. Without userInfo it ends the refresh immediately so the spinner never
     * stays stuck.
     */
    private void setupRefreshListener() {
        ptrsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (UserManager.getInstance().userInfo != null) {
                    BaseApplication.getInstance().fetchUserInfo();
                    if (!NetworkUtil.isConnected()) {
                        ptrsv.onRefreshComplete();
                    }
                } else {
                    ptrsv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Defers binding and the first paint until the main looper is idle. Returning false removes
     * the handler, so it runs once. Binding must come first because every later step touches bound
     * views.
     */
    @Override
    public void initDataDelay() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                ButterKnife.bind(MainMeFragment.this, rootView);
                requestAuthBanner();
                setupRefreshListener();
                refreshUserInfoViews();
                showNoticeDialogIfNeeded();
                return false;
            }
        });
    }

    /**
     * Shown each time this runs while the agreement is not accepted; the dialog instance is
     * created once and reused.
     */
    private void showNoticeDialogIfNeeded() {
        if (!AppSettings.isUserAgreed()) {//用户没有同意公告
            if (noticeDialog == null) {
                noticeDialog = new UserAgreementDialog(getActivity());
            }
            noticeDialog.showDialog();
        }
    }

    /**
     * 请求授信状态，已激活时记录并提示
     */
    private void requestAuthBanner() {
        // Skipped for logged-out users; request errors are ignored.
        if (UserManager.getInstance().isLoggedIn()) {
            AuthApi.getAuthBannerLogin(null, UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener
                    () {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    handleBannerLogin((AuthBannerLoginResponse) baseBean);
                }

                public void handleBannerLogin(AuthBannerLoginResponse baseBean) {
                    if (baseBean != null && baseBean.data != null) {
                        // Only a reply whose activeStatus equals 1400 stores the auth flag and
                        // shows the server's message; any other reply changes nothing.
                        if (baseBean.data.activeStatus == 1400) {
                            AppSettings.setAuthAlready(true);
                            ToastUtils.showLongToast(baseBean.message);
                        }
                    }
                }

                @Override
                public void onError(BaseBean baseBean) {
                }
            });
        }
    }

    /**
     * The body is wrapped in the instrumentation enter and exit calls and calls the base onClick
     * first. Most entries open a screen only when checkLogin returns true. The coupon, favorite
     * and bank card tracking calls run whatever checkLogin returns, while the order tracking runs
     * only after login passes.
     */
    @Override
    @OnClick({2131296928, 2131298009, 2131298014, 2131298040, 2131297296, 2131297297, 2131297276, 2131297131,
            2131297193, 2131297274, 2131297171, 2131297182, 2131297116})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_avatar://打开头像选择对话框
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    // The window is dimmed to 0.3 alpha behind the avatar popup; nothing in this
                    // method restores it.
                    WindowManager.LayoutParams layoutParams = getAct().getWindow().getAttributes();
                    layoutParams.alpha = 0.3f;
                    getAct().getWindow().setAttributes(layoutParams);

                    avatarDialog.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ll_account_info:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    AccountInfoActivity.start(mBaseContext);
                }
                break;
            case R.id.tv_login:
                // Only the call itself matters here; its return value is dropped.
                UserManager.getInstance().checkLogin(mBaseContext);
                break;
            case R.id.tv_membership:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    CustomWebViewActivity.start(getAct(), ApiUrl.WebUrl.vipPageMain, null);
                }
                break;
            case R.id.ll_coupon:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyCardActivity.start(mBaseContext);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Coupon"));
                break;
            case R.id.ll_address_mgr:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    AddressManageActivity.start(mBaseContext);
                }
                break;
            case R.id.ll_customer_service:
                // The service dialog is created on first use and reused; it needs no login.
                if (customerServiceDialog == null) {
                    customerServiceDialog = new ContactServiceDialog(getActivity());
                }
                customerServiceDialog.show();
                break;
            case R.id.ll_favorite:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    Collection2Activity.start(mBaseContext);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Favorites"));
                break;
            case R.id.ll_setting:
                // Account settings open without a login check, unlike most other entries.
                AccountManagementActivity.start(mBaseContext);// 账户管理
                break;
            case R.id.tv_my_order:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    // The status string is passed both to the order screen and to the tracking
                    // item so they match: "0" here and for the after-sale entry, "1" for waiting
                    // to pay and "4" for waiting to receive.
                    MyOrderActivity.start(mBaseContext, "0");
                    InspectDataItem item = new InspectDataItem("Mine_C_OrderCenter");
                    item.orderStatus = "0";
                    InspectManager.catchData(null, item);
                }
                EventUtils.trackEvent(mBaseContext, "m_3");
                break;
            case R.id.ll_waiting_pay:// 待付款
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "1");
                    InspectDataItem item = new InspectDataItem("Mine_C_OrderCenter");
                    item.orderStatus = "1";
                    InspectManager.catchData(null, item);
                }
                break;
            case R.id.ll_waiting_receive:// 待收货
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "4");
                    InspectDataItem item = new InspectDataItem("Mine_C_OrderCenter");
                    item.orderStatus = "4";
                    InspectManager.catchData(null, item);
                }
                break;
            case R.id.ll_shouhou:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "0");
                    InspectDataItem item = new InspectDataItem("Mine_C_OrderCenter");
                    item.orderStatus = "0";
                    InspectManager.catchData(null, item);
                }
                break;
            case R.id.ll_bankcard:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyBankCardActivity.start(mBaseContext, false);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Bank"));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Forwarded so the avatar popup can handle the result of the photo pick or crop it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarDialog != null) {
            avatarDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A non-null URL shows success, draws the image rounded with a 25 dp size and stores the URL
     * in UserManager; a null URL only shows the failure message.
     */
    @Override
    public void onUploaded(String url) {
        if (url != null) {
            showToast("更新头像成功");
            ImageUtils.displayRoundedImageWithSize(url, R.drawable.ic_default_me, ivAvatar, ScreenUtils.dp2px(25.0F));
            UserManager.getInstance().setAvatarUrl(url);
        } else {
            showToast("更新头像失败");
        }
    }

    /**
     * Ends the loading view that onCropped showed, then passes a non-null file path to the popup's
     * saveImageUrl; a null path only reports the failure.
     */
    @Override
    public void onUploadResult(String filepath) {
        LoadingUtils.dismiss();
        if (filepath != null) {
            //上传头像
            avatarDialog.saveImageUrl(filepath);
        } else {
            showToast("上传头像失败");
        }
    }

    private void initToastHelper() {
        if (toastHelper == null) {
            toastHelper = new TipsDialog(mBaseContext);
        }
    }

    /**
     * Messages go through a single TipsDialog, which is created on first use.
     */
    public void showToast(String content) {
        initToastHelper();
        toastHelper.showMessage(content);
    }

    public void refreshMessageCount() {
    }

    @Override
    public void onCropped() {
        LoadingUtils.show(getAct(), false);
    }

    /**
     * Relies on avatarDialog having been created in initView before any permission request can
     * return.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        avatarDialog.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * A second subscriber for LoginResponse, so each login event triggers both this method and
     * updateUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageCount(LoginResponse logoutResponse) {
        refreshMessageCount();
    }

    /**
     * The response content is not read; any delivered status sets the same fixed withdrawals text.
     */
    @Override
    public void showAmf2Status(Amf2StatusResponse result) {
        tvWithdrawals.setText("享六大权益");
    }
}
