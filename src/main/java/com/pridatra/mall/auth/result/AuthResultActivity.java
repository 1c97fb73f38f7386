/*
 * Shows the outcome of a credit authorization audit and lets the user act on it. initView reads
 * the limit and auth type extras, setData asks the presenter for the audit status, and the
 * presenter answers through showAuditResult or showError, which hide the result panels and then
 * reveal the one matching the status. The stored auditStatus and authResponse then decide what the
 * shared buttons do in onClick, so each click depends on the last result delivered. For the "AMFT"
 * type while auditing, an animated counter driven by a self-rescheduling Handler replaces the
 * plain pending panel. The lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package com.pridatra.mall.auth.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.auth.AuthProtocolTextUtils;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.AuthEvent;
import com.pridatra.mall.index.LotteryDialog;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import java.util.Random;

@NBSInstrumented
public class AuthResultActivity extends BasePermissionActivity implements AuthResultView {

    /**
     * Status icon of the in-progress panel, swapped to the failure drawable for statuses 2 and 6.
     */
    @BindView(R.id.iv_auth_await_img)
    ImageView imageView;
    @BindView(R.id.container_other_protocols)
    LinearLayout mContainerOtherProtocols;
    @BindView(R.id.space_holder)
    View mSpaceHolder;
    @BindView(R.id.tv_other_protocols)
    TextView mTvOtherProtocols;
    @BindView(R.id.iv_other_protocols)
    ImageView mIvOtherProtocols;
    /**
     * Overwritten by the AUTH_TYPE extra in initView and reset there to "AIHUA" when that extra is
     * empty; compared with "AMFT" to pick the AMFT panels, tracking events and ad codes.
     */
    private String authType = "AIHUA";
    /**
     * Last non-null response; the confirm button reads its protocols to decide whether the
     * checkbox must be ticked.
     */
    AuthAuditResponse authResponse;

    String posLimit;
    AuthResultPresenter presenter;
    @BindView(R.id.btn_result_ok_route)
    Button btnResultOkRoute;
    @BindView(R.id.btn_result_ok_back)
    Button btnResultBack;
    @BindView(R.id.btn_refresh_result)
    Button btnRefreshResult;
    @BindView(R.id.ll_result_ok)
    LinearLayout llResultOk;
    @BindView(R.id.tv_result_ok_title)
    TextView mTvResultOkTitle;
    @BindView(R.id.tv_result_tips_ing)
    TextView tvResultTips;
    @BindView(R.id.tv_result_rate_ing)
    TextView tvResultRate;
    @BindView(R.id.tv_result_warming)
    TextView tvResultWarming;

    @BindView(R.id.rl_result_ing)
    View rlResultIng;

    @BindView(R.id.ll_ad)
    AdLayout llAd;

    @BindView(R.id.tv_result_ok_money)
    TextView tvResultMoney;

    @BindView(R.id.iv_small_window)
    ImageView ivSmallWindow;

    @BindView(R.id.container_resulting_amft)
    View containerResultingAmft;
    @BindView(R.id.arnv_refresh_number_amft)
    AuthResultNumberView numberViewResultingAmft;
    @BindView(R.id.btn_refresh_result_amft)
    Button btnResultingAmft;
    @BindView(R.id.tv_other_ok_title)
    TextView mTvOtherOkTitle;
    @BindView(R.id.tv_other_ok_money)
    TextView mTvOtherOkMoney;
    @BindView(R.id.container_other_ok_confirm)
    TextView mContainerOtherOkConfirm;


    /**
     * Built once, on the first AMFT auditing state, so later auditing states reuse the same
     * counter and timer instead of starting again from zero.
     */
    AuthResultNumberView.Controller numberController;


    /**
     * Created on the first onNeedActive call and reused on every later one.
     */
    LotteryDialog floatAdWindow;

    /**
     * Starts ticked, flips on each checkbox tap, and is set back to true whenever a status 4
     * response lists protocols.
     */
    private boolean protocolsChecked = true;

    @BindView(R.id.container_other_ok)
    RelativeLayout mContainerOtherOk;
    // 0 auditing, 1 approved, 2 rejected, 4 approved with protocols to confirm, 6 more info needed
    private int auditStatus = 0;

    /**
     * Ad codes for the non-AMFT types, chosen by status in showAuditResult; AMFT states pass their
     * own literal codes instead.
     */
    private String pendingCode = "ahAudit";
    private String failureCode = "ahAuditFailure";
    private String successCode = "ahAuditSucceed";

    /**
     * Handler with no looper argument, bound to the thread that builds the activity; used only to
     * end the AMFT refresh spinner.
     */
    Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; it routes to the "4"
        // destination and posts an AuthEvent on the event bus.
        UrlRouter.navigate(mBaseContext, "4", null, null);
        EventBusHelper.post(new AuthEvent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_result);
        // The toolbar back arrow goes through onBackPressed so both back paths behave the same.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Content stays hidden until the first result or error arrives; showAuditResult and
        // showError both make it visible.
        baseLayout.setContentVisibiy(View.GONE);
        posLimit = getIntent().getStringExtra("CHECK_RESULT_POSLIMIT");
        authType = getIntent().getStringExtra("AUTH_TYPE");

        // When StringUtils.isNotEmpty rejects the extra, the type falls back to "AIHUA", so later
        // string comparisons on authType have a value to work with.
        if (!StringUtils.isNotEmpty(authType)) {
            authType = "AIHUA";
        }
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // Built only on the first call, so repeated calls hand back the same presenter.
        if (presenter == null)
            presenter = new AuthResultPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        // Starts the first status poll; the answer comes back through showAuditResult or
        // showError.
        presenter.requestAuditStatus(authType);
    }

    @OnClick({R.id.btn_result_ok_back, R.id.btn_result_ok_route, R.id.btn_refresh_result, R.id.btn_refresh_result_amft, R.id.iv_small_window, R.id.ll_ad, R.id.iv_other_protocols, R.id.container_other_ok_confirm})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_result_ok_back:
                // Approved with a pending order: openPendingOrder returning true means it took
                // over, so this page just finishes; status 6 finishes directly; any other case
                // routes away like back.
                if (auditStatus == 1
                        && AuthAmftUtils.openPendingOrder(this)) {
                    finish();
                } else if (auditStatus == 6) {
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_result_ok_route:
                MyOrderActivity.start(mBaseContext, "1");
                break;
            case R.id.iv_small_window:
                // The small icon hides itself and reopens the lottery dialog, whose close button
                // shows the icon again.
                ivSmallWindow.setVisibility(View.GONE);
                onNeedActive();
                break;
            case R.id.btn_refresh_result:
                // The same button means different things per status: 0 polls again, 2 leaves the
                // page, 6 records the event and starts the supplementary-info check; statuses 1
                // and 4 do nothing here.
                if (auditStatus == 0) {
                    presenter.requestAuditStatus(authType);
                } else if (auditStatus == 2) {
                    onBackPressed();
                } else {
                    if (auditStatus == 6) {
                        InspectManager.catchData(null, new InspectDataItem("AHCredit_C_AddInfor"));
                        AuthAhUtils.checkAuthStatus(this);
                    }
                }
                break;
            case R.id.btn_refresh_result_amft:
                // The AMFT refresh makes no status request; it only shows the loading indicator
                // for 3000 ms.
                showLoading();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 3000);
                break;
            case R.id.ll_ad:
                // The ad banner opens the partner page only for types other than "AMFT".
                if (!authType.equals("AMFT")) {
                    UrlRouter.navigate(getBaseContext(), "9", "https://mall.example/custom-page/partner-lead/#/index", "");
                }
                break;
            case R.id.iv_other_protocols:
                protocolsChecked = !protocolsChecked;
                updateProtocolCheckbox();
                break;
            case R.id.container_other_ok_confirm:
                InspectManager.catchData(null, new InspectDataItem("AHCredit_C_CheckSuccess"));
                // Confirm is blocked with a toast only when the response lists at least one
                // protocol and the box is unticked; a null response or an empty list lets
                // completeAuth run.
                if (authResponse != null && authResponse.protocols != null &&
                        authResponse.protocols.size() > 0 && !protocolsChecked) {
                    ToastUtils.showLongToast(AuthProtocolTextUtils.UNCHECKED_TIP);
                } else {
                    presenter.completeAuth();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 打开审核结果页面，type 参数未使用
     */
    public static void start(Context context, int type, String posLimit) {
        // Only the limit is put in the intent, so AUTH_TYPE is absent and initView falls back to
        // "AIHUA".
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("CHECK_RESULT_POSLIMIT", posLimit);
        context.startActivity(intent);
    }

    @Override
    public void showAuditResult(String authType, AuthAuditResponse response) {
        // A null response is ignored entirely, so views, status and content visibility stay as
        // they were.
        if (response == null) {
            return;
        }
        this.authResponse = response;
        // Stored before the views change so later clicks act on this status.
        this.auditStatus = response.auditStatus;
        // Hiding every panel first leaves only the one chosen below visible after each response.
        resetResultViews();
        if (response.auditStatus == 0) {
            if (StringUtils.isNotEmpty(authType) && authType.equals("AMFT")) {
                showAmftAuditingState();
            } else {
                showAuditingState();
            }
        } else {
            // Any final status, meaning anything but 0, posts an AuthEvent and asks the
            // application to fetch user info again.
            EventBusHelper.post(new AuthEvent());
            BaseApplication.getInstance().fetchUserInfo();

            baseLayout.setTitle("审核结果");

            if (response.auditStatus == 1) {
                llResultOk.setVisibility(View.VISIBLE);
                // The limit text is replaced only for a non-empty value above zero; "0" or "-5"
                // leave whatever text the layout already shows.
                if (!TextUtils.isEmpty(response.posLimit)) {
                    if (Float.valueOf(response.posLimit) > 0) {
                        tvResultMoney.setText(response.posLimit);
                    }
                }
                // The order button appears only while the response reports an unpaid order.
                if (response.existsUnPay) {
                    btnResultOkRoute.setVisibility(View.VISIBLE);
                } else {
                    btnResultOkRoute.setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(authType) && authType.equals("AMFT")) {
                    InspectManager.catchData(null, new InspectDataItem("AMFTCredit_V_CheckSuccess"));
                    llAd.setCode("amftCreditSuccess");
                } else {
                    InspectManager.catchData(null, new InspectDataItem("AHCredit_V_CheckSuccess"));
                    llAd.setCode(successCode);
                }
            } else if (response.auditStatus == 2) {
                // Rejection reuses the in-progress panel with the failure icon; the rate text is
                // made INVISIBLE so it keeps its space, and the toolbar's right "返回" text takes
                // over from the hidden refresh button.
                rlResultIng.setVisibility(View.VISIBLE);
                btnRefreshResult.setText("返回");
                imageView.setImageResource(R.drawable.ic_auth_result_fail);
                tvResultTips.setText("申请失败");
                tvResultRate.setText(getString(R.string.check_result_failed_tips));
                tvResultRate.setVisibility(View.INVISIBLE);
                btnRefreshResult.setVisibility(View.GONE);
                baseLayout.showRightLayout();
                baseLayout.setRightText("返回");
                baseLayout.setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Opens the pending order when there is one, otherwise the main activity.
                        if (!AuthAmftUtils.openPendingOrder(AuthResultActivity.this)) {
                            MainActivity.start(getBaseContext());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                if (StringUtils.isNotEmpty(authType) && authType.equals("AMFT")) {
                    InspectManager.catchData(null, new InspectDataItem("AMFTCredit_V_CheckFailure"));
                    llAd.setCode("amftcreditFail");
                } else {
                    InspectManager.catchData(null, new InspectDataItem(":AHCredit_V_CheckFailure"));
                    llAd.setCode(failureCode);
                }
            } else if (response.auditStatus == 6) {
                // Status 6 reuses the in-progress panel; the relabeled refresh button is handled
                // by the status 6 branch of onClick.
                rlResultIng.setVisibility(View.VISIBLE);
                btnRefreshResult.setText("立即获取");
                imageView.setImageResource(R.drawable.ic_auth_result_fail);
                tvResultTips.setVisibility(View.GONE);
                tvResultRate.setVisibility(View.VISIBLE);
                tvResultRate.setText("你的额度高出天际，系统计算不出来");
                tvResultWarming.setVisibility(View.VISIBLE);
                tvResultWarming.setText("补充资料看看还能提升多少");
                llAd.setCode(failureCode);
                if (StringUtils.isNotEmpty(authType) && authType.equals("AMFT")) {
                    InspectManager.catchData(null, new InspectDataItem("AHCredit_V_Checking"));
                    llAd.setCode("amftcreditFail");
                } else {
                    InspectManager.catchData(null, new InspectDataItem(":AHCredit_V_AddInfor"));
                    llAd.setCode(failureCode);
                }
            } else if (response.auditStatus == 4) {
                // Status 4 shows the confirm panel with the formatted total limit; without
                // protocols a spacer takes the checkbox row's place, otherwise the protocol text
                // is drawn and the box starts ticked.
                mContainerOtherOk.setVisibility(View.VISIBLE);
                mTvOtherOkMoney.setText(StringUtils.formatMoney(response.totalLimit));
                if (response.protocols == null || response.protocols.size() == 0) {
                    mContainerOtherProtocols.setVisibility(View.GONE);
                    mSpaceHolder.setVisibility(View.VISIBLE);
                } else {
                    mContainerOtherProtocols.setVisibility(View.VISIBLE);
                    mSpaceHolder.setVisibility(View.GONE);
                    AuthProtocolTextUtils.setProtocolText(mTvOtherProtocols, response.protocols);
                    protocolsChecked = true;
                    updateProtocolCheckbox();
                }
                llAd.setCode(successCode);
            }
        }
        // Reached for every non-null response; an unmatched status such as 3 leaves all panels
        // hidden while the title reads "审核结果" and the content is visible.
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    private void resetResultViews() {
        // Only delegates, so a reset hides the same panels hideAllResultViews does.
        hideAllResultViews();
    }

    private void showAuditingState() {
        // Pending panel for non-AMFT types; its button keeps the "刷新结果" label that the status 0
        // click branch uses to poll again.
        baseLayout.setTitle("审核中");
        rlResultIng.setVisibility(View.VISIBLE);
        btnRefreshResult.setText("刷新结果");
        imageView.setImageResource(R.drawable.ic_auth_resulting);
        tvResultTips.setText("加速审核中");
        tvResultRate.setVisibility(View.VISIBLE);
        tvResultRate.setText(getString(R.string.check_result_ing_tips));
        tvResultWarming.setVisibility(View.GONE);
        InspectManager.catchData(null, new InspectDataItem("AHCredit_V_Checking"));
        llAd.setCode(pendingCode);
    }

    private void showAmftAuditingState() {
        // AMFT pending panel, showing the animated counter instead of the plain in-progress texts.
        baseLayout.setTitle("审核中");
        containerResultingAmft.setVisibility(View.VISIBLE);
        if (numberController == null) {
            numberController = new AuthResultNumberView.Controller() {
                // Set by bindView and null until then, which the tick checks before drawing.
                private AuthResultNumberView numberView;
                // Message id used to schedule and cancel ticks; messages with any other id are
                // ignored.
                int messageWhat = 2892;
                private int count = 0;
                private Random random = new Random();
                // Taken when the controller is built, so elapsed time keeps running across
                // repeated AMFT auditing states.
                private long startTime = System.currentTimeMillis();

                @Override
                public void bindView(AuthResultNumberView view) {
                    numberView = view;
                    numberView.setValue(count);
                }

                private Handler timerHandler = new CountTickHandler();

                @Override
                public void onAttached() {
                    // Schedules one tick a second later; each tick calls onAttached again, forming
                    // a one-second loop until onDetached removes the pending message.
                    timerHandler.sendEmptyMessageDelayed(messageWhat, 1000);
                }

                @Override
                public void onDetached() {
                    timerHandler.removeMessages(messageWhat);
                }

                // Raises the counter every second, slowing down as time passes
                class CountTickHandler extends Handler {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg == null || msg.what != messageWhat) {
                            return;
                        }
                        // Clearing pending ticks before rescheduling keeps at most one tick
                        // queued, even if onAttached ran twice.
                        timerHandler.removeMessages(messageWhat);

                        long currentTime = System.currentTimeMillis();
                        long dur = currentTime - startTime;

                        // Step size depends on elapsed time: 45 to 74 per tick in the first
                        // minute, 10 to 29 until three minutes, then 0 to 9; sixty first-minute
                        // ticks averaging 59.5 reach about 3570.
                        if (dur > 3 * 60 * 1000) {
                            count += random.nextInt(10);
                        } else if (dur > 60 * 1000) {
                            count += (10 + random.nextInt(20));
                        } else {
                            count += (45 + random.nextInt(30));
                        }

                        // Capped so the display never goes past 10000.
                        if (count > 10000) {
                            count = 10000;
                        }

                        if (numberView != null) {
                            numberView.setValue(count);
                        }

                        // Reschedules the next tick, one second later.
                        numberController.onAttached();
                    }
                }
            };
            // Runs only when the controller is first built, so the number view receives it once.
            this.numberViewResultingAmft.setController(numberController);
        }
        InspectManager.catchData(null, new InspectDataItem("AMFTCredit_V_Checking"));
        llAd.setCode("amftcreditWatting");
    }

    /**
     * The image only mirrors protocolsChecked, so it must be called after every change to the
     * flag.
     */
    private void updateProtocolCheckbox() {
        if (protocolsChecked) {
            mIvOtherProtocols.setImageResource(R.drawable.common_checkbox_retenger_select);
        } else {
            mIvOtherProtocols.setImageResource(R.drawable.common_checkbox_retenger_unselect);
        }
    }

    @Override
    public void showError(BaseBean errorBean) {
        // Shows the error text, then falls back to the auditing state of the current type;
        // auditStatus is left unchanged, so button clicks still follow the last real status, which
        // starts at 0.
        ToastUtils.showLongToast(errorBean.message);
        hideAllResultViews();
        if (StringUtils.isNotEmpty(authType) && authType.equals("AMFT")) {
            showAmftAuditingState();
        } else {
            showAuditingState();
        }
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    private void hideAllResultViews() {
        // Hides the four result panels that showAuditResult and showError choose from.
        rlResultIng.setVisibility(View.GONE);
        llResultOk.setVisibility(View.GONE);
        mContainerOtherOk.setVisibility(View.GONE);
        containerResultingAmft.setVisibility(View.GONE);
    }

    @Override
    protected boolean translateStatusBar() {
        return super.translateStatusBar();
    }

    @Override
    public void onNeedActive() {
        // Dialog and its listener are built once; later calls just show it again.
        if (floatAdWindow == null) {
            floatAdWindow = new LotteryDialog(this);
            floatAdWindow.setExtraClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    switch (v.getId()) {
                        case R.id.iv_close:
                            // Closing the dialog reveals the small icon so it can be reopened from
                            // there.
                            ivSmallWindow.setVisibility(View.VISIBLE);
                            break;
                        case R.id.iv_lottery:
                            // Starts the AMFT flow and finishes this page when the callback
                            // reports 0.
                            AuthAmftUtils.startAmft(getAct(), new AuthAmftUtils.AmftCallback() {
                                @Override
                                public void onResult(int result) {
                                    if (result == 0) {
                                        finish();
                                    }
                                }
                            });
                            break;
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            floatAdWindow.setLotteryImage(R.drawable.bg_amf2_join1);
        }
        floatAdWindow.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the activity's creation is measured too.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then lets the superclass handle it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart tracing brackets super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Resume tracing brackets super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the tracing state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the tracing state monitor before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
