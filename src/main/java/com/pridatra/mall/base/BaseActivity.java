/*
 * Base activity that wraps each screen's content in a BaseLayout, runs a fixed setup sequence in
 * onCreate and forwards lifecycle callbacks to the screen's presenters. onCreate runs initView,
 * then collects presenters from initPresenters, then setListener and setData, and finally
 * registers with the event bus when flagged. Any exception during that setup shows a long toast,
 * reports the throwable through CrashUtils and closes the screen. onStart, onResume, onPause,
 * onStop and onDestroy each pass their event to every presenter through
 * BasePresenter.dispatchEvent. onStart and onStop also record a stop time on the application or
 * run the pattern lock check.
 */
package com.pridatra.mall.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.CrashUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public abstract class BaseActivity extends com.pridatra.app.architecture.BaseActivity implements View.OnClickListener {

    /**
     * Set only by registerEventBus(); it decides whether onCreate registers and whether onDestroy
     * unregisters.
     */
    private boolean registerEventBus;

    /**
     * Starts as an empty array, so lifecycle dispatch loops over nothing when a subclass supplies
     * no presenters.
     */
    private BasePresenter[] mAllPresenters = new BasePresenter[0];
    protected Bundle mSavedInstanceState;

    public BaseLayout baseLayout;

    private void addPresenters() {
        // A null result keeps the empty default array, so mAllPresenters is never null.
        BasePresenter[] presenters = this.initPresenters();
        if (null != presenters) {
            this.mAllPresenters = presenters;
        }
    }

    /**
     * Subclass hook; returning null means the screen has no presenters.
     */
    protected BasePresenter[] initPresenters() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;

        try {
            if (this.isTranslateStatusBar()) {
                StatusBarUtils.setTranslucent(this);
            }

            // initView runs before the presenters are collected, so only setListener and setData
            // can rely on mAllPresenters being filled.
            this.initView(this.mSavedInstanceState);
            this.addPresenters();
            this.setListener();
            this.setData();
            // If registerEventBus() was already called during initView or setData, it registered
            // once then, and this call registers again.
            if (this.registerEventBus) {
                EventBusHelper.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("页面初始化失败，请重试");
            CrashUtils.postThrowable(e);
            this.finish();
        }
    }

    private boolean isTranslateStatusBar() {
        // A translucent status bar needs API 23 or newer and a subclass that does not override
        // translateStatusBar() to return false.
        return Build.VERSION.SDK_INT >= 23 && this.translateStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        this.setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Every layout, whether passed as a resource id or as a view, ends up inside a new
        // BaseLayout. Its back button finishes the activity, and its reload button calls
        // onReload().
        this.baseLayout = new BaseLayout(this);
        this.baseLayout.setContentView(view);
        this.baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BaseActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        baseLayout.setOnClickReloadListener(new CommonLoadingView.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                onReload();
            }
        });
        super.setContentView(this.baseLayout);
        // Binding happens after super.setContentView, so ButterKnife can find the subclass's views
        // in the attached hierarchy.
        ButterKnife.bind(this);
        // The layout shows its status bar spacer only when the status bar was made translucent.
        this.baseLayout.setStatusBarVisiable(this.isTranslateStatusBar());
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            MobclickAgent.onResume(this);
            BasePresenter.dispatchEvent("onResume", mAllPresenters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onStart() {

        // Presenters get onStart before the framework's onStart, while onResume and onPause notify
        // them after the super call.
        BasePresenter.dispatchEvent("onStart", mAllPresenters);
        super.onStart();

        // A screen created without saved state runs the pattern lock check. A restored screen
        // instead refreshes the application's last stop time.
        if (mSavedInstanceState == null) {
            PatternLockChecker.checkPatternLock(this);
        } else {
            BaseApplication.getInstance().setLastestStopMillis(System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        BasePresenter.dispatchEvent("onPause", mAllPresenters);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Every resource lookup from this activity goes through StatusBarUtils.adjustResources
        // first.
        StatusBarUtils.adjustResources(resources);
        return resources;
    }

    protected void registerEventBus() {
        // Registers immediately and sets the flag, so onDestroy unregisters this activity.
        this.registerEventBus = true;
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        BasePresenter.dispatchEvent("onStop", mAllPresenters);
        super.onStop();
        // The stop time is stamped after every stop and is read by code outside this class.
        BaseApplication.getInstance().setLastestStopMillis(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Presenters are destroyed first, which clears their view references before the keyboard
        // is hidden and the framework tears down.
        BasePresenter.dispatchEvent("onDestroy", mAllPresenters);
        AppUtils.hideKeyboard(this);
        if (this.registerEventBus) {
            EventBusHelper.unregister(this);
        }

        super.onDestroy();
    }

    protected boolean translateStatusBar() {
        return true;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setData();

    public void setListener() {
    }

    public void onReload() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (AppUtils.isFastClick(v.getId())) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            NBSActionInstrumentation.onClickEventExit();
        }

    }

}
