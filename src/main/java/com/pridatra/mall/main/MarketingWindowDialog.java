/*
 * Shows a queue of marketing windows one at a time in a single dialog. show() displays the dialog
 * and takes the first window. Each later window is taken by the close button, or by a timed
 * auto-advance based on the window's stayTime. Tapping the image navigates to the window's jump
 * target through UrlRouter and drops the rest of the queue. When the queue runs out, the dialog
 * dismisses itself, but only while it is showing and, if it has a host fragment, only while that
 * fragment is still added.
 */
package com.pridatra.mall.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.HandlerMarketWindowBean;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

// 运营活动弹窗
public class MarketingWindowDialog extends Dialog {
    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.iv_dialog_content)
    ImageView mIvDialogContent;
    /**
     * Null only through the no-arg constructor. In that case dismissal skips the isAdded check.
     */
    private Fragment fragment;
    /**
     * Created on the constructing thread and used to post auto-advance tasks. Scheduling is
     * skipped when it is null.
     */
    private Handler handler;
    /**
     * Windows not yet shown. The constructor copies them, so later changes to the caller's list
     * have no effect here.
     */
    private ArrayList<HandlerMarketWindowBean> pendingList;
    /**
     * The pending auto-advance. Only this latest task can be cancelled.
     */
    private DismissTask dismissTask;
    private HandlerMarketWindowBean currentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close: {
                showNext();
                break;
            }
            case R.id.iv_dialog_content: {
                if (currentBean != null) {
                    UrlRouter.navigate(getContext(), String.valueOf(currentBean.jumpType), currentBean.jumpParam, null);
                }
                // Clearing first makes showNext find an empty queue, so the dialog closes after
                // the jump.
                pendingList.clear();
                showNext();
                break;
            }
            default: {
            }
        }
    }

    @Override
    public void show() {
        super.show();
        showNext();
    }

    private void showNext(){
        // Without the bound content view there is nothing to show into, so nothing happens.
        if(mIvDialogContent == null) return;

        if(pendingList.size() == 0) {
            currentBean = null;
            if(isShowing()) {
                if(fragment == null) {
                    this.dismiss();
                }else{
                    if(fragment.isAdded()) {
                      this.dismiss();
                    }
                }
            }
            return;
        }

        // Cancels the previous window's timer so it cannot skip the window about to be shown.
        cancelDismissTask();

        currentBean = pendingList.get(0);
        pendingList.remove(0);

        // Placeholder that stays until GlideLoader's image replaces it.
        mIvDialogContent.setImageResource(R.drawable.ic_defalut_pic_corner);
        if (mIvDialogContent != null) {
            GlideLoader.load(getContext(), currentBean.imgUrl,  mIvDialogContent);
        }

        scheduleDismiss(currentBean.stayTime);
    }

    private void cancelDismissTask(){
        if(dismissTask != null){
            dismissTask.cancelled = true;
            dismissTask = null;
        }
    }

    /**
     * stayTime 0 means the window stays until clicked. Values below 3 are raised to 3, so 2 gives
     * 3000 ms and 5 gives 5000 ms.
     */
    private void scheduleDismiss(int time) {
        if(time == 0) return;

        if(time < 3) {
            time = 3;
        }

        long milliseconds = time * 1000;
        dismissTask = new DismissTask();
        if (handler != null) {
            handler.postDelayed(dismissTask, milliseconds);
        }
    }

    /**
     * Cancellation only sets a flag. The posted task still runs, but it returns at once.
     */
    class DismissTask implements Runnable {
        boolean cancelled = false;

        @Override
        public void run() {
            if(cancelled) return;

                showNext();

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending auto-advance so no task runs showNext after the dialog leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates no handler, queue or view bindings.
     */
    protected MarketingWindowDialog() {
        super(null);
    }

    /**
     * Queues the windows for the host fragment (ShoppingIndexFragment); show() starts with the
     * first.
     */
    public MarketingWindowDialog(Fragment fragment, List<HandlerMarketWindowBean> windows) {
        // The fragment's activity becomes the dialog's context. The layout is set and views are
        // bound here, before show() and onViewClicked can need them.
        super(fragment.getActivity(), R.style.customerDialog);
        this.fragment = fragment;
        this.handler = new Handler();
        this.pendingList = new ArrayList<>(windows);
        setContentView(R.layout.dialog_marketing_window);
        ButterKnife.bind(this);
    }


}
