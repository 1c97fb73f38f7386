/*
 * Runs a four-step verification flow in one screen. startAuthWithType launches it with a step and
 * an auth type as extras; initView reads them, defaulting to step 0 and "AIHUA", marks the
 * application active and calls showStep. showStep recolors the four step indicators, sets the
 * title and swaps that step's fragment into container_view, while currentStep records where the
 * user is for later calls and for the back dialog. Back, from the title bar or the system key,
 * always asks for confirmation before returning to MainActivity.
 */
package com.pridatra.mall.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.bank.AuthBankFragment;
import com.pridatra.mall.auth.card.IdCardFragment;
import com.pridatra.mall.auth.live.VedioFragment;
import com.pridatra.mall.auth.personInfo.PersonInfo2Fragment;
import com.pridatra.mall.auth.personInfo.PersonInfoFragment;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.event.AuthEvent;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.utils.DateUtils2;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;

@NBSInstrumented
public class AuthActivity extends BasePermissionActivity {

    //认证步骤：人像认证
    private static final int AUTH_BASE_INFO = 0;
    //认证步骤：身份认证
    private static final int AUTH_BASIC_INFO = 1;
    //认证步骤：个人信息
    private static final int AUTH_ADDITION_INFO = 2;
    //认证步骤：银行卡信息
    private static final int AUTH_BANK_INFO = 3;

    /**
     * Each step indicator is a group of icon, connector lines and label bound by ButterKnife from
     * activity_auth; showStep colors every group as default or selected.
     */
    @BindView(R.id.iv_auth_idcard)
    ImageView ivAuthIdcard;

    @BindView(R.id.rl_auth_person_info)
    RelativeLayout rlAuthPerson;

    @BindView(R.id.rl_auth_vedio)
    RelativeLayout rlAuthVedio;

    @BindView(R.id.iv_auth_vedio)
    ImageView ivAuthVedio;
    @BindView(R.id.iv_auth_vedio_leftline)
    View ivAuthVedioLeft;
    @BindView(R.id.iv_auth_vedio_rightline)
    View ivAuthVedioRight;
    @BindView(R.id.tv_auth_vedio)
    TextView tvAuthVedio;

    @BindView(R.id.rl_auth_idcard)
    RelativeLayout rlAuthIdcard;

    @BindView(R.id.iv_auth_person_info_leftline)
    View ivAuthPersonInfoLeft;
    @BindView(R.id.iv_auth_person_info_rightline)
    View ivAuthPersonInfoRight;
    @BindView(R.id.iv_auth_person_info)
    ImageView ivAuthPersonInfo;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;

    @BindView(R.id.rl_auth_getmoney)
    RelativeLayout rlAuthGetmoney;

    @BindView(R.id.iv_auth_getmoney_leftline)
    View ivAuthGetmoneyLeft;
    @BindView(R.id.iv_auth_getmoney)
    ImageView ivAuthGetmoney;
    @BindView(R.id.tv_auth_getmoney)
    TextView tvAuthGetMoney;

    @BindView(R.id.iv_auth_idcard_rightline)
    View ivAuthIdcardRight;
    @BindView(R.id.tv_auth_idcard)
    TextView tvAuthIdcard;

    /**
     * Host for the step fragments; showStep replaces its content on each step change.
     */
    @BindView(R.id.container_view)
    FrameLayout mContainerView;

    /**
     * Never null after initView. It is passed into the step fragments, and "XYD" selects
     * PersonInfo2Fragment for step 2.
     */
    String authType;

    /**
     * Starts at -1, outside 0-3, so the first showStep call always runs. The back dialog reads it
     * to decide whether to clear the active flag.
     */
    private int currentStep = -1;

    /**
     * Uses "AIHUA" as the auth type.
     */
    public static void startAuth(Context context, int step) {
        startAuthWithType(context, step, "AIHUA");
    }

