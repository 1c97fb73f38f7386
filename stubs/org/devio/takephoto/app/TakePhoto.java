// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): the photo-taking operations.
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromGallery();

    void onPickFromCapture(Uri outPutUri);

    void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException;

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
