/*
 * Collects a problem report: a text description, optional images picked through imageSelect, and
 * the user's stored mobile number, which is shown but cannot be edited here. The commit button
 * starts disabled, and a text watcher enables it once the trimmed text is non-empty. onClick sends
 * the report through AuthApi.addFeedBack and closes the screen on success. Results from the image
 * picker come back through onActivityResult and are forwarded to imageSelect.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.pridatra.mall.widget.imageselect.ImageItem;
import com.pridatra.mall.widget.imageselect.ImagesSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈：描述、截图、联系电话。
 */
@NBSInstrumented
public class ProblemFeedbackActivity extends BaseActivity {

    EditText etInput;
    ImagesSelectView imageSelect;
    TextView tvPhone;
    ClickEnabledTextView tvCommit;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProblemFeedbackActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_problem_feedback);
        baseLayout.setTitle("问题反馈");
        tvPhone.setText("联系电话：" + UserManager.getInstance().getMobile());
        // The button stays disabled until the watcher in setListener sees text, so an untouched
        // form cannot be sent.
        tvCommit.setClickEnabled(false);
    }

    @Override
    public void setListener() {
        // super runs first so the base class listeners are in place before this screen adds its
        // own.
        super.setListener();
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone does not count: "  " trims to length 0 and keeps the button
                // disabled.
                tvCommit.setClickEnabled(s.toString().trim().length() > 0);
            }
        });
        // Commit taps are routed to onClick below, which also handles the disabled state.
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.tv_commit) {
            // This method handles taps that arrive while the button is click-disabled. The flag is
            // checked again here, and a prompt is shown instead of sending.
            if (!tvCommit.isClickEnabled()) {
                ToastUtils.showShortToast("请输入内容");
            } else {
                // Only the file paths of the selected images are sent, in the order
                // getSelectImages returns them. If no image is selected, an empty list is sent.
                List<String> images = new ArrayList<>();
                for (ImageItem image : imageSelect.getSelectImages()) {
                    images.add(image.imagePath);
                }
                // The text sent is the same trimmed text that enabled the button. The phone is
                // read from UserManager again rather than from tvPhone.
                AuthApi.addFeedBack(etInput.getText().toString().trim(), UserManager.getInstance().getMobile(), images,
                        new BaseRequestAgent.ResponseProgressListerer<BaseBean>() {
                            // Upload progress is ignored, so the screen gives no progress
                            // feedback.
                            @Override
                            public void onProgress(long bytesWritten, long totalSize, boolean done) {
                            }

                            @Override
                            public void onSuccess(BaseBean response) {
                                ToastUtils.showShortToast("提交成功");
                                // The screen closes only on success. On error it stays open with
                                // the input kept, so the user can retry.
                                finish();
                            }

                            @Override
                            public void onError(BaseBean error) {
                                CommonLoadingView.showErrorToast(error);
                            }
                        });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to imageSelect with its request and result codes. This
        // is the only path by which picked images reach it.
        imageSelect.doResult(requestCode, resultCode, data);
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
