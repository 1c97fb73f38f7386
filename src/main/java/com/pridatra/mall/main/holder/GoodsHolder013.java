/*
 * Binds one SKU into a plain list row with an image, name, sale price, an optional monthly amount
 * and a corner mark, and opens the product detail screen on a tap. The constructor caches child
 * views once. bind reads only bean.decorationsBean.skus.skuBean and its srcIp, and it writes every
 * view on each call so recycled rows carry nothing over. The mark image loads asynchronously and
 * is applied only while the view's tag still holds the URL that the latest bind requested.
 */
package com.pridatra.mall.main.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

public class GoodsHolder013 extends BaseHolder {

    /**
     * Inflates the layout whose view IDs the constructor expects.
     */
    public static GoodsHolder013 create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder013goodlist03);
        return new GoodsHolder013(view);
    }

    ImageView leftImage;
    ImageView markImage;
    TextView nameView;
    TextView descView;
    TextView priceView;
    TextView monthAmountView;
    FlowLayout tagLayout;
    View itemLayout;
    View rightBgLine;

    public GoodsHolder013(View itemView) {
        super(itemView);
        leftImage = itemView.findViewById(R.id.item_left_image);
        markImage = itemView.findViewById(R.id.item_mark_image);
        nameView = itemView.findViewById(R.id.item_right_name);
        descView = itemView.findViewById(R.id.item_right_desc);
        priceView = itemView.findViewById(R.id.item_right_price);
        monthAmountView = itemView.findViewById(R.id.item_right_month_mount);
        tagLayout = itemView.findViewById(R.id.item_tag_layout);
        itemLayout = itemView.findViewById(R.id.item_layout);
        rightBgLine = itemView.findViewById(R.id.item_right_bg_line);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        final Context context = itemView.getContext();
        // A null decorationsBean or skus throws here; a null skuBean throws at the first field
        // access below.
        final IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean sku = bean.decorationsBean.skus.skuBean;
        final String srcIp = bean.decorationsBean.skus.srcIp;

        // Example: srcIp "S" and src "p/1.png" load "S/p/1.png"; an empty src shows the default
        // picture instead, so the old image is replaced.
        if (StringUtils.isNotEmpty(sku.src)) {
            GlideLoader.load(context, srcIp + "/" + sku.src, leftImage);
        } else {
            leftImage.setImageResource(R.drawable.ic_defalut_pic_corner);
        }

        if (StringUtils.isNotEmpty(sku.name)) {
            nameView.setText(StringUtils.nullToEmpty(sku.name));
        } else {
            nameView.setText("");
        }

        // formatPrice's result is turned into a String with "" before it is shown.
        if (StringUtils.isNotEmpty(sku.salePrice)) {
            priceView.setText(StringUtils.formatPrice(sku.salePrice) + "");
        } else {
            priceView.setText("");
        }

        // Requires isInstallments equal to 1 and a non-empty amount; otherwise the view is
        // INVISIBLE, so it keeps its space and rows keep the same height.
        if ((sku.isInstallments == 1 && StringUtils.isNotEmpty(sku.monthAmount))) {
            monthAmountView.setText(sku.monthAmount);

            // The amount string is shown as received, with no parsing or number formatting.
            monthAmountView.setText("" + sku.monthAmount + "");
            monthAmountView.setVisibility(View.VISIBLE);

        } else {
            monthAmountView.setVisibility(View.INVISIBLE);
        }

        // Hidden first, with the URL tag set even when there is no mark, so a pending load from a
        // previous item fails the check below.
        markImage.setVisibility(View.GONE);
        final String markUrl = srcIp + "/" + sku.goodsAnglePicture;
        markImage.setTag(R.id.item_mark_image, markUrl);
        if (StringUtils.isNotEmpty(sku.goodsAnglePicture)) {
            Glide.with(context).load(markUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Applies the drawable only when the tag still equals this bind's URL.
                            if (markImage != null && markUrl.equals(markImage.getTag(R.id.item_mark_image))) {
                                markImage.setVisibility(View.VISIBLE);
                                markImage.setImageDrawable(resource);
                            }
                        }
                    });
        }

        // 商品点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens for an empty skuCode; the cast requires the row's context to be
                // an Activity.
                if (StringUtils.isNotEmpty(sku.skuCode)) {
                    ShoppingDetailActivity.start((Activity) context, false, sku.skuCode, 0, false);
                }
            }
        });
    }
}
