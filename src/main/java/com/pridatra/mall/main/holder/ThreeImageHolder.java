/*
 * Shows three pictures, a left one and a stacked top and bottom pair, taken from decorations 0, 1
 * and 2 of a module. A slot loads only when its decoration exists and has a non-empty picSrc. That
 * slot then gets a tap that routes through UrlRouter with the decoration's jump data. Empty words
 * fall back to the app name as the title passed to the router.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

/**
 * 首页模块034三图
 */
public class ThreeImageHolder extends BaseHolder {
    ImageView leftImage;
    ImageView topImage;
    ImageView bottomImage;

    public static ThreeImageHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder034cell_style6);
        return new ThreeImageHolder(view);
    }

    public ThreeImageHolder(View itemView) {
        super(itemView);

        // Top padding is zero, while the sides get 15dp and the bottom gets the default margin.
        itemView.setPadding(ScreenUtils.dp2px(15.0F),0,ScreenUtils.dp2px(15.0F),HolderUtils.getDefaultMargin());

        this.leftImage = (ImageView) itemView.findViewById(R.id.iv_left);
        this.topImage = (ImageView) itemView.findViewById(R.id.iv_top);
        this.bottomImage = (ImageView) itemView.findViewById(R.id.iv_bottom);
    }
    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        final Context context = itemView.getContext();
        // The list is held in a final local so the click listeners can read its entries by index
        // at tap time.
        final List<IndexResponseNew.NormalBean.DecorationsBean> decorations = bean.decorations;
        // The left slot is checked without a size test, so decorations must hold at least one
        // entry; get(0) on an empty list throws.
        if (decorations.get(0) != null &&  StringUtils.isNotEmpty(decorations.get(0).picSrc)) {
            GlideLoader.load(context, decorations.get(0).picSrc, leftImage);
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A null or empty words is replaced by the app_name string, so the router
                    // always receives a title.
                    UrlRouter.navigate(context, decorations.get(0).jumpType, decorations.get(0).jumpParam, TextUtils.isEmpty(decorations.get(0).words) ? context.getString(R.string.app_name) : decorations.get(0).words);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The size checks let a module with one or two decorations bind without error; for
        // example, two entries fill the left and top slots and skip the bottom.
        if (decorations.size() > 1 && decorations.get(1) != null && StringUtils.isNotEmpty(decorations.get(1).picSrc)) {
            GlideLoader.load(context, decorations.get(1).picSrc, topImage);
            topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    UrlRouter.navigate(context, decorations.get(1).jumpType, decorations.get(1).jumpParam, TextUtils.isEmpty(decorations.get(1).words) ? context.getString(R.string.app_name) : decorations.get(1).words);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        if (decorations.size() > 2 && decorations.get(2) != null && StringUtils.isNotEmpty(decorations.get(2).picSrc)) {
            GlideLoader.load(context, decorations.get(2).picSrc, bottomImage);
            bottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    UrlRouter.navigate(context, decorations.get(2).jumpType, decorations.get(2).jumpParam, TextUtils.isEmpty(decorations.get(2).words) ? context.getString(R.string.app_name) : decorations.get(2).words);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
