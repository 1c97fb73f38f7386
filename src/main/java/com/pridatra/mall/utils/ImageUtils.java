/*
 * Decodes local image files at a bounded size, saves them or registers them with the gallery, and
 * shows local or remote images through Universal Image Loader. Decoding takes two passes:
 * decodeBounds reads only dimensions, calculateInSampleSize picks a downscale factor, the full
 * decode follows, and getRotationDegrees with rotateBitmap turns the result upright. The display
 * helpers fill in defaults and funnel into displayImageWithFade, which builds the options and
 * calls the shared ImageLoader.
 */
package com.pridatra.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseApplication;

import java.io.File;
import java.io.IOException;

// Image Utils
@NBSInstrumented
public class ImageUtils {
    /**
     * A 3000x4000 photo against 720x1280 gives height ratio round(3.125)=3 and width ratio
     * round(4.17)=4, so sample 4 decodes a 750x1000 bitmap.
     */
    public static Bitmap loadBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = decodeBounds(filePath);
        int sampleSize = calculateInSampleSize(options, width, height);
        LogUtils.i("original wid" + options.outWidth + " original height:" + options.outHeight + " sample:" + sampleSize);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        int degree = getRotationDegrees(filePath);
        // Only a decoded bitmap with a nonzero EXIF angle is rotated; the unrotated source is
        // recycled once the rotated copy exists, so the caller holds a single bitmap.
        if (bitmap != null && degree != 0) {
            Bitmap bitmap2 = rotateBitmap(bitmap, degree);
            bitmap.recycle();
            return bitmap2;
        }
        return bitmap;
    }

    public static Bitmap loadBitmapOrDefault(String filePath, boolean useDefaultIfNull) {
        // If decoding fails and the flag is set, the bundled ic_default_pic resource is decoded
        // instead; a failure there is printed and null is returned.
        Bitmap bitmap = loadBitmap(filePath, 720, 1280);
        if (bitmap == null && useDefaultIfNull) {
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.ic_default_pic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Only the three plain rotation values give a nonzero angle; normal, missing, mirrored or
     * transposed orientations and a file ExifInterface cannot read all give 0.
     */
    public static int getRotationDegrees(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return degree;
    }

    public static Bitmap loadBitmap(String filePath) {
        return loadBitmapOrDefault(filePath, true);
    }

    /**
     * Ratios are rounded, not floored, and the larger wins, so 800x1300 against 720x1280 gives
     * round(1.11)=1 and round(1.02)=1, meaning no scaling; a failed bounds decode leaves sizes at
     * -1 and also yields 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            return heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return 1;
    }

    public static void saveBitmap(String filePath) {
        // Decodes the file to the 720x1280 bound with EXIF rotation applied and passes it to
        // CacheFileUtils.saveBitmap under the same path; saveBitmapTo does the same with a
        // separate destination.
        Bitmap bitmap = loadBitmap(filePath, 720, 1280);
        CacheFileUtils.saveBitmap(bitmap, filePath);
    }

    public static void saveBitmapTo(String filePathSrc, String filePathTo) {
        Bitmap bitmap = loadBitmap(filePathSrc, 720, 1280);
        CacheFileUtils.saveBitmap(bitmap, filePathTo);
    }

    public static Bitmap rotateBitmap(Bitmap srcBitmap, int rotateDegree) {
        if (srcBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            // With a 90 or 270 degree matrix the new bitmap has width and height swapped; the
            // filter flag smooths the resampling.
            Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            return bitmap;
        }
        return srcBitmap;
    }

    public static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills only the size fields and allocates no
        // pixels, so loadBitmap must clear the flag before its real decode.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        return options;
    }

    public static String insertImageToGallery(Activity context, File ewImageFile, boolean isImageHasCreated, boolean sendBroadcast) {
        String uri = "";
        // Nothing happens unless context and file are present and the file is non-empty;
        // File.length also reports 0 for a missing file, so the result is then an empty string.
        if (context != null && ewImageFile != null && ewImageFile.length() != 0) {
            try {
                // When the flag is false no MediaStore entry is added and the empty string is
                // returned, though the scan broadcast can still run.
                if (isImageHasCreated) {
                    uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), ewImageFile.getAbsolutePath(), ewImageFile.getName(), "");
                }
                LogUtils.i("uri:" + uri);
                LogUtils.i("ewImageFile.getAbsolutePath():" + ewImageFile.getAbsolutePath());
                if (sendBroadcast) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + ewImageFile.getAbsolutePath())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    public static void displayImage2(String localPath, ImageView targetView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(localPath, targetView, options, listener);
    }

    public static void displayImageWithFade(BitmapDisplayer displayer, String filePath, int resid, int defaultImage, ImageView targetImageView, ImageLoadingListener listener, boolean isFade) {
        if (targetImageView == null) {
            return;
        }
        // Images are cached in memory and on disk; resid is shown while loading and for an empty
        // URI, defaultImage on failure.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(resid).showImageForEmptyUri(resid).showImageOnFail(defaultImage);
        if (isFade) {
            builder.displayer(new FadeInBitmapDisplayer(1000));
        }
        // an explicit displayer replaces the fade-in one
        if (displayer != null) {
            builder.displayer(displayer);
        }
        displayImage2(filePath, targetImageView, builder.build(), listener);
    }

    public static void displayImageWithDisplayer(BitmapDisplayer displayer, String filePath, int resid, int defaultImage, ImageView targetImageView, ImageLoadingListener listener) {
        // Every display helper below ends here with fading off, so only direct
        // displayImageWithFade callers get the 1000 ms fade.
        displayImageWithFade(displayer, filePath, resid, defaultImage, targetImageView, listener, false);
    }

    public static void displayImageWithSize(String filePath, int resid, int defaultImage, ImageView targetImageView) {
        displayImageWithDisplayer(null, filePath, resid, defaultImage, targetImageView, null);
    }

    public static void displayImageWithPlaceholder(String filePath, int defaultImage, ImageView targetImageView) {
        displayImageWithSize(filePath, defaultImage, defaultImage, targetImageView);
    }

    public static void displayImageDefault(String filePath, ImageView targetImageView) {
        displayImageWithPlaceholder(filePath, R.drawable.default_img_240_240, targetImageView);
    }

    public static void displayImageWithError(String filePath, ImageView targetImageView, int defaultImage) {
        // The third argument becomes the corner radius, not an error image; ic_default_pic serves
        // for loading, empty URI and failure.
        displayRoundedImageWithSize(filePath, R.drawable.ic_default_pic, targetImageView, defaultImage);
    }

    public static void displayRoundedImage(String filePath, int resid, int defaultImage, ImageView targetImageView, int radius) {
        displayImageWithDisplayer(new RoundedBitmapDisplayer(radius), filePath, resid, defaultImage, targetImageView, null);
    }

    public static void displayRoundedImageWithSize(String filePath, int resid, ImageView targetImageView, int radius) {
        displayRoundedImage(filePath, resid, resid, targetImageView, radius);
    }

    public static void displayImageFromUrlParts(String url, String photoUrl, ImageView targetImageView) {
        displayImageFromUrlPartsWithPlaceholder(url, photoUrl, R.drawable.ic_default_pic, targetImageView);
    }

    public static void displayImageFromUrlPartsWithPlaceholder(String url, String photoUrl, int defaultImage, ImageView targetImageView) {
        // The parts are joined by plain concatenation, so img/ and a.jpg load img/a.jpg, and a
        // null part becomes the text null.
        displayImageWithPlaceholder(url + photoUrl, defaultImage, targetImageView);
    }
}
