/*
 * Rounded-corner transformation for Glide that redraws the source into an ARGB_8888 bitmap of the
 * same size through a BitmapShader, painting only a rounded rectangle. The radius is converted
 * from dp to pixels once, in the constructor, using the system display density.
 */
package com.pridatra.mall.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角变换
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Each instance draws with the radius given to its own constructor.
     */
    private float cornerRadius;

    // 给予corners实际大小
    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Uses the system-wide display metrics instead of the passed context. Example: 8 dp at
        // density 2.0 gives a 16 px radius.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        cornerRadius = dp * metrics.density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source dimensions.
        return applyRoundCorners(pool, toTransform);
    }

    private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the exact source size when there is one, otherwise allocates a
        // new one; ARGB_8888 keeps an alpha channel for the area outside the rounded rectangle.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // The rectangle below matches the source size, so the shader maps source pixels one-to-one
        // and only the rounded outline is painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
