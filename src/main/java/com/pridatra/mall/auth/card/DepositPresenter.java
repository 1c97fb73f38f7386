/*
 * Drives the ID-card step for an AuthView through AuthApi. One call loads the agreements, one
 * saves a scanned side as a JPEG and uploads it, and one submits the recognised fields. The upload
 * and submit calls show the view's loading state and hide it in both outcomes. Every callback that
 * uses the view returns early when getView() is null, since the answer can arrive after the view
 * has gone.
 */
package com.pridatra.mall.auth.card;

import android.graphics.Bitmap;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthIdcardResponse;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the ID-card step: loads the agreements, uploads each scanned side and submits the
 * recognised fields.
 */
public class DepositPresenter extends BasePresenter<AuthView> {

    public DepositPresenter(AuthView view) {
        super(view);
    }

    /**
     * Takes the input token (the auth type, sent again with the submit) and loads the agreements.
     */
    public void setInputToken(String token) {
        // Requests the agreements of a fixed type; a failure is ignored, so the view simply shows
        // none.
        AuthApi.queryAgreements(getView().getAct(), "KLBX", new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null && response != null && response.data != null) {
                    getView().showAgreements((List<AuthAgreementResponse>) response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
            }
        });
    }

    /**
     * Saves the scanned side into imageDir (the ID-card cache when null) and uploads it.
     */
    public void setIdCardImage(String token, Bitmap bitmap, final boolean front, String imageDir) {
        // A null imageDir falls back to the shared ID-card cache directory, which is created if
        // needed before saving.
        String dir = imageDir != null ? imageDir : CacheFileUtils.idCardImageDir;
        CacheFileUtils.createDir(dir);
        // Each side has a fixed file name, so a rescan overwrites the earlier image of that side,
        // for example dir/idcard_front.jpg.
        final File imageFile = CacheFileUtils.saveBitmap(bitmap, dir + (front ? "/idcard_front.jpg" : "/idcard_back.jpg"));
        List<String> paths = new ArrayList<>();
        paths.add(imageFile.getAbsolutePath());
        getView().showLoading();
        // The file goes under the part key "files", with IDCARD_FRONT or IDCARD_BACK by side and
        // the token from UserManager.
        AuthApi.uploadFiles("files", paths, front ? "IDCARD_FRONT" : "IDCARD_BACK", UserManager.getInstance().getToken(),
                new BaseRequestAgent.ResponseProgressListerer<BaseBean>() {
                    @Override
                    public void onProgress(long bytesWritten, long totalSize, boolean done) {
                    }

                    @Override
                    public void onSuccess(BaseBean response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // front is captured from the call so the view knows which side this answer
                        // is for.
                        getView().onAuthResult("upload", front, response);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    public void submitIdCardAuth(String token, String idNumberInput, String name, String gender, String nation,
                                 String issueAuthority, String birthDate, String address, String idNumber,
                                 String validStart, String validEnd, String mobile, String sex, String nationality,
                                 String signature, String backExtra1, String backExtra2, String backExtra3,
                                 String imageDir) {
        getView().showLoading();
        AuthApi.submitIdCardAuth(getView().getAct(), token, idNumberInput, name, gender, nation, issueAuthority,
                birthDate, address, idNumber, validStart, validEnd, mobile, sex, nationality,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // The agreements dialog is closed only on success; a failed submit leaves
                        // it as it was.
                        getView().dismissAgreements();
                        // The cast holds only if AuthApi.submitIdCardAuth parsed the body into
                        // AuthIdcardResponse.
                        getView().onIdCardResult((AuthIdcardResponse) response);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // For a client-made error the toast shows the text set in
                        // BaseRequestAgent, such as its timeout message; for a failed status it
                        // shows the server's message.
                        ToastUtils.showLongToast(error.message);
                    }
                });
    }
}
