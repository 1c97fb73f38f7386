/*
 * Full-width image carousel row of the home list. bind hides the row when there are no
 * decorations; otherwise it sizes the height from the screen width, loads each decoration's picSrc
 * through Glide, and routes clicks by index back to the matching decoration's jump data.
 */
package com.pridatra.mall.main.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.widget.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * banner holder
 */
public class BannerHolder extends BaseHolder {

    Banner banner;

    public static BannerHolder create(ViewGroup parent) {
        View v = HolderUtils.inflateView(parent, R.layout.main_holder001banner01);
        return new BannerHolder(v);
    }

    public BannerHolder(View itemView) {
        super(itemView);
        // The inflated layout's root is the Banner itself, so itemView is cast directly.
        banner = (Banner) itemView;
    }


    @Override
    public void bind(final IndexResponseNew.NormalBean normalBean) {
        if (normalBean == null || AppUtils.isEmpty(normalBean.decorations)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Height is the screen width divided by 1.8292683. Example: width 1080 gives 1080 /
        // 1.8292683 ≈ 590.4, truncated to 590 px.
        int height = (int) ((float) ScreenUtils.getScreenWidth() / 1.8292683f);
        banner.getLayoutParams().height = height;
        banner.setImageLoader(new Banner.ImageLoader() {
            @Override
            public void loadImage(String url, ImageView imageView) {
                GlideLoader.load(imageView.getContext(), url, imageView);
            }
        });

        List<String> imageUrls = new ArrayList<>();
        // URLs are added in decoration order, so the banner index passed to onBannerClick points
        // at the same decoration.
        for (IndexResponseNew.NormalBean.DecorationsBean bean : normalBean.decorations) {
            imageUrls.add(bean.picSrc);
        }
        banner.setOnBannerListener(new Banner.OnBannerListener() {
            @Override
            public void onBannerClick(int index) {
                IndexResponseNew.NormalBean.DecorationsBean bean = normalBean.decorations.get(index);
                UrlRouter.navigate(banner.getContext(), bean.jumpType, bean.jumpParam, bean.words);
            }
        });
        // Slides advance every 3000 ms with autoplay on.
        banner.setImages(imageUrls)
                .setDelayTime(3000)
                .setAutoPlay(true).start();
        banner.start();
    }
}
