/*
 * Shows a page module as an auto-playing image carousel with rounded corners, whose height follows
 * the screen width. bind either fills the Banner widget from the module's decorations or hides it.
 * Each slide's click is routed through UrlRouter using the decoration at the same index, so the
 * image list and the click lookup both depend on the decorations keeping one order.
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
import com.pridatra.mall.utils.RoundedCornersTransform;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.widget.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页033轮播图
 */
public class BannerHolder2 extends BaseHolder {
    Banner banner;

    public static BannerHolder2 create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder033banner02);
        return new BannerHolder2(view);
    }

    public BannerHolder2(View itemView) {
        super(itemView);
        this.banner = (com.pridatra.mall.widget.Banner) itemView.findViewById(R.id.banner);
        // Horizontal padding is a fixed 15dp on each side, while top and bottom use the shared
        // default margin.
        itemView.setPadding(ScreenUtils.dp2px(15.0F),HolderUtils.getDefaultMargin(),ScreenUtils.dp2px(15.0F),HolderUtils.getDefaultMargin());
    }

    @Override
    public void bind(final IndexResponseNew.NormalBean bean) {

        // A null bean or an empty decorations list hides the banner with GONE, so it takes no
        // space in the list.
        if (bean != null && !AppUtils.isEmpty(bean.decorations)) {
            banner.setVisibility(View.VISIBLE);
            final int screenWidth = ScreenUtils.getScreenWidth();
            // Height is the screen width divided by a fixed ratio and then truncated; for example,
            // 1080 px / 2.8846154 ≈ 374.4, which gives 374 px.
            int height = (int) (screenWidth / 2.8846154F);
            banner.getLayoutParams().height = height;
            banner.setImageLoader(new Banner.ImageLoader() {
                @Override
                public void loadImage(String path, ImageView imageView) {
                    GlideLoader.loadWithTransform(banner.getContext(), path, imageView, new RoundedCornersTransform(banner.getContext(),10));
                }
            });
            List<String> images = new ArrayList<>();
            for (IndexResponseNew.NormalBean.DecorationsBean item : bean.decorations) {
                images.add(item.picSrc);
            }
            banner.setOnBannerListener(new com.pridatra.mall.widget.Banner.OnBannerListener() {
                @Override
                public void onBannerClick(int position) {
                    // position indexes bean.decorations directly, which matches because images was
                    // built from that same list in the same order.
                    IndexResponseNew.NormalBean.DecorationsBean decorationsBean = bean.decorations.get(position);
                    UrlRouter.navigate(banner.getContext(), decorationsBean.jumpType, decorationsBean.jumpParam,decorationsBean.words);
                }
            });
            // Slides change every 3000 ms.
            banner.setImages(images).setDelayTime(3000).setAutoPlay(true).start();
            banner.start();
        }else{
            banner.setVisibility(View.GONE);
        }
    }
}
