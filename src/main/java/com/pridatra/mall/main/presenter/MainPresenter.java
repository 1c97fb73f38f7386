/*
 * Main screen presenter: update checks and cancels go through one lazily created AppUpdater, and
 * user info fetching goes to the application.
 */
package com.pridatra.mall.main.presenter;

import android.support.v4.app.FragmentActivity;

import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {

    private AppUpdater updateChecker;

    public MainPresenter(MainContract.View2 view) {
        super(view);
    }

    public AppUpdater getUpdateChecker() {
        // Created once and reused, so dismissUpdate cancels the downloader started by the last
        // check.
        if (updateChecker == null) {
            updateChecker = new AppUpdater();
        }
        return updateChecker;
    }

    @Override
    public void checkAppUpdate() {
        FragmentActivity act = getView().getAct();
        // No check runs while the view has no activity.
        if (act != null) {
            getUpdateChecker().checkUpdate(act);
        }
    }

    @Override
    public void dismissUpdate() {
        getUpdateChecker().cancelDownload();
    }

    @Override
    public void fetchUserInfo2() {
        BaseApplication.getInstance().fetchUserInfo(null);
    }
}
