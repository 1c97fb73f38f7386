/*
 * Shows the user's "me" page on a pull-to-refresh scroll view: avatar, name, order-state badges,
 * coupon, bank card and collection counts, an unread-message badge and a credit amount. initView
 * inflates the layout and creates the avatar popup and the presenter. The @BindView fields stay
 * null until initDataDelay binds them in an idle handler, which is why several methods null-check
 * a view first. User data is redrawn from UserManager whenever a LoginResponse event arrives, and
 * presenter results come in through showAmf2Status. That method sets creditActive, which the quota
 * click reads, and avatar changes come back through the popup listener callbacks.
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
import android.widget.RelativeLayout;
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
import com.pridatra.app.dev.DevSettingActivity;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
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
import com.pridatra.mall.me.view.activity.MineOtherActivity;
import com.pridatra.mall.me.view.activity.MyBankCardActivity;
import com.pridatra.mall.me.view.activity.MyCardActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.me.view.contract.Amf2StatusView;
import com.pridatra.mall.me.view.dialog.ActivateDialog;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.me.view.dialog.SelectPhotoPopup;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.Amf2StatusResponse;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.order.activity.TravelManageActivity;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.NetworkUtil;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshBase;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Amf2StatusView to receive the presenter's credit status and OnPhotoResultListener to
 * receive avatar crop and upload results from SelectPhotoPopup.
 */
