/*
 * Turns a Base64 string into a Bitmap, returning null for an empty string or when decoding fails.
 */
package com.pridatra.mall.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BitmapUtils {

    public static Bitmap decodeBase64Bitmap(String icon) {

        Bitmap myBitmap = null;


        if (TextUtils.isEmpty(icon))
            return null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 makes decode throw; the empty catch swallows it and myBitmap stays
            // null.
            bitmapArray = Base64.decode(icon, Base64.DEFAULT);
            myBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
        }
        return myBitmap;

    }


}
