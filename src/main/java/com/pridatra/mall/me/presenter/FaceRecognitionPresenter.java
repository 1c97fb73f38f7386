/*
 * Runs face verification in two network steps. verifyFace decodes a Base64 image string into a
 * Bitmap. uploadFaceImage starts a new thread that saves the bitmap to a cache file and uploads
 * it. The first returned image URL is then sent, with the caller's token, to
 * personalFaceRecognition. The view's loading indicator is shown before the upload and hidden
 * either by showError on a failure or by handleVerifyResponse at the end. A verification result
 * with type 1 calls onRefresh; any other type shows the server's tips or a fixed toast.
 */
package com.pridatra.mall.me.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.RefreshView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.PersonalFaceRecognitionResponse;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;
import com.pridatra.mall.utils.BitmapUtils;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

import java.io.File;
import java.util.ArrayList;

public class FaceRecognitionPresenter extends BasePresenter<RefreshView> {

    public FaceRecognitionPresenter(RefreshView view) {
        super(view);
    }

    // 上传图片
    public void verifyFace(final String string_token, String imageData) {

        // A string that does not decode to a bitmap stops the flow before the loading indicator or
        // the thread starts.
        Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(imageData);
        if (bitmap == null) {
            ToastUtils.showLongToast("活体检测失败，请重新再试!");
            return;
        }
        uploadFaceImage(bitmap, string_token);
    }
    
    public void uploadFaceImage(final Bitmap destBitmap, final String string_token) {
        // Runs on the caller's thread before the worker starts, so the indicator is visible while
        // the file is written and uploaded.
        getView().showLoading();
        // 开启子线程上传图片
        new Thread() {
            @Override
            public void run() {
                // 创建路径
                String imagePath = CacheFileUtils.getCacheDirPath() + "/faceVerify.jpg";
                // 将图片保存到本地
                CacheFileUtils.saveBitmap(destBitmap , imagePath);
                // imageFile is kept so the upload callbacks can delete the temporary file once the
                // server has answered.
                final File imageFile = CacheFileUtils.createDir(imagePath);
                ArrayList<String> imagePaths = new ArrayList<>();
                // The upload API takes a list of paths; here the list holds exactly one.
                imagePaths.add(imagePath);
                AuthApi.uploadFiles("files", imagePaths , UserManager.getInstance().getToken(),
                        new BaseRequestAgent.ResponseProgressListerer<UploadFilesResponse>() {

                            @Override
                            public void onProgress(long readBytesLen , long
                                    totalBytesLen , boolean isDone) {
                            }

                            @Override
                            public void onSuccess(UploadFilesResponse uploadImgResponse) {
                                handleUploadResponse(uploadImgResponse);
                            }

                            private void handleUploadResponse (UploadFilesResponse
                            uploadFilesResponse) {
                                // The temporary file is deleted before the reply is checked, so it
                                // is removed after bad data as well as after a good reply.
                                CacheFileUtils.deleteRecursively(imageFile);

                                if (uploadFilesResponse.data.imgUrls == null || uploadFilesResponse
                                        .data.imgUrls.size() == 0) {
                                    showError("活体检测图片返回数据缺失，请重新尝试！");
                                    return;
                                }

                                // Only one file was uploaded, so only the first returned entry is
                                // read.
                                String imageUrl = uploadFilesResponse.data.imgUrls.get(0).content;
                                if (TextUtils.isEmpty(imageUrl)) {
                                    showError("活体检测图片返回数据缺失，请重新尝试！");
                                } else {
                                    submitFaceVerify(string_token, imageUrl);
                                }
                            }

                            @Override
                            public void onError(BaseBean failure) {
                                showError(failure.message);
                                // On failure the file is deleted after the error toast is shown.
                                CacheFileUtils.deleteRecursively(imageFile);
                            }
                        });
            }
        }.start();
    }

    /**
     * Second step: sends the uploaded image's URL together with the token that was given to
     * verifyFace.
     */
    private void submitFaceVerify(String string_token, String imageUrl) {
        AuthApi.personalFaceRecognition(getView().getAct(), string_token , imageUrl,
                new BaseRequestAgent.ResponseListener<PersonalFaceRecognitionResponse>() {
                    @Override
                    public void onSuccess(PersonalFaceRecognitionResponse verifyFaceResponse) {
                        handleVerifyResponse(verifyFaceResponse);
                    }

                    @Override
                    public void onError(BaseBean failure) {
                        showError(failure.message);
                    }

                    private void handleVerifyResponse(PersonalFaceRecognitionResponse
                            verifyFaceResponse) {
                        // If the view is gone, the result is dropped without any toast.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        // Only type 1 leads to onRefresh. For any other type, the server's tips
                        // text is shown, or a fixed retry message when tips is empty.
                        if (verifyFaceResponse.data.type == 1) {
                            getView().onRefresh();
                        } else if (TextUtils.isEmpty(verifyFaceResponse.data.tips)) {
                            ToastUtils.showLongToast("活体检测失败，请重新尝试！");
                        } else {
                            ToastUtils.showLongToast(verifyFaceResponse.data.tips);
                        }
                    }
                });
    }

    /**
     * Hides the loading indicator only when a view is attached, but shows the toast in every case.
     */
    private void showError(String message) {
        if (getView() != null) {
            getView().hideLoading();
        }
        ToastUtils.showLongToast(message);
    }

}
