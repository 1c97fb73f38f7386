/*
 * Popup offering album, camera and cancel that drives a pick, crop and upload flow for a square
 * photo. Clicking album or camera requests storage and camera permission through RxPermissions on
 * the fragment, then starts a TakePhoto gallery pick or a capture into a fixed cache file. The
 * host must forward onActivityResult and permission results here. Capture and gallery results
 * start a 1:1 crop into crop.jpg, and crop completion uploads that file and reports the URL
 * through onUploadResult. saveImageUrl is a separate call that stores a URL and reports through
 * onUploaded. cameraUri, cropUri and cropFile are fixed in the constructor and shared by every
 * step.
 */
package com.pridatra.mall.me.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 选择图片弹层
 */
@NBSInstrumented
public class SelectPhotoPopup extends PopupWindow implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {

    private Context context;
    private Fragment fragment;
    private TakePhoto takePhoto;
    /**
     * Set only when the permission check answers WAIT. handlePermissionResult later passes it back
     * so the pending TakePhoto call can continue.
     */
    private InvokeParam invokeParam;

    /**
     * Both URIs stay null until the constructor sets them. Capture writes through cameraUri and
     * crop writes through cropUri.
     */
    private Uri cameraUri = null;
    private Uri cropUri = null;
    private File cropFile = null;

    /**
     * Optional. Each callback site checks it for null, so with no listener results are silently
     * dropped.
     */
    private OnPhotoResultListener resultListener = null;

    /**
     * Both permissions are requested together. The RxPermissions request emits true only when all
     * of them are granted.
     */
    private static final String[] cameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of((Activity) context), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The host calls this from its own permission result callback. It relies on invokeParam having
     * been stored by invoke.
     */
    public void handlePermissionResult(int requestCode,
                                       @NonNull String[] permissions, @NonNull int[] grantResults){
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult((Activity) context, type, invokeParam, this);
    }


    /**
     * The layout, the listeners, the file URIs and then the TakePhoto proxy are set up in that
     * order. The dismiss listener and FileProvider calls use the constructor argument, because the
     * context field is assigned only later.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public SelectPhotoPopup(Context context, Fragment fragment) {
        super(context);

        this.fragment = fragment;

        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_select_photo, null);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set along with outside-touchable and touchable, so tapping
        // outside the popup can close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);


        inflate.findViewById(R.id.btn_pop_album).setOnClickListener(this);
        inflate.findViewById(R.id.btn_pop_camera).setOnClickListener(this);
        inflate.findViewById(R.id.btn_pop_cancel).setOnClickListener(this);

        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            // Restores the host window to full opacity whenever the popup closes, whichever button
            // or outside tap caused it.
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });

        // The file names are fixed, so stale camera.jpg and crop.jpg files left by an earlier
        // popup are deleted and each instance starts empty.
        File cameraFile = new File(CacheFileUtils.getImageCacheDir(),"camera.jpg");
        cropFile = new File(CacheFileUtils.getImageCacheDir(),"crop.jpg");
        if(cameraFile.exists()){
            cameraFile.delete();
        }
        if(cropFile.exists()){
            cropFile.delete();
        }
        // From Android N on, a file URI handed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead. The authority must match the provider declared
        // in the app manifest.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            cameraUri = FileProvider.getUriForFile(context, "com.pridatra.mall.fileprovider", cameraFile);
        }else{
            cameraUri = Uri.fromFile(cameraFile);
        }
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            cropUri = FileProvider.getUriForFile(context, "com.pridatra.mall.fileprovider", cropFile);
        }else{
            cropUri = Uri.fromFile(cropFile);
        }

        this.context = context;
        // The TakePhoto instance is wrapped in a proxy so that calls on it pass through invoke for
        // permission checks.
        this.takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl((Activity) context, this));
        //设置拍照完毕后是否压缩
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(512000).create(), true);
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        dismiss();
        if(R.id.btn_pop_cancel == v.getId()){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The request result arrives asynchronously. The captured view v decides which picker
        // starts, and the instrumentation exit runs right after subscribing.
        new RxPermissions(fragment).request(cameraPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isPermission) throws Exception {
                if(isPermission){

                    switch (v.getId()){
                        case R.id.btn_pop_album://从相册选择
                            pickFromGallery();
                            break;
                        case R.id.btn_pop_camera://拍照
                            pickFromCamera();
                            break;
                    }

                }else{
                    // When either permission is refused, only a toast is shown and nothing is
                    // picked.
                    ToastUtils.showLongToast("请允许获取存储和使用相机的权限");

                }
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 从相册选择
     */
    private void pickFromGallery() {
        takePhoto.onPickFromGallery();
    }