    /**
     * The extra keys "TYPE_STATIC" and "authType" must match what initView reads. Only a launch at
     * step 0 records the formatted current time; a later step leaves the stored value alone.
     */
    public static void startAuthWithType(Context context, int step, String authtype) {
        if (step == 0) {
            //从第一步进入时记录当天日期
            AppSettings.setOpenAppTime(DateUtils2.formatMillis(System.currentTimeMillis()));
        }
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("TYPE_STATIC", step);
        intent.putExtra("authType", authtype);
        context.startActivity(intent);
    }


    /**
     * Asking for the step already shown returns at once, so the fragment is not rebuilt. Each
     * block below colors one indicator group: default gray while step is at or below its
     * threshold, gold or dark once past it. For step 2, the groups with thresholds 0 and 1 show
     * selected and those with 2 and 3 show default. A step above 3 selects every group, sets no
     * title and adds no fragment, yet still becomes currentStep.
     */
    public void showStep(int step) {
        if (currentStep == step) return;

        setStepTitle(step);

        if (step <= AUTH_BASE_INFO) {
            ivAuthIdcard.setImageResource(R.drawable.ic_auth_default_step);
            ivAuthIdcardRight.setBackgroundResource(R.color.color_e5e5e5);
            tvAuthVedio.setTextColor(getResources().getColor(R.color.color_868686));
        } else {
            ivAuthIdcard.setImageResource(R.drawable.ic_auth_select_step);
            ivAuthIdcardRight.setBackgroundResource(R.color.color_d09e54);
            tvAuthVedio.setTextColor(getResources().getColor(R.color.color_363636));
        }
        if (step <= AUTH_BASIC_INFO) {
            ivAuthVedioLeft.setBackgroundResource(R.color.color_e5e5e5);
            ivAuthVedio.setImageResource(R.drawable.ic_auth_default_step);
            ivAuthVedioRight.setBackgroundResource(R.color.color_e5e5e5);
            tvAuthIdcard.setTextColor(getResources().getColor(R.color.color_868686));
        } else {
            ivAuthVedioLeft.setBackgroundResource(R.color.color_d09e54);
            ivAuthVedio.setImageResource(R.drawable.ic_auth_select_step);
            ivAuthVedioRight.setBackgroundResource(R.color.color_d09e54);
            tvAuthIdcard.setTextColor(getResources().getColor(R.color.color_363636));
        }
        if (step <= AUTH_ADDITION_INFO) {
            ivAuthPersonInfoLeft.setBackgroundResource(R.color.color_e5e5e5);
            ivAuthPersonInfo.setImageResource(R.drawable.ic_auth_default_step);
            ivAuthPersonInfoRight.setBackgroundResource(R.color.color_e5e5e5);
            tvPersonInfo.setTextColor(getResources().getColor(R.color.color_868686));
        } else {
            ivAuthPersonInfoLeft.setBackgroundResource(R.color.color_d09e54);
            ivAuthPersonInfo.setImageResource(R.drawable.ic_auth_select_step);
            ivAuthPersonInfoRight.setBackgroundResource(R.color.color_d09e54);
            tvPersonInfo.setTextColor(getResources().getColor(R.color.color_363636));
        }

        if (step <= AUTH_BANK_INFO) {
            ivAuthGetmoneyLeft.setBackgroundResource(R.color.color_e5e5e5);
            ivAuthGetmoney.setImageResource(R.drawable.ic_auth_default_step);
            tvAuthGetMoney.setTextColor(getResources().getColor(R.color.color_868686));
        } else {
            ivAuthGetmoneyLeft.setBackgroundResource(R.color.color_d09e54);
            ivAuthGetmoney.setImageResource(R.drawable.ic_auth_select_step);
            tvAuthGetMoney.setTextColor(getResources().getColor(R.color.color_363636));
        }


        // commitAllowingStateLoss lets the replace go ahead even after the activity's state has
        // been saved, at the cost that this change may not survive a state restore.
        Fragment fragment = createStepFragment(step);
        if (fragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(R.id.container_view, fragment);
            ft.commitAllowingStateLoss();
        }
        currentStep = step;
    }

