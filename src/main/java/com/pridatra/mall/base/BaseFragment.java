/*
 * Wraps each subclass's view in a BaseLayout title-bar container and runs a one-shot lazy data
 * load once the view exists and the fragment is visible. onCreate prepares the permission helper.
 * onCreateView then builds the layout, calls initView, collects presenters and calls setListener,
 * arms the load flags and may register with the event bus. setUserVisibleHint, onHiddenChanged,
 * onResume and onPause all update isVisible and route through onVisible/onInvisible, which is how
 * lazyLoad gets retried. onDestroy tells presenters and unregisters; permission results end in
 * onAccessPermission or onDeclinePermission.
 */
package com.pridatra.mall.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fastaccess.permission.base.PermissionFragmentHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.loading.LoadingUtils;
import com.pridatra.app.util.display.ScreenAdapter;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventBusHelper;

import java.util.List;

@NBSInstrumented
public abstract class BaseFragment extends Fragment implements View.OnClickListener, OnPermissionCallback, ArchitectureView {

    public NBSTraceUnit _nbs_trace;
    public FragmentActivity mBaseContext;
    public BaseLayout baseLayout;
    /**
     * True while the data load is still pending; lazyLoad clears it before calling initDataDelay,
     * and onCreateView or setDataInit(true) set it again.
     */
    private boolean isDataInit = true;
    /**
     * Starts as an empty array and is replaced only by a non-null initPresenters result, so
     * onDestroy always has an array to dispatch to.
     */
    private BasePresenter[] mAllPresenters = new BasePresenter[0];
    /**
     * Set only by registerEventBus(), so a subclass must call it before onCreateView runs; the
     * same flag decides unregistering in onDestroy.
     */
    private boolean registerEventBus;
    private View myXmlView;
    private boolean isVisible;
    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isViewPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.pridatra.mall.base.BaseFragment", container);
        // Cached so getAct and showLoading still have an activity when getActivity() returns null.
        mBaseContext = getActivity();
        baseLayout = new BaseLayout(mBaseContext);
        ScreenAdapter.adaptScreen(inflater.getContext());
        // The subclass view goes into the layout's content frame, and baseLayout is what the
        // framework receives as the fragment's root view.
        myXmlView = initView(inflater, container, savedInstanceState);
        baseLayout.setContentView(myXmlView);
        baseLayout.setStatusBarVisiable(isTranslateStatusBar());
        addPresenters();
        setListener();
        isDataInit = true;
        // Example: setUserVisibleHint(true) arrives before the view exists, so lazyLoad returns
        // there; this line makes the next call run initDataDelay once, and a later onResume finds
        // isDataInit false and does nothing.
        isViewPrepared = true;
        lazyLoad();
        if (registerEventBus) {
            EventBusHelper.register(this);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.pridatra.mall.base.BaseFragment");
        return baseLayout;
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void setListener();


    /**
     * @param isVisibleToUser    是否显示出来了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so the same value decides both the flag and
        // which callback runs.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments shown or hidden by transactions rather than by a pager.
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.pridatra.mall.base.BaseFragment");
        super.onResume();
        // Marks the fragment visible on every resume whatever its user-visible hint is.
        isVisible = true;
        onVisible();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.pridatra.mall.base.BaseFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        isVisible = false;
        onInvisible();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.pridatra.mall.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.pridatra.mall.base.BaseFragment");
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // Both conditions are needed: a visible fragment without a view has nothing to fill, and a
        // prepared view off screen should not load yet.
        if (!isViewPrepared || !isVisible) {
            return;
        }
        if (isDataInit) {
            isDataInit = false;
            initDataDelay();
        }
    }

    /**
     * Passing true makes the next onVisible call run initDataDelay again, which is how a subclass
     * asks for a reload.
     */
    public void setDataInit(boolean dataInit) {
        isDataInit = dataInit;
    }

    private void addPresenters() {
        BasePresenter[] presenters = initPresenters();
        if (presenters != null) {
            mAllPresenters = presenters;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Created here so permission results arriving later can be forwarded to it.
        permissionFragmentHelper = PermissionFragmentHelper.getInstance(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    /**
     * presenter 监听各个生命周期
     */
    protected BasePresenter[] initPresenters() {
        return null;
    }

    /**
     * 子类延时请求数据或者刷新界面
     */
    public abstract void initDataDelay();

    /**
     * 是否沉侵状态栏,默认为false,子类可自行改变该展示
     */
    protected boolean translateStatusBar() {
        return false;
    }

    public boolean isTranslateStatusBar() {
        // Immersive status bar needs both API 23 or newer and the subclass opting in through
        // translateStatusBar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && translateStatusBar();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // AppUtils.isFastClick is keyed on the view id; the exit call runs on both paths so every
        // enter call is paired with an exit.
        if (AppUtils.isFastClick(v.getId())) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    protected void registerEventBus() {
        registerEventBus = true;
    }

    @Override
    public void showLoading() {
        //处理加载状态
        LoadingUtils.show(mBaseContext, false);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public FragmentActivity getAct() {
        FragmentActivity activity = getActivity();
        // Prefers the live activity and falls back to the one cached in onCreateView.
        return activity != null ? activity : mBaseContext;
    }

    @Override
    public void onDestroy() {
        // Presenters get the "onDestroy" event before the event bus is released and before the
        // framework's own teardown.
        BasePresenter.dispatchEvent("onDestroy", mAllPresenters);
        if (registerEventBus) {
            EventBusHelper.unregister(this);
        }
        super.onDestroy();
    }

    ////--------------------------权限申请得逻辑-------------------------------------------------------------------------------------

    private PermissionFragmentHelper permissionFragmentHelper;

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
        LogUtils.d("onPermissionGranted-->");
    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {
        LogUtils.d("onPermissionDeclined-->");
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        LogUtils.d("onPermissionPreGranted-->");
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        LogUtils.d("onPermissionNeedExplanation-->");
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        LogUtils.d("onPermissionReallyDeclined-->");
    }

    public void onPermissionReallyDeclined(@NonNull List<String> list) {
        LogUtils.d("onPermissionReallyDeclined-->");
    }

    @Override
    public void onNoPermissionNeeded() {
        LogUtils.d("onNoPermissionNeeded-->");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Recreates the helper if it is missing so the result can still be forwarded.
        if (permissionFragmentHelper == null) {
            LogUtils.d("onRequestPermissionsResult-->");
            permissionFragmentHelper = PermissionFragmentHelper.getInstance(this);
        }
        permissionFragmentHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (!TextUtils.isEmpty(permissions[i])) {
                if (permissionFragmentHelper == null) {
                    return;
                }
                permissionFragmentHelper.isPermissionGranted(permissions[i]);
            }
        }

        // Every grant result must equal PERMISSION_GRANTED; an empty grantResults array leaves
        // this true and leads to onAccessPermission.
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            onAccessPermission();
        } else {
            onDeclinePermission();

        }
    }

    protected void onAccessPermission() {
        LogUtils.d("onAccessPermission-->");
    }

    protected void onDeclinePermission() {
        LogUtils.d("onDeclinePermission-->");
    }

    /**
     * 重新创建权限帮助类并发起权限请求
     */
    public void setPermissionHelper(boolean flag, @NonNull Object object) {
        // Builds a new helper on every call, sets whether acceptance is forced, and starts the
        // request for the given permission object.
        permissionFragmentHelper = PermissionFragmentHelper.getInstance(this);
        permissionFragmentHelper.setForceAccepting(flag).request(object);
    }
}
