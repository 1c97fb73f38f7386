/*
 * Uploads a user's authentication images and bank details and reports progress and the outcome to
 * a TimedActionView. Progress events go straight to the view. The outcome is read in onError from
 * the raw response text: a "success" status ticks the view, and anything else shows an error
 * toast. No activity is taken from the view, so starting the upload does not need one attached.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.TimedActionView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 描述：上传认证信息
 */
public class UploadPresenter extends BasePresenter<TimedActionView> {

    public UploadPresenter(TimedActionView view) {
        super(view);
    }

    public void submitInfo(String userId, ArrayList<String> images, int id, String phoneNumber, String bankName, String bankCard, String bankerCard, String positiveAffidavit, String reverseAffidavit) {
        AuthApi.submitInfo(userId, images, id, phoneNumber, bankName, bankCard, bankerCard, positiveAffidavit, reverseAffidavit, new BaseRequestAgent.ResponseProgressListerer<BaseBean>() {
            @Override
            public void onError(BaseBean response) {
                // Temporary images are deleted on a separate thread that starts before the
                // response is examined, so the view update does not wait for the deletion and the
                // two run concurrently.
                Runnable saveFileRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CacheFileUtils.deleteRecursively(CacheFileUtils.createDir(CacheFileUtils.tempImageDir));
                    }
                };

                Thread saveFileThread = new Thread(saveFileRunnable);
                saveFileThread.start();
                String result = response.originResultString;
                // An empty raw result hides loading here directly, because this return comes
                // before the try whose finally would otherwise do it.
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }

                    return;
                }
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    String status = jsonObject.getString("status");
                    if ("success".equals(status)) {
                        if (getView() != null) {
                            getView().onTick();
                        }

                        // The finally block still runs after this return, so hideLoading follows
                        // onTick.
                        return;
                    }
                    CommonLoadingView.showErrorToast(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonLoadingView.showErrorToast(response);
                } finally {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
            }

            @Override
            public void onProgress(long progress, long total, boolean done) {
                if (getView() != null) {
                    // Each progress event is passed to onTimeout with its progress count and done
                    // flag.
                    getView().onTimeout(progress, done);
                }
            }
        });
    }
}
