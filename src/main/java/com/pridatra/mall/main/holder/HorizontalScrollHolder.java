/*
 * Renders a module's first decoration as a horizontally scrolling row of product cards, followed
 * by one trailing "more" card. bind copies the decoration's SKU results into a fresh list, appends
 * a marker bean whose tag is set, and hands the list to a newly built BaseRecyclerAdapter. convert
 * then uses the tag to tell the marker apart from real products. A product tap navigates with the
 * decoration's jumpParam plus the SKU code, while a marker tap uses jumpParam alone. The image and
 * recyclerView fields and the bind contract come from TabHolder2.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品横向滑动展示
 */
public class HorizontalScrollHolder extends TabHolder2 {
    public static HorizontalScrollHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder_base_horizontal_scroll);
        return new HorizontalScrollHolder(view);
    }
    public HorizontalScrollHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final IndexResponseNew.NormalBean bean) {
        final Context context = itemView.getContext();
        // 最右边显示更多

        final List<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean> list = new ArrayList<>();

        // Only decorations.get(0) is read, so the module must carry at least one decoration with
        // non-null skus and resultList. srcIp is captured once and used as the image prefix for
        // every card.
        final String srcIp = bean.decorations.get(0).skus.srcIp;
        list.addAll(bean.decorations.get(0).skus.resultList);
        AppLogger.debug(bean.decorations.get(0).searchMore+"--->");
        // The marker bean has no price or picture. Its non-empty tag is the only thing convert
        // checks, so real products must arrive with an empty tag.
        IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean morebean = new IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean();
        morebean.tag = "true";
        list.add(morebean);

        // 显示头部图片
        if (StringUtils.isNotEmpty(bean.decorations.get(0).picSrc)) {
            GlideLoader.load(context, bean.decorations.get(0).picSrc, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // A new horizontal LayoutManager and a new adapter are set on every bind, so a recycled
        // holder shows only the current bean's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        BaseRecyclerAdapter<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean> adapter = new BaseRecyclerAdapter<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean>(context, R.layout.main_holder_030, list) {
            @Override
            protected void convert(BaseViewHolder holder, final IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean item, int pos) {

                // A null entry collapses its cell to zero width instead of being drawn.
                if (item == null) {
                    holder.getView().getLayoutParams().width = 0;
                } else {

                    if (StringUtils.isNotEmpty(item.tag)) {
                        // The marker cell hides the price block and keeps only the image as its
                        // tap target.
                        holder.setVisible(R.id.rl_price, false);
                        holder.setOnClickListener(R.id.iv_commodity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                //list 集合最后一个模块
                                GrowingIO.getInstance().setEvar("首页栏目三条类目",bean.decorations.get(0).jumpType);
                                UrlRouter.navigate(itemView.getContext(), bean.decorations.get(0).jumpType, bean.decorations.get(0).jumpParam,bean.decorations.get(0).words);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else {

                        holder.setVisible(R.id.rl_price, true);
                        holder.setText(R.id.tv_activity_price, "" + StringUtils.formatPrice(item.activityPrice));
                        holder.setText(R.id.tv_sale_price, "" + StringUtils.formatPrice(item.salePrice));
                        TextView tvSalePrice = (TextView) holder.getView(R.id.tv_sale_price);
                        // The sale price is drawn struck through, next to the activity price.
                        tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        ImageView imageView = (ImageView) holder.getView(R.id.iv_commodity);
                        // The image path is srcIp and item.src joined by one slash; for example,
                        // srcIp "A" and src "b.jpg" give "A/b.jpg".
                        GlideLoader.load(context, srcIp + '/' + item.src, imageView);
                        // Before routing, each tap also writes the decoration's jumpType to a
                        // GrowingIO variable.
                        holder.setOnClickListener(R.id.iv_commodity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                GrowingIO.getInstance().setEvar("首页栏目三条类目",bean.decorations.get(0).jumpType);
                                // The SKU code is appended to jumpParam with no separator; for
                                // example, jumpParam "id=" and skuCode "123" give "id=123".
                                UrlRouter.navigate(itemView.getContext(), bean.decorations.get(0).jumpType, bean.decorations.get(0).jumpParam  + "" + item.skuCode,bean.decorations.get(0).words);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
