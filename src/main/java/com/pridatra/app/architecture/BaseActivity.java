/*
 * Base activity that rescales display metrics, injects routed arguments, registers itself in
 * ActivityStack and locks portrait when created. It unregisters in onDestroy. Loading calls go to
 * LoadingUtils with this activity as the context.
 */
package com.pridatra.app.architecture;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridatra.app.activity.ActivityStack;
import com.pridatra.app.util.display.ScreenAdapter;
import com.pridatra.app.loading.LoadingUtils;

/**
 * activity基础类
 *
 */
public class BaseActivity extends FragmentActivity implements ArchitectureView {

    protected BaseActivity mBaseContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mBaseContext = this;
        ScreenAdapter.adaptScreen(this);

        // ARouter fills this activity's @Autowired fields from the launching intent, so subclasses
        // can read them once super.onCreate returns.
        ARouter.getInstance().inject(this);
        ActivityStack.addActivity(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the stack would keep a reference to the destroyed activity.
        ActivityStack.removeActivity(this);
    }

    @Override
    public FragmentActivity getAct() {
        return mBaseContext;
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mBaseContext,false);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.hide();
    }


}
