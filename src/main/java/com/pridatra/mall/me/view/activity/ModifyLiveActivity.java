/*
 * Handles one verification step by face recognition. start passes the phone and user name as
 * extras, and initView reads them and enables the next button at once. Tapping the button, guarded
 * against fast repeats, launches FaceVerifyHelper. Its success callback sends the phone and
 * bizCode to FaceRecognitionPresenter.verifyFace, and the presenter's onRefresh callback moves on
 * to ModifySubmitActivity in "face" mode.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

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
import com.pridatra.mall.me.presenter.FaceRecognitionPresenter;
import com.pridatra.mall.me.view.contract.RefreshView;
import com.pridatra.mall.scanner.FaceVerifyHelper;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;

@NBSInstrumented
public class ModifyLiveActivity extends BaseActivity implements RefreshView {
    @BindView(R.id.tv_next)
    ClickEnabledTextView mTvNext;

    /**
     * Same key values as in ModifyBankActivity, so a caller can build either screen's extras
     * alike.
     */
    private static final String EXTRA_PHONE = "EXTRA_PHONE";
    private static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";

    private FaceRecognitionPresenter mPresenter;
    private String mPhone;
    private String mUserName;

    public static final void start(Activity context, String phone, String userName) {
        Intent intent = new Intent(context, ModifyLiveActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_USER_NAME, userName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra(EXTRA_PHONE);
        mUserName = intent.getStringExtra(EXTRA_USER_NAME);
        setContentView(R.layout.activity_modify_live);
        baseLayout.setTitle("\u627e\u56de\u767b\u5f55\u5bc6\u7801");
        // Enabled immediately, since this screen has no input to validate.
        mTvNext.setClickEnabled(true);
    }

    @Override
    public void setData() {

    }

    @Override
    protected BasePresenter[] initPresenters() {
        // The presenter gets this activity as its RefreshView, which is how onRefresh is reached.
        mPresenter = new FaceRecognitionPresenter(this);
        return new BasePresenter[]{mPresenter};
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // isFastClick is keyed by the button id, so a repeat tap returns before a second
        // verification is launched; this adds to the binding's debouncing.
        if (AppUtils.isFastClick(R.id.tv_next)) {
            return;
        }
        FaceVerifyHelper.startFaceVerify(this, new FaceVerifyHelper.FaceVerifyCallback() {
            @Override
            public void onSuccess2(String bizCode, String orderNo, String desc) {
                // Only the success path contacts the server. Errors show the helper's desc text, a
                // low live rate shows a fixed message, and neither sends anything.
                mPresenter.verifyFace(mPhone, bizCode);
            }

            @Override
            public void onError2(String bizCode, String desc) {
                ToastUtils.showLongToast(desc);
            }

            @Override
            public void onLowLiveRate(String s, String orderNo) {
                ToastUtils.showLongToast("\u6d3b\u4f53\u68c0\u6d4b\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Invoked by the presenter after verification. It passes the "face" mode and the account
        // phone, and leaves the last two arguments null.
        ModifySubmitActivity.start(this, "face", mPhone, null, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
