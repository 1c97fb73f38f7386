/*
 * Full-width single image row. It loads decorationsBean.picSrc as a bitmap and, once loaded, sets
 * the view to the screen width with the height scaled to keep the bitmap's proportions. An empty
 * picSrc shows a default picture. A click always routes with the decoration's jump data.
 */
package com.pridatra.mall.main.holder;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

/**
 * plain image holder
 */
public class ImageHolder extends BaseHolder {

    ImageView image;

    public static ImageHolder create(ViewGroup parent) {
        View v = HolderUtils.inflateView(parent, R.layout.main_holder008tonglan);
        return new ImageHolder(v);
    }

    public ImageHolder(View itemView) {
        super(itemView);
        // The layout root is the ImageView itself.
        image = (ImageView) itemView;
    }


    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // decorationsBean must be non-null; the click listener also uses it when picSrc is empty.
        final IndexResponseNew.NormalBean.DecorationsBean decoration = bean.decorationsBean;
        if (StringUtils.isNotEmpty(decoration.picSrc)) {
            Glide.with(itemView.getContext()).asBitmap().load(decoration.picSrc).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    int bw = resource.getWidth();
                    int bh = resource.getHeight();
                    int screenWidth = ScreenUtils.getScreenWidth();
                    // Multiplies before dividing so integer division loses less. Example: a
                    // 750x300 bitmap on a 1080 screen gives 300 * 1080 / 750 = 432.
                    int newHeight = bh * screenWidth / bw;
                    ViewGroup.LayoutParams lp = image.getLayoutParams();
                    lp.height = newHeight;
                    lp.width = screenWidth;
                    image.setImageBitmap(resource);
                    // Returning false lets Glide also hand the bitmap to the target given to into.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(image);
        } else {
            image.setImageResource(R.drawable.ic_defalut_pic_corner);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.navigate(itemView.getContext(), decoration.jumpType, decoration.jumpParam, decoration.words);
            }
        });
    }
}
