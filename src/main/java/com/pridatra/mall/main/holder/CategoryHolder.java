/*
 * Binds a horizontally scrolling row of category icons, one per decoration in the bean. Each bind
 * copies the decorations into a new list and installs a fresh layout manager and adapter, so
 * nothing from an earlier bind is kept. Each cell's width comes from the screen width and the item
 * count. Each tap sets an analytics variable and navigates through UrlRouter with the decoration's
 * jump type, parameters and words.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryHolder extends TabHolder2 {

    public static CategoryHolder create(ViewGroup parent) {
        View convertView = HolderUtils.inflateView(parent, R.layout.main_holder_base_horizontal_scroll);
        return new CategoryHolder(convertView);
    }

    public CategoryHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        Context context = itemView.getContext();
        // The decorations are copied into a new list, so later changes to bean.decorations do not
        // reach the adapter; a null decorations list makes addAll throw.
        final List<IndexResponseNew.NormalBean.DecorationsBean> normalBean = new ArrayList<>();
        normalBean.addAll(bean.decorations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(new BaseRecyclerAdapter<IndexResponseNew.NormalBean.DecorationsBean>(context, R.layout.holder_layout_category, normalBean) {
            @Override
            protected void convert(final BaseViewHolder holder, final IndexResponseNew.NormalBean.DecorationsBean decorations, int position) {
                // With up to five items the screen is split evenly, for example 1080 / 4 = 270 px
                // each. With six or more each cell is 1080 / 4.5 = 240 px, so four and a half
                // cells are visible. convert only runs when the count is at least one, so the
                // division never sees zero.
                int s = getItemCount();
                if(s<=5) {
                    holder.getConvertView().getLayoutParams().width = ScreenUtils.getScreenWidth() / s;
                }else{
                    ViewGroup.LayoutParams rootParams = holder.getConvertView().getLayoutParams();
                    rootParams.width =  (int)(ScreenUtils.getScreenWidth() * 1.0 / 4.5);
                }
                ImageView layerImage = (ImageView) holder.getView(R.id.holder_image);
                // Only a row of exactly four items resizes the icon, to a square of
                // ScreenUtils.scaleWidth(50f).
                if (s == 4) {
                    layerImage.getLayoutParams().height = ScreenUtils.scaleWidth(50f);
                    layerImage.getLayoutParams().width = ScreenUtils.scaleWidth(50f);
                }
                // An empty picture source sets the placeholder explicitly, so a recycled cell does
                // not keep the previous item's image.
                if (StringUtils.isNotEmpty(decorations.picSrc)) {
                    GlideLoader.load(context, decorations.picSrc, layerImage);
                } else {
                    layerImage.setImageResource(R.drawable.ic_defalut_pic_corner);
                }
                // An empty title is set to "" rather than skipped, for the same reason that
                // recycled cells must not show stale text.
                if (StringUtils.isNotEmpty(decorations.words))
                    holder.setText(R.id.holder_title, decorations.words);
                else
                    holder.setText(R.id.holder_title, "");
                holder.setOnClickListener(R.id.holder_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        GrowingIO.getInstance().setEvar("", decorations.jumpType);
                        UrlRouter.navigate(context, decorations.jumpType, decorations.jumpParam, decorations.words);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }
}