    /**
     * 拍照
     */
    private void pickFromCamera(){
        takePhoto.onPickFromCapture(cameraUri);
    }


    /**
     * Left empty, so results do not come through the TakePhoto result listener. The flow continues
     * in onActivityResult.
     */
    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 上传裁剪完成的图片
     */
    public void uploadCroppedPhoto() {
        // 上传图片(单张)
        ArrayList<String> paths = new ArrayList<>();
        // Uploads the single crop.jpg path under the field name "files", authorized with the
        // current user's token.
        paths.add(cropFile.getAbsolutePath());
        AuthApi.uploadFiles("files", paths, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseProgressListerer() {


            // The URL is joined as imgSrc + "/" + the first imgUrls content, so "base" and "a.jpg"
            // give "base/a.jpg". An empty imgUrls list, or a null listener, means no callback at
            // all.
            public void handleUploadResponse(UploadFilesResponse response) {
                String picUrl = null;
                if (((UploadFilesResponse) response.data).imgUrls.size() > 0) {//拿到上传的图片地址
                    if (resultListener != null) {
                        picUrl = ((UploadFilesResponse) response.data).imgSrc + "/" + ((UploadFilesResponse) response.data).imgUrls.get(0).content;
                        resultListener.onUploadResult(picUrl);
                    }
                }
            }

            @Override
            public void onProgress(long progress, long total, boolean done) {
            }

            @Override
            public void onSuccess(BaseBean response) {
                handleUploadResponse((UploadFilesResponse) response);
            }

            @Override
            public void onError(BaseBean response) {
                // A failed upload reports null through the same callback, so the listener must
                // handle a null URL.
                if (resultListener != null) {
                    resultListener.onUploadResult(null);
                }
            }
        });
    }

    /**
     * 保存图片地址
     * @param url
     */
    public void saveImageUrl(final String url) {
        // A context that is not an Activity returns silently without calling either callback.
        if((context instanceof Activity) == false ){
            return;
        }
        // On success the listener gets back the same URL that was passed in, and on error it gets
        // null.
        AuthApi.saveAvatar((Activity) context,url, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (resultListener != null) {
                    resultListener.onUploaded(url);
                }
            }

            @Override
            public void onError(BaseBean response) {
                if (resultListener != null) {
                    resultListener.onUploaded(null);
                }
            }
        });
    }

    /******************************************** 对外暴露方法、接口 *********************************/

    /**
     * 拍照、相册选择结果回调
     */
    public interface OnPhotoResultListener {

        /**
         * 裁剪结束
         */
        void onCropped();

        /**
         * 图片上传结束
         *
         * @param url 上传到服务器的图片地址
         */
        void onUploadResult(String url);//裁剪结束后图片上传调上传接口的返回值

        /**
         * 图片保存结束
         *
         * @param url 保存到服务器的图片地址
         */
        void onUploaded(String url);//拿到图片地址后调保存图片的接口的返回值
    }

    /**
     * 设置拍照、相册选择结果回调
     *
     * @param listener OnPhotoResultListener
     */
    public void setOnPhotoResultListener(OnPhotoResultListener listener) {
        // Only one listener is kept, and a later call replaces it.
        this.resultListener = listener;
    }

    /**
     * 拍照、相册选择回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or a gallery pick without data, returns without any callback.
        if (resultCode != Activity.RESULT_OK || (data == null && requestCode == 1006)){
            return;
        }
        // A square 1:1 crop using the library's own crop screen. It is built on every call, though
        // only the capture and gallery branches use it.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        switch (requestCode) {
            case 1003://拍照完成，裁剪
                try {
                    // Crops the captured photo at cameraUri into cropUri, and that crop's result
                    // comes back through this method again.
                    takePhoto.onCrop(cameraUri, cropUri, cropOptions);
                } catch (TException e) {
                    // A crop exception is only printed, so the listener never hears about the
                    // failure.
                    e.printStackTrace();
                }
                break;
            case 1001://裁剪完成
            case 6709://裁剪完成
                // The upload starts before onCropped is called, and its result arrives later
                // through onUploadResult.
                uploadCroppedPhoto();
                if (resultListener != null) {
                    resultListener.onCropped();
                }
                break;
            case 1006://相册选择图片，裁剪
                try {
                    // The gallery image URI comes from data, which the early return ensures is
                    // non-null for this request code.
                    takePhoto.onCrop(data.getData(), cropUri, cropOptions);
                } catch (TException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