    /**
     * Returns a new fragment on every call. Step 0 gets authType and the value of
     * AuthCashLoanUtils.getOrgType() through an argument bundle, and the other steps get authType
     * through chained setters, except PersonInfo2Fragment. authType must already be set, as
     * initView ensures, before step 2 calls equals on it. Steps outside 0-3 get null.
     */
    private Fragment createStepFragment(int step) {
        switch (step) {
            case AUTH_BASE_INFO:
                VedioFragment videoFragment = new VedioFragment();
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_AUTH_TYPE", authType);
                bundle.putString("EXTRA_FUNDING", AuthCashLoanUtils.getOrgType());
                videoFragment.setArguments(bundle);
                return videoFragment;
            case AUTH_BASIC_INFO:
                return new IdCardFragment().setInputToken(authType);
            case AUTH_ADDITION_INFO:
                if (authType.equals("XYD")) {
                    return new PersonInfo2Fragment();
                }
                return new PersonInfoFragment().setAuthType(authType);
            case AUTH_BANK_INFO:
                return new AuthBankFragment().setSourceType(authType);
            default:
                return null;
        }
    }

    /**
     * A step outside 0-3 leaves the current title unchanged.
     */
    private void setStepTitle(int step) {
        if (step == AUTH_BASIC_INFO) {
            baseLayout.setTitle("身份认证");
        } else if (step == AUTH_ADDITION_INFO) {
            baseLayout.setTitle("个人信息");
        } else if (step == AUTH_BANK_INFO) {
            baseLayout.setTitle("银行卡信息");
        } else if (step == AUTH_BASE_INFO) {
            baseLayout.setTitle("人像认证");
        }
    }

    @Override
    public void setData() {

    }

    /**
     * The back arrow goes through onBackPressed, so it shows the same leave dialog as the system
     * key. Without extras the flow starts at step 0, but only startAuthWithType records the open
     * time.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        int step = getIntent().getIntExtra("TYPE_STATIC", 0);
        authType = getIntent().getStringExtra("authType");
        if (authType == null) {
            authType = "AIHUA";
        }
        // The activation is in progress from here until the back dialog or logout clears it, so
        // coming back resumes at the step the status names (AuthAhUtils.dispatchByStatus).
        BaseApplication.getInstance().setActive(true);
        showStep(step);
    }

    /**
     * Taps on the four step rows reach this handler, which only forwards to the base class between
     * the instrumentation calls; it never changes step.
     */
    @OnClick({R.id.rl_auth_vedio, R.id.rl_auth_idcard, R.id.rl_auth_person_info, R.id.rl_auth_getmoney})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The system back key never leaves directly; it always opens this dialog.
     */
    @Override
    public void onBackPressed() {
        CustomDialogUtil dialog = new CustomDialogUtil(mBaseContext);
        dialog.getDialogModeOneHintColor("您确定要离开吗？今天申请可以获得最高5W额度", "确定", getResources().getColor(R.color.color_b1b1b1), "取消", getResources().getColor(R.color.color_434343), new View.OnClickListener() {
            @Override
            public void onClick(View v) { //确定
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MainActivity.start(mBaseContext);
                // Leaving at step 0 or 1 clears the active flag, while leaving from step 2 or 3
                // keeps it: currentStep 1 clears it and 2 does not.
                if (currentStep < AUTH_ADDITION_INFO) {
                    BaseApplication.getInstance().setActive(false);
                }
                // Posted after MainActivity is started, so subscribers are told on every confirmed
                // exit, whichever step it came from.
                EventBusHelper.post(new AuthEvent());
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) { //取消
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismissDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        }).show();
    }


    /**
     * Adds nothing to the base handling of a permission that was finally declined.
     */
    @Override
    public void onPermissionReallyDeclined(@NonNull String permission) {
        super.onPermissionReallyDeclined(permission);
    }

    /**
     * This and the lifecycle overrides below wrap the superclass call in NBS instrumentation, with
     * begin calls before it and end calls after, so the measurement spans the base work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Only reports the stop to the state monitor; no end call follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
