/*
 * A placeholder tab fragment that inflates fragment_main_reback, sets the same title, hides the
 * back image and logs the same "j_1" event as MainCashFragment. It has no listeners or delayed
 * data, and its resume does nothing beyond the base class.
 */
package com.pridatra.mall.cash.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.utils.EventUtils;

public class MainRebackFragment extends BaseFragment {

    private View rootView;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = View.inflate(mBaseContext, R.layout.fragment_main_reback, null);
        baseLayout.setTitle("爱还");
        // Here the back image is hidden during initView, whereas MainCashFragment hides it in
        // initDataDelay.
        baseLayout.hideBackImage();
        EventUtils.trackEvent(mBaseContext, "j_1");
        return rootView;
    }

    @Override
    protected boolean translateStatusBar() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initDataDelay() {

    }
}
