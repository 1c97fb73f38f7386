/*
 * Shows one full-width picture whose height follows the loaded bitmap's aspect ratio, falling back
 * to a bundled default image. bind reads the bean's single decorationsBean and loads its picture
 * with Glide as a bitmap. A RequestListener then sizes the view and sets the bitmap itself. An
 * empty picSrc or a failed load goes to applyDefaultImage instead. A tap is routed through
 * UrlRouter only when the decoration has a jumpType.
 */
package com.pridatra.mall.main.holder;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

/**
 * 首页019bannerimg
 * <p>
 * 整张的图片Banner
 */
public class ImageHolder2 extends BaseHolder {
    ImageView imageView;

    public static ImageHolder2 create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder019picture);
        return new ImageHolder2(view);
    }

    public ImageHolder2(View itemView) {
        super(itemView);
        // The item view itself is cast to ImageView, so the inflated layout's root must be an
        // ImageView.
        this.imageView = ((ImageView) itemView);
        // FIT_XY stretches the bitmap to the view's bounds, and the listener sets those bounds to
        // the image's own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void bind(final IndexResponseNew.NormalBean bean) {

        // decorationsBean is dereferenced here without a null check, so bind needs it set; only
        // the click handler checks it for null.
        final IndexResponseNew.NormalBean.DecorationsBean decorationsBean = bean.decorationsBean;
        if (StringUtils.isNotEmpty(decorationsBean.picSrc)) {
            Glide.with(itemView.getContext()).asBitmap().load(decorationsBean.picSrc).listener(
                    new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            applyDefaultImage(imageView);
                            // Returning true tells Glide the failure has been handled, so Glide
                            // does not apply its own failure handling to the target.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            int originalWidth = resource.getWidth();
                            int originalHeight = resource.getHeight();

                            int screenWidth = ScreenUtils.getScreenWidth();
                            // Integer math keeps the aspect ratio; for example, a 750×400 image on
                            // a 1080 px screen gives 1080*400/750 = 576 px. Multiplying first
                            // keeps the ratio from truncating to zero.
                            int targetHeight = screenWidth * originalHeight / originalWidth;

                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = targetHeight;
                            layoutParams.width = screenWidth;

                            imageView.setImageBitmap(resource);
                            // Returning true stops Glide from setting the resource on the target
                            // itself, since the bitmap was already set above.
                            return true;
                        }
                    }
            ).into(imageView);
        } else {
            applyDefaultImage(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a jumpType, a tap does nothing beyond the instrumentation calls.
                if (decorationsBean != null && !TextUtils.isEmpty(decorationsBean.jumpType)) {
                    UrlRouter.navigate(itemView.getContext(), decorationsBean.jumpType, decorationsBean.jumpParam, decorationsBean.words);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sizes the view to the full screen width at a fixed 0.376 height ratio, rounded; for example,
     * 1080 px gives round(406.08) = 406 px. It then shows the bundled banner background. bind
     * calls it both for an empty picSrc and for a failed load.
     */
    public static void applyDefaultImage(ImageView imageView) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int height = Math.round(screenWidth * 0.376F);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = screenWidth;
        imageView.setImageResource(R.drawable.app_index_banner2_bg);
    }
}
