// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): starts the gallery, camera and crop screens for a result; the host activity gets it in onActivityResult under 1006 (gallery), 1003 (camera) and 1001 (crop).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;

public class TakePhotoImpl implements TakePhoto {

    static final int RC_CROP = 1001;
    static final int RC_PICK_FROM_CAPTURE = 1003;
    static final int RC_PICK_FROM_GALLERY = 1006;

    private final Activity activity;
    private CompressConfig compressConfig;

    /**
     * Ignores the listener, unlike the library's TakePhotoImpl, which keeps it and reports each
     * result through takeSuccess, takeFail or takeCancel.
     */
    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Stored but never applied in this stub, whereas the library compresses the picked image
        // with it.
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, RC_CROP);
        } catch (ActivityNotFoundException e) {
            throw new TException("没有可以裁剪图片的应用");
        }
    }
}
