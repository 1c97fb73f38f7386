/*
 * Base fragment that forwards loading-indicator calls to its host activity and rescales display
 * metrics when attached. The host is remembered in onAttach when it is a BaseActivity, so getAct
 * can still return it after getActivity() starts returning null, for example after detach.
 */
package com.pridatra.app.architecture;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pridatra.app.util.display.ScreenAdapter;

public class ArchitectureFragment extends Fragment implements ArchitectureView {
    private BaseActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
        }
        // Runs on every attach and rewrites the host's DisplayMetrics.xdpi before the fragment
        // creates its views.
        ScreenAdapter.adaptScreen(context);
    }

    @Override
    public FragmentActivity getAct() {
        FragmentActivity act = getActivity();
        if (act != null) {
            return act;
        }
        return baseActivity;
    }

    @Override
    public void showLoading() {
        FragmentActivity act = getAct();
        if (act == null) {
            return;
        }
        // A host that is not a BaseActivity gets no loading indicator, and the call does nothing.
        if (act instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) act;
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity act = getAct();
        if (act == null) {
            return;
        }
        if (act instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) act;
            activity.hideLoading();
        }
    }
}
