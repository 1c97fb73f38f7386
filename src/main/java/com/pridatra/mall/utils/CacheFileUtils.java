/*
 * Builds cache directory paths once at class load from the app's cache root, preferring the
 * external cache when storage is mounted, and offers helpers that JPEG-encode bitmaps to files,
 * recompress existing image files, create directories, measure folder sizes and delete folder
 * contents. Every bitmap save goes through compressAndSave, which lowers JPEG quality until the
 * encoded data fits a size cap. saveBitmapToImageDir writes into the image directory, which
 * getImageCacheDir creates on demand. compressAndSave, compressImageFile, getCacheDirPath and
 * deleteRecursively print and swallow exceptions instead of throwing them.
 */
package com.pridatra.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@NBSInstrumented
public class CacheFileUtils {
    /**
     * Root chosen by getCacheDirPath; every other path here is built under it, so all of them
     * follow whichever cache root was picked at class load.
     */
    private static final String baseCacheDir;
    private static final String canDeleteDir;
    private static final String imageDir;
    public static final String tempImageDir; // 临时文件保存目录
    public static final String tempSaleImageDir; // 临时销售图片保存目录
    public static final String adImageDir;
    public static final String faceImageDir; // 人脸拍摄照片存储目录
    public static final String idCardImageDir; // 身份证照片存储目录
    public static final String bankCardImageDir; // 银行卡照片存储目录

    static {
        // Runs once when the class is first used, so BaseApplication's instance must already exist
        // by then; later changes in storage state do not update these paths.
        baseCacheDir = getCacheDirPath();
        canDeleteDir = baseCacheDir + "//canDelete";
        // Only this directory is created on demand, by getImageCacheDir, and removed by
        // clearImageCache; the directories below are only path strings in this class.
        imageDir = canDeleteDir + "//image";

        tempImageDir = baseCacheDir + "/qkkj/TEMP_IMAGE";
        tempSaleImageDir = baseCacheDir + "/qkkj/TEMP_SALE_IMAGE";
        adImageDir = baseCacheDir + "/qkkj/AD_IMG";
        faceImageDir = baseCacheDir + "/qkkj/FACE_IMG";
        idCardImageDir = baseCacheDir + "/qkkj/IDCARD_IMG";
        bankCardImageDir = baseCacheDir + "/qkkj/BANK_CARD_IMG";
    }

    /**
     * 保存图片
     */
    public static File saveBitmapToImageDir(Bitmap bitmap, String fileName) {
        // getImageCacheDir makes the directory if it is missing before the file is opened; an
        // existing file with the same name is removed so the new encoding replaces it.
        File file = new File(CacheFileUtils.getImageCacheDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
        return compressAndSave(bitmap, file);
    }

    /**
     * Works like saveBitmapToImageDir but takes a caller-given path; the parent directory is not
     * created here.
     */
    public static File saveBitmap(Bitmap bitmap, String absolutePath) {
        File file = new File(absolutePath);
        if (file.exists()) {
            file.delete();
        }
        return compressAndSave(bitmap, file);
    }

    /**
     * Encodes into memory first so the size can be checked before the file is touched; the same
     * File is returned whether or not the write succeeded, since write and close errors are only
     * printed.
     */
    public static File compressAndSave(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Example: if the quality-100 JPEG is 800 KB, quality steps to 95, 90 and so on until the
        // integer KB count is at most 300 (under 301 * 1024 bytes) or quality reaches 0, which
        // gives at most 21 encodes; the last encoding is written even if it is still larger.
        while (baos.toByteArray().length / 1024 > 300 && quality > 0) {
            baos.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Reloads the file through ImageUtils.loadBitmap with the screen width and height, overwrites
     * the same file through compressAndSave, then recycles the bitmap; any exception is only
     * printed.
     */
    public static void compressImageFile(File file, Context context) {
        try {
            Bitmap bitmap = ImageUtils.loadBitmap(file.getAbsolutePath(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            CacheFileUtils.compressAndSave(bitmap, file);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Starts from the internal cache directory and switches to the external one only when storage
     * is mounted and its path is non-empty; if the application context cannot be reached, the
     * initial empty value is returned.
     */
    public static String getCacheDirPath() {
        String absolutePath = "";
        try {
            absolutePath = BaseApplication
                    .getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
            if (isExternalStorageMounted()) {
                try {
                    String externalPath = BaseApplication
                            .getInstance().getApplicationContext().getExternalCacheDir().getAbsolutePath();
                    if (!TextUtils.isEmpty(externalPath)) {
                        absolutePath = externalPath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return absolutePath;
    }

    /**
     * Missing parent directories are created too; the mkdirs result is not checked, so the
     * returned File may still not exist.
     */
    public static File createDir(String absolute) {
        File file = new File(absolute);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getImageCacheDir() {
        return createDir(imageDir);
    }

    /**
     * 递归删除本地文件
     */
    public static void deleteRecursively(File fileOrDirectory) {
        try {
            // A null or missing path does nothing.
            if (fileOrDirectory != null && fileOrDirectory.exists()) {
                if (fileOrDirectory.isFile()) {
                    fileOrDirectory.delete();
                    return;
                } else if (fileOrDirectory.isDirectory()) {
                    File[] childs = fileOrDirectory.listFiles();
                    if (childs == null || childs.length == 0) {
                        fileOrDirectory.delete();
                        return;
                    }
                    // Children go first because File.delete does not remove a non-empty directory;
                    // the parent is deleted only after its contents.
                    for (File childFile : childs) {
                        deleteRecursively(childFile);
                    }
                    fileOrDirectory.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件夹大小
     */
    public static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // A plain file, not a directory, yields 0 rather than its own length.
        if (!file.isDirectory()) {
            return 0;
        }
        long size = 0;
        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isFile()) {
                size += f.length();
            } else if (f.isDirectory()) {
                // A subdirectory adds its own length() as well as its contents. Example: a folder
                // holding a 100-byte file and a subfolder with a 50-byte file gives 100 + 50 +
                // whatever length() reports for that subfolder.
                size += f.length();
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 递归删除目录下的所有文件，保留目录
     */
    public static void clearFolder(File file) {
        if (file == null) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        // Only files are deleted; subdirectories at every depth are emptied but kept.
        for (File f : files) {
            if (f.isFile()) {

                f.delete();

            } else if (f.isDirectory()) {
                clearFolder(f);
            }
        }
    }

    /**
     * 清空Image缓存目录
     */
    public static void clearImageCache() {
        // Removes the image directory itself as well; getImageCacheDir recreates it on the next
        // save.
        deleteRecursively(new File(imageDir));
    }

}
