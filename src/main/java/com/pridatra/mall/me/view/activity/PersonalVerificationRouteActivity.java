/*
 * Collects an 11-character account for password recovery and asks RoutePresenter which recovery
 * route applies. The account is typed by the user or prefilled from the launch extra, and the next
 * button is enabled only at length 11. A tap on next stores the account and passes it to
 * loadRoutes. The presenter answers through the PersonalRouteView callbacks, which open either the
 * phone-check screen or the phone change screen with the stored account. Lifecycle and key
 * callbacks are wrapped with NBS tracing.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.RoutePresenter;
import com.pridatra.mall.me.view.contract.PersonalRouteView;
import com.pridatra.mall.model.bean.response.PersonalRouteResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

@NBSInstrumented
public class PersonalVerificationRouteActivity extends BaseActivity implements PersonalRouteView {
    @BindView(R.id.et_account)
    EditView mEtAccount;
    @BindView(R.id.iv_account)
    ImageView mIvAccount;
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;

    private RoutePresenter presenter;

    private String account;

    /**
     * A null or empty account adds no extra, so setData finds none and leaves the input empty.
     */
    public static void launch(Activity self, String account) {
        Intent intent = new Intent(self, PersonalVerificationRouteActivity.class);
        if (!TextUtils.isEmpty(account)) {
            intent.putExtra("EXTRA_ACCOUNT", account);
        }
        self.startActivity(intent);
    }

    @Override
    public void initView(Bundle state) {
        setContentView(R.layout.activity_personal_verification_route);
        baseLayout.setTitle("找回密码");
        mEtAccount.checkFormat(11);
        // The clear icon starts GONE; the text watcher later switches it between VISIBLE and
        // INVISIBLE.
        mIvAccount.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        this.presenter = new RoutePresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        String thisAccount = getIntent().getStringExtra("EXTRA_ACCOUNT");
        if (!TextUtils.isEmpty(thisAccount)) {
            mEtAccount.setText(thisAccount);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mEtAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clear icon. Empty text hides it with INVISIBLE,
                // which, unlike the initial GONE, keeps its space in the layout.
                if (s.toString().length() > 0) {
                    mIvAccount.setVisibility(View.VISIBLE);
                } else {
                    mIvAccount.setVisibility(View.INVISIBLE);
                }
                updateNextButton(false);
            }
        });
    }

    /**
     * The button is disabled first and re-enabled only when the text is exactly 11 characters
     * long. A 10- or 12-character entry leaves it disabled and returns false.
     */
    private boolean updateNextButton(boolean showErrorTip) {
        mTvNext.setClickEnabled(false);
        String account = mEtAccount.getText().toString();
        if (account.length() != 11) {
            return false;
        }
        mTvNext.setClickEnabled(true);
        return true;
    }

    @Override
    public void showRoute(PersonalRouteResponse route) {
        // Both callbacks use the account saved at the last tap on next, not the current text, and
        // only showRoute passes route.realName on as the user name.
        PersonalPhoneRouteActivity.launch(this, account, route.realName);
    }

    @Override
    public void showRouteError(PersonalRouteResponse route) {
        ModifyPhoneSingleActivity.launchOld(this, account);
    }

    @OnClick({R.id.iv_account, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_account:
                mEtAccount.setText("");
                break;
            case R.id.tv_next:
                // The account is saved to the field before the request, so the route callbacks can
                // reuse it.
                account = mEtAccount.getText().toString();
                // An empty entry shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showLongToast("请输入正确的账号！");
                    return;
                }
                presenter.loadRoutes(account);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base creation step falls
        // inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
