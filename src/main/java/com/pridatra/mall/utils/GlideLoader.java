/*
 * Loads a URL into an ImageView through Glide and reports the outcome to an optional LoadCallback.
 * URLs ending in .gif are requested as GifDrawable and all others as Drawable. Each listener calls
 * the callback only when it is non-null and returns false, so Glide still places the image or
 * error drawable on the view. The short overloads pass a null callback, and only the transform
 * variant applies crop, placeholder, priority and transformation options.
 */
package com.pridatra.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pridatra.mall.R;

public class GlideLoader {
    /**
     * Receives Glide's failure or success for requests started by the callback variants; it is
     * given neither the exception nor the loaded resource.
     */
    public interface LoadCallback {
        void onLoadFailed();
        void onResourceReady();
    }

    /**
     * Applies the caller's options as given and skips the empty-URL check done by the other
     * helpers.
     */
    public static void loadWithOptions(Context context, String url, RequestOptions options, ImageView target) {
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void load(Context context, String url, ImageView target) {
        loadWithCallback(context, url, target, (LoadCallback) null);
    }

    public static void loadWithTransform(Context context, String url, ImageView target, Transformation<Bitmap> transformation) {
        loadWithTransformAndCallback(context, url, target, transformation, null);
    }

    public static void loadWithTransformAndCallback(Context context, String url, ImageView target, Transformation<Bitmap> transformation, final LoadCallback callback) {
        // An empty or null URL starts no request, so the view keeps whatever it showed and the
        // callback is never called.
        if (TextUtils.isEmpty(url)) return;

        // banner background is used both while loading and on failure
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.app_index_banner2_bg)
                .error(R.drawable.app_index_banner2_bg)
                .priority(Priority.HIGH)
                .transform(transformation);

        // The suffix test is case-sensitive and looks at the whole string, so .GIF or a URL with a
        // query after .gif goes down the Drawable branch.
        if (url.endsWith(".gif")) {
            Glide.with(context).asGif().load(url).apply(options).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> requestTarget, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    // Returning false leaves Glide to show the error drawable on the target after
                    // the callback runs.
                    return false;
                }
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> requestTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onResourceReady();
                    // False lets Glide set the animation on the target as usual.
                    return false;
                }
            }).into(target);
        } else {
            Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> requestTarget, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> requestTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onResourceReady();
                    return false;
                }
            }).into(target);
        }
    }

    public static void loadWithCallback(Context context, String url, ImageView target, final LoadCallback callback) {
        // Unlike the transform variant, no RequestOptions are applied, so this path sets no
        // placeholder or error drawable of its own.
        if (TextUtils.isEmpty(url)) return;
        if (url.endsWith(".gif")) {
            // asGif forces GIF decoding, so a non-GIF body behind a .gif URL ends in onLoadFailed.
            Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> requestTarget, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> requestTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onResourceReady();
                    return false;
                }
            }).into(target);
        } else {
            // The generic load lets Glide pick the decoder from the data; the callback behaves as
            // in the GIF branch.
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> requestTarget, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> requestTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onResourceReady();
                    return false;
                }
            }).into(target);
        }
    }
}
