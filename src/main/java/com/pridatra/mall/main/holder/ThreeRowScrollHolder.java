/*
 * Binds a header image and a horizontal product strip taken only from the bean's first decoration.
 * The strip holds that decoration's SKUs plus a trailing "more" cell when searchMore is non-empty,
 * with cells sized so three and a half fit on screen. A header tap records an analytics variable
 * and navigates through UrlRouter. A product tap opens the detail screen, and the "more" cell
 * navigates with its tag.
 */
package com.pridatra.mall.main.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeRowScrollHolder extends TabHolder2 {
    public static ThreeRowScrollHolder create(ViewGroup parent) {
        View convertView = HolderUtils.inflateView(parent, R.layout.main_holder_base_horizontal_scroll);
        return new ThreeRowScrollHolder(convertView);
    }

    public ThreeRowScrollHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        Context context = itemView.getContext();
        // Only decorations.get(0) is read anywhere in bind, so bind needs at least one decoration
        // and ignores the rest.
        String imageSrc = bean.decorations.get(0).skus.srcIp;
        final List<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean> resultList = new ArrayList<>();
        // The list is filled before the adapter is created and is not changed after bind, unlike
        // the tabbed strip.
        resultList.addAll(bean.decorations.get(0).skus.resultList);
        AppLogger.debug(bean.decorations.get(0).searchMore + "--->");
        // The extra item carries only a tag; convert treats a non-empty tag as the "more" cell
        // instead of a product.
        if (StringUtils.isNotEmpty(bean.decorations.get(0).searchMore)) {
            IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean moreItem = new IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean();
            moreItem.tag = bean.decorations.get(0).searchMore;
            resultList.add(moreItem);
        }

        // The header image is loaded and given a click target only when picSrc is non-empty;
        // otherwise the image view is not touched.
        if (StringUtils.isNotEmpty(bean.decorations.get(0).picSrc)) {
            GlideLoader.load(context, bean.decorations.get(0).picSrc, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    GrowingIO.getInstance().setEvar("首页三行以上", bean.decorations.get(0).jumpType);
                    UrlRouter.navigate(context, bean.decorations.get(0).jumpType, bean.decorations.get(0).jumpParam, bean.decorations.get(0).words);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final Context finalContext = context;
        // A new adapter over the list is built on every bind and replaces whatever adapter the
        // strip had before.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean>(context, R.layout.holder_layout_shopping_item_n, resultList) {
            @Override
            protected void convert(BaseViewHolder holder, final IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean skuBean, int position) {
                // Null entries are collapsed to zero width and get no further binding.
                if (skuBean == null) {
                    holder.getConvertView().getLayoutParams().width = 0;
                    return;
                } else {
                    // Each cell is a screen width divided by 3.5, for example 1080 px gives 308
                    // px.
                    int itemWidth = (int) (ScreenUtils.getScreenWidth() * 1.0 / 3.5);
                    ViewGroup.LayoutParams rootParams = holder.getConvertView().getLayoutParams();
                    rootParams.width = itemWidth;

                }
                // Hiding and tagging the corner mark before the load lets the callback below show
                // the image only on a view still bound to this URL.
                holder.setVisible(R.id.item_mark_image, false);
                final String markUrl = imageSrc + "/" + skuBean.goodsAnglePicture;
                holder.getView(R.id.item_mark_image).setTag(R.id.item_mark_image, markUrl);
                // Only the more button is visible for the synthetic cell, and it navigates with
                // the tag as the jump parameter.
                if (StringUtils.isNotEmpty(skuBean.tag)) {
                    holder.setVisible(R.id.iv_category_more, true);
                    holder.setVisible(R.id.item_layout, false);
                    holder.setOnClickListener(R.id.iv_category_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            GrowingIO.getInstance().setEvar("", skuBean.tag);
                            UrlRouter.navigate(finalContext, "", skuBean.tag, "");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    holder.setVisible(R.id.iv_category_more, false);
                    holder.setVisible(R.id.item_layout, true);

                    holder.setText(R.id.item_right_name, StringUtils.ellipsize(skuBean.name));
                    holder.setText(R.id.item_right_price, "" + StringUtils.formatPrice(skuBean.salePrice));

                    TextView textView = (TextView) holder.getView(R.id.item_right_month_mount);
                    // The monthly amount shows only for installment items (isInstallments 1) with
                    // a non-empty amount; INVISIBLE keeps the row height the same across cells.
                    if (skuBean.isInstallments == 1 && StringUtils.isNotEmpty(skuBean.monthAmount)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("" + skuBean.monthAmount + "");
                    } else
                        textView.setVisibility(View.INVISIBLE);
                    ImageView imageView = (ImageView) holder.getView(R.id.item_left_image);
                    GlideLoader.load(finalContext, imageSrc + "/" + skuBean.src, imageView);
                    holder.setVisible(R.id.item_mark_image, false);
                    if (StringUtils.isNotEmpty(skuBean.goodsAnglePicture)) {
                        Glide.with(finalContext).load(markUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ImageView cornerImge = (ImageView) holder.getView(R.id.item_mark_image);
                                if (cornerImge != null && markUrl.equals(cornerImge.getTag(R.id.item_mark_image))) {
                                    cornerImge.setVisibility(View.VISIBLE);
                                    cornerImge.setImageDrawable(resource);
                                }
                            }
                        });
                    }
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The context is cast to Activity, so this row must be inflated in an
                            // Activity's context.
                            ShoppingDetailActivity.start((Activity) finalContext, false, skuBean.skuCode, 0, false);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }


            }
        };
        recyclerView.setAdapter(adapter);
    }


}
