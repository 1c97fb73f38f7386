/*
 * Identity-check step: the user types a name and an ID number, nextStep checks both locally, and
 * only then asks RandCodePresenter for a randCode, sending the logged-in mobile number and token
 * from UserManager along. The presenter answers through the TextResultView callback showMessage,
 * which hands the code back to the caller as a RESULT_OK extra and closes the screen. The caller
 * has to open it through start, which uses startActivityForResult, because the outcome travels
 * only in the result Intent.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.RandCodePresenter;
import com.pridatra.mall.me.view.contract.TextResultView;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

/**
 * 身份验证：姓名 + 身份证号。通过后带着服务端给的 randCode 以 RESULT_OK 返回。
 */
@NBSInstrumented
public class IdentifyActivity extends BaseActivity implements TextResultView {

    EditView etUsername;
    EditView etIdentNo;
    ClickEnabledTextView tvNext;
    TextView tvTitleText;
    TextView tvTitleTips;

    private RandCodePresenter presenter;

    /**
     * requestCode comes back unchanged in the caller's onActivityResult, where the "randCode"
     * extra is read.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IdentifyActivity.class), requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_identify);
        baseLayout.setTitle("身份验证");
        tvTitleText.setText("验证身份信息");
        tvTitleTips.setText("请输入账户本人的姓名和身份证号");
        etUsername.checkFormat("name");
        etIdentNo.checkFormat("ident");
        tvNext.setClickEnabled(true);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // The presenter is kept in a field for nextStep and also returned in the array the base
        // class asks for.
        presenter = new RandCodePresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
    }

    public void nextStep() {
        // Both inputs are trimmed, so surrounding spaces neither count toward the name length nor
        // break the ID pattern.
        String name = etUsername.getText().toString().trim();
        String idNo = etIdentNo.getText().toString().trim();
        // A name needs at least two characters after trimming: a one-character entry such as "王"
        // is rejected with a toast and no request is sent.
        if (name.length() < 2) {
            ToastUtils.showLongToast("请输入正确的姓名");
        } else if (!idNo.matches("^(\\d{15}|\\d{17}[\\dXx])$")) {
            ToastUtils.showLongToast("请输入正确的身份证号");
        } else {
            // Reached only when both checks pass; the reply arrives later in showMessage, and
            // until then the screen stays open.
            presenter.getRandCode(idNo, name, UserManager.getInstance().getMobile(),
                    UserManager.getInstance().getToken());
        }
    }

    @Override
    public void showMessage(String randCode) {
        // The code goes back under the key "randCode"; setResult comes before finish so the caller
        // receives RESULT_OK instead of the default cancelled result.
        Intent data = new Intent();
        data.putExtra("randCode", randCode);
        setResult(RESULT_OK, data);
        finish();
    }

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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
