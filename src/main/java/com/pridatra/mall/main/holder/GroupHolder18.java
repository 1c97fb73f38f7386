/*
 * Binds one index section as a horizontally scrolling strip of products with an optional banner
 * image. bind reads only the first entry of item.decorations: its resultList becomes the strip's
 * items, a non-empty searchMore becomes one extra trailing item that shows a "more" tile instead
 * of a product, and its picSrc and jump fields drive the banner. A new LinearLayoutManager and
 * BaseRecyclerAdapter are created on every bind, and the adapter's bindItem sizes each cell with
 * HolderUtils screen scaling before filling it. Taps on the banner and the more tile record a
 * GrowingIO variable and navigate through UrlRouter; taps on product cells open the product detail
 * screen.
 */
package com.pridatra.mall.main.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.collection.GrowingIO;
import com.pridatra.mall.R;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupHolder18 extends BaseHolder {

    public static GroupHolder18 create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder_18group_style2);
        return new GroupHolder18(view);
    }

    RecyclerView recyclerView;
    TabLayout tabLayout;
    ImageView imageView;

    public GroupHolder18(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.holder_recyclerview);
        tabLayout = itemView.findViewById(R.id.holder_tab_layout);
        imageView = itemView.findViewById(R.id.holder_image);
    }

    @Override
    public void bind(final IndexResponseNew.NormalBean item) {
        // Only decorations.get(0) is read, so an empty list throws IndexOutOfBoundsException;
        // adding "" turns a null srcIp into the text "null".
        final String srcIp = item.decorations.get(0).skus.srcIp + "";
        // The items are copied into a new list, so appending the more item leaves the response's
        // own resultList unchanged.
        List<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean> resultList = new ArrayList();
        resultList.addAll(item.decorations.get(0).skus.resultList);


        AppLogger.debug(item.decorations.get(0).searchMore + "--->");

        // The added item has only its tag set; bindItem treats any item with a non-empty tag as
        // the more tile, not as a product.
        if (StringUtils.isNotEmpty(item.decorations.get(0).searchMore)) {
            IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean bean
                    = new IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean();
            bean.tag = item.decorations.get(0).searchMore;
            resultList.add(bean);
        }


        // The banner loads and gets its click listener only when picSrc is non-empty.
        if (StringUtils.isNotEmpty(item.decorations.get(0).picSrc)) {
            GlideLoader.load(recyclerView.getContext(), item.decorations.get(0).picSrc, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a GrowingIO variable holding the section's jumpType, then navigates
                    // with jumpType, jumpParam and words.
                    GrowingIO.getInstance().setEvar("首页三行以上", item.decorations.get(0).jumpType);
                    UrlRouter.navigate(recyclerView.getContext(), item.decorations.get(0).jumpType,
                            item.decorations.get(0).jumpParam,  item.decorations.get(0).words);
                }
            });
        }

        // A new layout manager and adapter are set on every bind, so the strip shows the current
        // resultList from its first item after each rebind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        recyclerView.setAdapter(new BaseRecyclerAdapter<IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean>(recyclerView.getContext(),
                R.layout.holder_layout_shopping_item_18, resultList) {

            @Override
            protected void bindItem(final BaseViewHolder holder, final IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean sku, int position) {
                // A null item gets a zero-width cell and is skipped, so it takes up no space in
                // the strip.
                if (sku == null) {
                    holder.getConvertView().getLayoutParams().width = 0;
                    return;
                }

                View itemLayout = holder.getView(R.id.item_layout);
                View categoryBg = holder.getView(R.id.iv_category_more);
                View fl_container = holder.getView(R.id.fl_container);
                TextView name = holder.getView(R.id.item_right_name);
                TextView price = holder.getView(R.id.item_right_price);
                TextView monthAmount = holder.getView(R.id.item_right_month_mount);
                ImageView image = holder.getView(R.id.item_left_image);

                //容器
                fl_container.setPadding(HolderUtils.scaleToScreen(23),
                        HolderUtils.getDefaultMargin(),
                        HolderUtils.scaleToScreen(12),
                        HolderUtils.getDefaultMargin());
                // Padding, text sizes and image size are reapplied on every bindItem as pixel
                // values scaled from design units, because the cell layout's own dimensions are
                // not used.
                name.setPadding(0, HolderUtils.scaleToScreen(14), 0, HolderUtils.scaleToScreen(3));

                //月供
                LinearLayout.LayoutParams monthAmountParam = (LinearLayout.LayoutParams) monthAmount.getLayoutParams();
                // The cast assumes the monthly view sits in a LinearLayout; when the params are
                // null, the margin is left as it is.
                if (monthAmountParam != null) {
                    monthAmountParam.topMargin=HolderUtils.scaleToScreen(3);
                    monthAmount.setLayoutParams(monthAmountParam);
                }

                //名字
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, HolderUtils.scaleToScreen(24));
                //价格
                price.setTextSize(TypedValue.COMPLEX_UNIT_PX, HolderUtils.scaleToScreen(20));
                //月供
                monthAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, HolderUtils.scaleToScreen(24));

                //图片
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                // The image becomes a square scaleToScreen(196) pixels wide, with a scaled 12 of
                // padding on each side.
                if (imgParams != null) {
                    imgParams.width = HolderUtils.scaleToScreen(196);
                    imgParams.height = HolderUtils.scaleToScreen(196);
                    image.setPadding(HolderUtils.scaleToScreen(12), HolderUtils.scaleToScreen(12), HolderUtils.scaleToScreen(12), HolderUtils.scaleToScreen(12));
                    image.setLayoutParams(imgParams);
                }



                // The mark is hidden and its tag is set before the branch, so the more tile also
                // clears any mark left from the cell's previous item.
                holder.setVisible(R.id.item_mark_image, false);
                final String markUrl = srcIp + "/" + sku.goodsAnglePicture;
                holder.getView(R.id.item_mark_image).setTag(R.id.item_mark_image, markUrl);
                // For the more tile, the product layout goes INVISIBLE so the cell keeps its size,
                // and a tap passes the tag as the jump parameter to UrlRouter with an empty jump
                // type.
                if (StringUtils.isNotEmpty(sku.tag)) {
                    //更多分类
                    categoryBg.setVisibility(View.VISIBLE);
                    itemLayout.setVisibility(View.INVISIBLE);
                    holder.setOnClickListener(R.id.iv_category_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GrowingIO.getInstance().setEvar("", sku.tag);
                            UrlRouter.navigate(recyclerView.getContext(), "", sku.tag, "");
                        }
                    });
                } else {
                    categoryBg.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.VISIBLE);

                    // For a product cell, every shown field is written, so a recycled cell shows
                    // nothing from its previous item.
                    name.setText(sku.name);
                    price.setText(StringUtils.formatPrice(sku.salePrice) + "");
                    // The monthly amount shows only for isInstallments equal to 1 and a non-empty
                    // amount; otherwise it is INVISIBLE so every cell keeps the same height.
                    if (sku.isInstallments == 1 && StringUtils.isNotEmpty(sku.monthAmount)) {
                        monthAmount.setVisibility(View.VISIBLE);

                        monthAmount.setText("" + sku.monthAmount + "");

                    } else {
                        monthAmount.setVisibility(View.INVISIBLE);
                    }
                    GlideLoader.load(recyclerView.getContext(), srcIp + "/" + sku.src, image);

                    holder.setVisible(R.id.item_mark_image, false);
                    if (StringUtils.isNotEmpty(sku.goodsAnglePicture)) {
                        Glide.with(recyclerView.getContext()).load(markUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // The view is fetched again from the holder and checked
                                        // against its tag, so a cell rebound to another item
                                        // before the load ends keeps its new state.
                                        ImageView markImage = holder.getView(R.id.item_mark_image);
                                        if (markImage != null && markUrl.equals(markImage.getTag(R.id.item_mark_image))) {
                                            markImage.setVisibility(View.VISIBLE);
                                            markImage.setImageDrawable(resource);
                                        }
                                    }
                                });
                    }

                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Casts the list's context to Activity, so the strip must be hosted in
                            // an Activity.
                            ShoppingDetailActivity.start((Activity) recyclerView.getContext(), false, sku.skuCode, 0, false);

                        }
                    });
                }
            }
        });

    }

}