@NBSInstrumented
public class MainMeFragment1 extends BaseFragment implements Amf2StatusView, SelectPhotoPopup.OnPhotoResultListener {
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_count_preferential)
    TextView tvPreferentialCount;
    @BindView(R.id.tv_count_bank)
    TextView tvBankCount;
    @BindView(R.id.tv_count_collection)
    TextView tvCollectionCount;
    @BindView(R.id.tv_waiting_pay)
    TextView tvWaitingPay;
    @BindView(R.id.tv_down_payment)
    TextView tvDownPayment;
    @BindView(R.id.tv_waiting_receive)
    TextView tvWaitingReceive;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_my_card)
    RelativeLayout rlMyCard;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;
    @BindView(R.id.tv_check_enr)
    TextView tvCheckEnr;
    @BindView(R.id.main_shopping_me_count)
    TextView mUnreadTextCount;
    /**
     * Created lazily on the first quota tap while credit is inactive, then reused on later taps.
     */
    ActivateDialog quotaDialog;
    /**
     * Built in initView; onRequestPermissionsResult uses it without a null check, so initView must
     * have run before any permission result arrives.
     */
    private SelectPhotoPopup avatarDialog;
    @BindView(R.id.rl_h5)
    View rlH5;
    @BindView(R.id.container_vip_guide)
    View mContainerVipGuide;
    @BindView(R.id.iv_vip_show)
    View mIvVipShow;
    /**
     * Also assigned by findViewById in initView, so it is usable before ButterKnife binds the
     * rest; binding later assigns it again.
     */
    @BindView(R.id.mine_ad_layout)
    AdLayout mineAdLayout;

    //初始化amf2 presenter
    private Amf2StatusPresenter presenter;

    @Override
    protected void setListener() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept in rootView, because binding happens later against this
        // same view in initDataDelay.
        rootView = View.inflate(mBaseContext, R.layout.view_stub_me, null);
        baseLayout.setTopBarVisibility(false, false);
        baseLayout.rightLayout.setVisibility(View.GONE);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        // Registering here, before any fetch starts, lets the @Subscribe methods below receive the
        // LoginResponse, BaseBean and RefreshEvent3 events.
        registerEventBus();
        avatarDialog = new SelectPhotoPopup(getAct(), this);
        avatarDialog.setOnPhotoResultListener(this);

        mineAdLayout = rootView.findViewById(R.id.mine_ad_layout);
        // Created before onVisible can call loadAmf2Status; onVisible still null-checks it in case
        // it runs first.
        presenter = new Amf2StatusPresenter(this);
        return rootView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible can be called while the fragment is not the page the user sees, so the work
        // below runs only when the visible hint is set.
        if (getUserVisibleHint()) {
            // tvLogin is null until the idle-handler binding runs, so user work is skipped until
            // the views exist.
            if (tvLogin != null) {
                if (UserManager.getInstance().userInfo != null) {
                    // With user info present, a refetch is started and the view is redrawn when
                    // its LoginResponse event arrives; offline, the pull indicator is closed here
                    // instead of waiting for that event.
                    BaseApplication.getInstance().fetchUserInfo(null);
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ptrsv.onRefreshComplete();
                    }
                } else {
                    // With no user info, the view is drawn straight from whatever UserManager
                    // holds, which for a logged-out user is the reset branch below.
                    refreshUserView();
                }
            }
            InspectManager.catchData(null, new InspectDataItem("Home_V_Mine"));

            if (presenter != null) {
                // Requested on every visible pass, so the credit amount is refreshed each time the
                // page is shown; the result arrives in showAmf2Status.
                presenter.loadAmf2Status();
            }
        }
    }

    private View rootView;

    /**
     * Dereferences bound views without null checks, so callers must run it only after binding: the
     * idle handler, onVisible behind its tvLogin check, and updateUserInfo behind its ptrsv check.
     */
    private void refreshUserView() {
        updateUnreadCount();
        // The communication setting shows or hides the H5 entry rows and the VIP guide together,
        // whether or not the user is logged in.
        if (AppSettings.isCommunication()) {
            rlH5.setVisibility(View.VISIBLE);
            mContainerVipGuide.setVisibility(View.VISIBLE);
        } else {
            rlH5.setVisibility(View.GONE);
            mContainerVipGuide.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().isLogin()) {
            // An empty avatar URL leaves whatever image ivAvatar already shows; a non-empty one is
            // loaded circle-cropped with the default avatar as placeholder.
            if (StringUtils.isNotEmpty(UserManager.getInstance().getAvatarUrl())) {
                GlideLoader.loadWithOptions(mBaseContext, UserManager.getInstance().getAvatarUrl(),
                        new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.ic_default_avatar), ivAvatar);
            }
            // Verified users always show their nickname; unverified users show the nickname if it
            // is non-empty, otherwise the account name.
            if (UserManager.getInstance().isVerified()) {
                tvLogin.setText(UserManager.getInstance().getNickname());
                tvPreferentialCount.setText(String.valueOf(UserManager.getInstance().getCouponCount()));
            } else {
                if (StringUtils.isNotEmpty(UserManager.getInstance().getNickname())) {
                    tvLogin.setText(UserManager.getInstance().getNickname());
                } else {
                    tvLogin.setText(UserManager.getInstance().getAccountName());
                }
            }
            // Counts are written as plain numbers, so a user with 0 coupons sees "0".
            tvPreferentialCount.setText(String.valueOf(UserManager.getInstance().getCouponCount()));
            tvBankCount.setText(String.valueOf(UserManager.getInstance().getBankCardCount()));
            tvCollectionCount.setText(String.valueOf(UserManager.getInstance().getCollectionCount()));
            // Each order badge shows only for a positive count, e.g. 3 pending payments shows "3",
            // and 0 hides the badge.
            if (UserManager.getInstance().getWaitingPayCount() > 0) {
                tvWaitingPay.setVisibility(View.VISIBLE);
                tvWaitingPay.setText(UserManager.getInstance().getWaitingPayCount() + "");
            } else {
                tvWaitingPay.setVisibility(View.GONE);
            }
            if (UserManager.getInstance().getDownPaymentCount() > 0) {
                tvDownPayment.setVisibility(View.VISIBLE);
                tvDownPayment.setText(UserManager.getInstance().getDownPaymentCount() + "");
            } else {
                tvDownPayment.setVisibility(View.GONE);
            }
            if (UserManager.getInstance().getWaitingReceiveCount() > 0) {
                tvWaitingReceive.setVisibility(View.VISIBLE);
                tvWaitingReceive.setText(UserManager.getInstance().getWaitingReceiveCount() + "");
            } else {
                tvWaitingReceive.setVisibility(View.GONE);
            }
            // The top-bar badge caps its text at "99+": 150 unread shows "99+", while 42 shows
            // "42".
            if (UserManager.getInstance().getUnreadMessageCount() > 0) {
                baseLayout.setTopUnReadVisible(true);
                if (UserManager.getInstance().getUnreadMessageCount() > 99) {
                    baseLayout.setTopUnReadCount(99 + "+");
                } else {
                    baseLayout.setTopUnReadCount(UserManager.getInstance().getUnreadMessageCount() + "");
                }
            } else {
                baseLayout.setTopUnReadVisible(false);
            }
            // Pull-to-refresh is enabled only for logged-in users; the logged-out branch sets it
            // to DISABLED.
            ptrsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ptrsv.setScrollingWhileRefreshingEnabled(true);
            if (UserManager.getInstance().isVip()) {
                mIvVipShow.setVisibility(View.VISIBLE);
            } else {
                mIvVipShow.setVisibility(View.GONE);
            }
        } else {
            // Logged out: every badge is hidden, the text is cleared, counts are set to 0 and the
            // default avatar is shown, so no data from the previous user stays on screen.
            tvWaitingPay.setVisibility(View.GONE);
            tvDownPayment.setVisibility(View.GONE);
            tvWaitingReceive.setVisibility(View.GONE);
            tvFinished.setVisibility(View.GONE);
            baseLayout.setTopUnReadVisible(false);
            tvLogin.setText("");
            ivAvatar.setImageResource(R.drawable.ic_default_me);
            ptrsv.setMode(PullToRefreshBase.Mode.DISABLED);
            tvBankCount.setText(String.valueOf(0));
            tvCollectionCount.setText(String.valueOf(0));
            tvPreferentialCount.setText(String.valueOf(0));
            mIvVipShow.setVisibility(View.GONE);
            tvWithdrawals.setText("");
        }
    }

    /**
     * Posted when user info is fetched; it redraws the view and ends any running pull refresh. The
     * ptrsv check skips events that arrive before binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(LoginResponse t) {
        if (ptrsv != null) {
            refreshUserView();
            ptrsv.onRefreshComplete();
        }
    }

    /**
     * Any posted BaseBean ends the refresh indicator without redrawing, so a finished request
     * always leaves the spinner closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefresh(BaseBean t) {
        if (ptrsv != null) {
            ptrsv.onRefreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent3 refreshEvent) {
        // Only event types 0 and -1 trigger a user-info refetch; any other type is ignored here.
        if (refreshEvent.type == 0 || refreshEvent.type == -1) {
            BaseApplication.getInstance().fetchUserInfo();
        }
    }

    /**
     * Pulling refetches user info when some is held; with none, or when offline, the refresh is
     * ended at once, since otherwise nothing would close it.
     */
    private void initRefreshListener() {
        ptrsv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (UserManager.getInstance().userInfo != null) {
                    BaseApplication.getInstance().fetchUserInfo();
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ptrsv.onRefreshComplete();
                    }
                } else {
                    ptrsv.onRefreshComplete();
                }
            }
        });
        // The developer-settings entry is hidden here, so its click case is only reachable if
        // something else makes the view visible again.
        tvCheckEnr.setVisibility(View.GONE);
    }

    @Override
    public void initDataDelay() {
        // The handler runs once, when the main message queue next goes idle; returning false
        // removes it. Binding is deferred to this point, so bound fields are null before it.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Binding must come first, because the steps below use ptrsv, tvCheckEnr and the
                // other bound views.
                ButterKnife.bind(MainMeFragment1.this, rootView);
                checkAuthBannerLogin();
                initRefreshListener();
                refreshUserView();
                // Tells the ad layout which placement code to load for this page.
                mineAdLayout.setCode("myHomePage");
                return false;
            }
        });
    }

    /**
     * Runs only for a logged-in user. Errors are ignored; on success, an activeStatus of 1400
     * marks authorization as done in AppSettings and shows the server's message as a long toast.
     */
    private void checkAuthBannerLogin() {
        if (UserManager.getInstance().isLogin()) {
            AuthApi.queryAuthBannerLogin(null, UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<AuthBannerLoginResponse>() {
                @Override
                public void onError(BaseBean baseBean) {
                }

                @Override
                public void onSuccess(AuthBannerLoginResponse authBannerLoginResponse) {
                    if (authBannerLoginResponse != null && authBannerLoginResponse.data != null
                            && authBannerLoginResponse.data.activeStatus == 1400) {
                        AppSettings.setAuthAlready(true);
                        ToastUtils.showLongToast(authBannerLoginResponse.message);
                    }

                }
            });
        }
    }

    /**
     * Several ids here are shared by more than one switch case below, and some cases, such as
     * ll_card_count, handle ids that come through other paths.
     */
    @OnClick({R.id.tv_login, R.id.ll_waiting_pay, R.id.ll_down_payment, R.id.ll_waiting_receive, R.id.ll_finished,
            R.id.ll_my_order, R.id.rl_setting, R.id.rl_my_card, R.id.rl_bank_card, R.id.rl_my_collection,
            R.id.tv_check_enr, R.id.rl_h5_item1, R.id.rl_h5_item2, R.id.rl_h5_item3, R.id.rl_h5_item4, R.id.rl_contact_service,
            R.id.iv_avatar, R.id.ll_account_info, R.id.rl_other_info, R.id.rl_delivery_address, R.id.ll_quota, R.id.rl_travel_info, R.id.container_main_me_unread,R.id.container_vip_guide,
            2131297157, 2131297173})
    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end of the method, so every branch falls through the
        // switch to reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_login:
                UserManager.getInstance().checkLogin(mBaseContext);
                break;
            case R.id.container_vip_guide:
                CustomWebViewActivity.start(getAct(), ApiUrl.WebUrl.vipPageMain, null);
                break;
            case R.id.container_main_me_unread: {
                UrlRouter.navigate(mBaseContext, "", null, null);
                break;
            }
            case R.id.iv_avatar:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    // The activity window is dimmed to alpha 0.3 before the photo popup is shown
                    // at the bottom of the fragment's view; this happens only after the login
                    // check passes.
                    WindowManager.LayoutParams lp = getAct().getWindow().getAttributes();
                    lp.alpha = 0.3f;
                    getAct().getWindow().setAttributes(lp);
                    avatarDialog.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ll_account_info:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    AccountInfoActivity.start(mBaseContext);
                }
                break;
            // The order cards pass a status string to MyOrderActivity and log the same string:
            // waiting-pay "1", down-payment "2", waiting-receive "4", and both finished and the
            // full order list "0".
            case R.id.ll_waiting_pay:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "1");
                    InspectDataItem orderItem = new InspectDataItem("Mine_C_OrderCenter");
                    orderItem.orderStatus = "1";
                    InspectManager.catchData(null, orderItem);

                }
                break;
            case R.id.ll_down_payment:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "2");
                    InspectDataItem orderItem = new InspectDataItem("Mine_C_OrderCenter");
                    orderItem.orderStatus = "2";
                    InspectManager.catchData(null, orderItem);

                }
                break;
            case R.id.ll_waiting_receive:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "4");
                    InspectDataItem orderItem = new InspectDataItem("Mine_C_OrderCenter");
                    orderItem.orderStatus = "4";
                    InspectManager.catchData(null, orderItem);

                }
                break;
            case R.id.ll_finished:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "0");
                    InspectDataItem orderItem = new InspectDataItem("Mine_C_OrderCenter");
                    orderItem.orderStatus = "0";
                    InspectManager.catchData(null, orderItem);

                }
                break;
            case R.id.ll_my_order:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyOrderActivity.start(mBaseContext, "0");
                    InspectDataItem orderItem = new InspectDataItem("Mine_C_OrderCenter");
                    orderItem.orderStatus = "0";
                    InspectManager.catchData(null, orderItem);

                }
                // This tracking call sits outside the login check, so it is recorded even when
                // checkLogin fails.
                EventUtils.trackEvent(mBaseContext, "");
                break;

            case R.id.rl_delivery_address:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    AddressManageActivity.start(mBaseContext);
                }
                break;
            case R.id.rl_other_info:
                // Unlike the other rows, this one is gated by checkAuthorized rather than
                // checkLogin.
                if (UserManager.getInstance().checkAuthorized(mBaseContext)) {
                    MineOtherActivity.start(mBaseContext);
                }
                break;
            // Settings opens without any login check.
            case R.id.rl_setting:
                AccountManagementActivity.start(mBaseContext);
                break;
            // The analytics event is recorded whether or not checkLogin lets the user through; the
            // coupon and collection cases follow the same pattern.
            case R.id.rl_bank_card:
            case R.id.ll_card_count:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyBankCardActivity.start(mBaseContext, false);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Bank"));
                break;
            case R.id.rl_my_card:
            case R.id.ll_coupon_count:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    MyCardActivity.start(mBaseContext);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Coupon"));
                break;
            case R.id.rl_my_collection:
            case R.id.ll_collection_count:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    Collection2Activity.start(mBaseContext);
                }
                InspectManager.catchData(null, new InspectDataItem("Mine_C_Favorites"));
                break;
            case R.id.tv_check_enr:
                AppUtils.startActivity(mBaseContext, DevSettingActivity.class);
                break;
            case R.id.rl_contact_service:
                // The contact dialog is created on first use and the same instance is shown on
                // later taps.
                if (contactDialog == null) {
                    contactDialog = new ContactServiceDialog(getActivity());
                }
                contactDialog.show();
                break;
            case R.id.ll_quota:
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    // creditActive starts as true, so a tap before the first showAmf2Status result
                    // navigates instead of showing the activation dialog.
                    if (creditActive) {
                        UrlRouter.navigate(mBaseContext, "", null, null);
                    } else {
                        if (quotaDialog == null) {
                            quotaDialog = new ActivateDialog(mBaseContext);
                        }
                        quotaDialog.show();
                    }
                }
                break;
            // The four H5 rows open their URLs through UrlRouter with no login check, and each
            // logs its own analytics name.
            case R.id.rl_h5_item1:
                UrlRouter.navigate(getAct(), "", ApiUrl.mine_zq_url, "");
                InspectManager.catchData(null, new InspectDataItem("Mine_C_EarnMoney"));
                break;
            case R.id.rl_h5_item2:
                UrlRouter.navigate(getAct(), "", ApiUrl.mine_loan_url, "");
                InspectManager.catchData(null, new InspectDataItem("Mine_C_BorrowMoney"));
                break;
            case R.id.rl_h5_item3:
                UrlRouter.navigate(getAct(), "", ApiUrl.mine_second_skill, "");
                InspectManager.catchData(null, new InspectDataItem("Mine_C_OneMoney"));
                break;
            case R.id.rl_h5_item4:
                UrlRouter.navigate(getAct(), "", ApiUrl.mine_credit_bank_url, "");
                InspectManager.catchData(null, new InspectDataItem("Mine_C_CreditCard"));
                break;

            case R.id.rl_travel_info: {
                if (UserManager.getInstance().checkLogin(mBaseContext)) {
                    TravelManageActivity.start(mBaseContext, TravelManageActivity.MODE_DELETE);
                }
                break;
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    ContactServiceDialog contactDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarDialog != null) {
            avatarDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUploaded(String result) {
        if (result != null) {
            showToast("更新头像成功");
            ImageUtils.displayRoundedImageWithSize(result, R.drawable.ic_default_avatar, ivAvatar, ScreenUtils.dp2px(25.0F));
            UserManager.getInstance().setAvatarUrl(result);
        } else {
            showToast("更新头像失败");
        }
    }

    @Override
    public void onUploadResult(String result) {
        LoadingUtils.dismissLoading();
        if (result != null) {
            avatarDialog.saveImageUrl(result);
        } else {
            showToast("上传头像失败");
        }
    }

    /**
     * A single TipsDialog is created on first showToast and reused for every later message.
     */
    private TipsDialog toast;

    private void initToast() {
        if (toast == null) {
            toast = new TipsDialog(mBaseContext);
        }
    }

    public void showToast(String txt) {
        initToast();
        toast.showMessage(txt);
    }

    @Override
    public void onCropped() {
        LoadingUtils.showLoading(getAct(), false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        avatarDialog.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean translateStatusBar() {
        return true;
    }

    /**
     * A second subscriber to LoginResponse, so every such event also runs updateUnreadCount here
     * besides updateUserInfo above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageCount(LoginResponse event) {
        updateUnreadCount();
    }

    /**
     * Does nothing before binding. The badge shows only for a logged-in user with unread messages,
     * capped at "99+" the same way as the top-bar badge.
     */
    public void updateUnreadCount() {
        if (mUnreadTextCount == null) {
            return;
        }
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUnreadMessageCount() > 0) {
            mUnreadTextCount.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().getUnreadMessageCount() > 99) {
                mUnreadTextCount.setText(99 + "+");
            } else {
                mUnreadTextCount.setText(UserManager.getInstance().getUnreadMessageCount() + "");
            }
        } else {
            mUnreadTextCount.setVisibility(View.GONE);
        }


    }


    @BindView(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @BindView(R.id.tv_withdrawals_status)
    TextView tvWithdrawalStatus;

    /**
     * Read by the quota click; it stays true until showAmf2Status reports a status below 1000.
     */
    private boolean creditActive = true;

    @Override
    public void showAmf2Status(Amf2StatusResponse response) {
        if (tvWithdrawals != null && tvWithdrawalStatus != null) {
            creditActive = response.activeStatus >= 1000;
            if (creditActive) {
                tvWithdrawalStatus.setVisibility(View.GONE);
                tvWithdrawals.setText("" + StringUtils.formatAmount(response.availableCreditAmount));
            } else {
                tvWithdrawalStatus.setVisibility(View.VISIBLE);
                tvWithdrawals.setText("最高可用额度(元)" + StringUtils.formatAmount(response.highestCreditAmount));
            }
        }
    }
}
