/*
 * Binds each GoodsBean into a product row. A tap opens ShoppingDetailActivity. The row shows an
 * image, name, keywords, an optional monthly installment line, a sale price and a tag strip built
 * from the item's flags and coupons. An optional corner mark is loaded asynchronously and guarded
 * against recycled rows. VIP price and tips are shown when present. When an activity price is
 * present, it takes over the price line and the sale price is struck through instead. Image URLs
 * are formed as imageBaseUrl + "/" + path, so setImageBaseUrl must be called before rows are
 * bound.
 */
package com.pridatra.mall.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.GoodsSearchResponse;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * desc   :商品列表Adapter
 */
public class ShoppingListAdapter extends BaseListAdapter<GoodsSearchResponse.GoodsBean> {

    /**
     * The same list is handed to the base adapter. It is kept here only to find the last row for
     * the divider.
     */
    private List<GoodsSearchResponse.GoodsBean> goods;
    private Context context;
    /**
     * Starts empty, so a row bound before setImageBaseUrl gets URLs such as "/" + path, with no
     * host.
     */
    private String imageBaseUrl = "";

    public ShoppingListAdapter(Context context, List goods) {
        super(context, R.layout.adapter_shopping_list_item, goods);
        this.goods = goods;
        this.context = context;
    }

    /**
     * This affects only rows bound afterwards. Rows already on screen keep the URLs they were
     * built with.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsSearchResponse.GoodsBean item, final int position) {

        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The context is cast to Activity, so the adapter must be created from an
                // Activity.
                ShoppingDetailActivity.start((Activity) context, item.hasShowMonthAmount(), item.skuCode, 0,false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ImageView imageView = holder.getView(R.id.item_left_image);
        ImageUtils.displayImageWithPlaceholder(imageBaseUrl + "/" + item.src, R.drawable.default_img_240_240, imageView);

        holder.setText(R.id.item_right_name, StringUtils.emptyIfNull(item.name));
        holder.setText(R.id.item_right_desc, StringUtils.emptyIfNull(item.keywords));

        // 月供
        TextView monthAmountTextView = holder.getView(R.id.item_right_month_mount);
        // Requires both isInstallments == 1 and a non-empty monthAmount. The hidden state is
        // INVISIBLE rather than GONE, so the line keeps its space and rows stay aligned.
        if (1 == item.isInstallments && StringUtils.isNotEmpty(item.monthAmount)) {
            String monthAmount = item.monthAmount;
            // Formats the amount between the "月供: ¥" prefix and the "起" suffix, using sizes 17 and
            // 13 and two colors.
            AppUtils.setPriceText(monthAmountTextView, "月供: ¥", monthAmount, "起",
                    17, 13, R.color.color_f04042, R.color.color_999999);
            monthAmountTextView.setVisibility(View.VISIBLE);
        } else {
            monthAmountTextView.setVisibility(View.INVISIBLE);
        }

        // 售价
        holder.setText(R.id.item_right_price, "售价: ¥" + StringUtils.formatPrice(item.salePrice));

        // 标签
        FlowLayout labelLayout = holder.getView(R.id.item_tag_layout);
        // The holder is recycled, so earlier tags are cleared; otherwise tags from previous items
        // would pile up.
        labelLayout.removeAllViews();

        // Tags appear in a fixed order: 自营, 二手, 免息, then one tag for each coupon name in list
        // order.
        if (item.hasSelfPro()) {
            TextView textView = new TextView(context);
            textView.setText("自营");
            textView.setBackgroundResource(R.drawable.shape_red_frame);
            StringUtils.applyTagStyle(context, textView);
            labelLayout.addView(textView);
        }

        if (item.hasSecondhand()) {
            TextView textView = new TextView(context);
            textView.setText("二手");
            textView.setBackgroundResource(R.drawable.shape_red_frame_shopping_list);
            StringUtils.applyTagStyle(context, textView);
            labelLayout.addView(textView);
        }

        if (item.hasPromotion()) {
            TextView textView = new TextView(context);
            textView.setText("免息");
            textView.setBackgroundResource(R.drawable.shape_red_frame_shopping_list);
            StringUtils.applyTagStyle(context, textView);
            labelLayout.addView(textView);
        }

        List<String> couponNameList = item.coupons;
        if (!AppUtils.isEmpty(couponNameList)) {
            for (String couponNameLabel : couponNameList) {
                TextView textView = new TextView(context);
                textView.setText(couponNameLabel);
                textView.setBackgroundResource(R.drawable.shape_red_frame_shopping_list);
                StringUtils.applyTagStyle(context, textView);
                labelLayout.addView(textView);
            }
        }

        //角标
        ImageView markImage = holder.getView(R.id.item_mark_image);
        // The mark is hidden first and becomes visible only after its image finishes loading.
        markImage.setVisibility(View.GONE);
        final String markUrl = imageBaseUrl + "/" + item.goodsAnglePicture;
        // The URL is stored in the view's tag under its own id. A rebind replaces the tag, so a
        // late result from an earlier load fails the check below and is dropped.
        markImage.setTag(R.id.item_mark_image, markUrl);

        // When goodsAnglePicture is empty, no load is started. The tag was still overwritten,
        // though, so any pending load for the previous item cannot show its image here.
        if (StringUtils.isNotEmpty(item.goodsAnglePicture)) {

            Glide.with(this.context)
                    .load(markUrl)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (markImage != null && markUrl.equals(markImage.getTag(R.id.item_mark_image))) {
                                markImage.setVisibility(View.VISIBLE);
                                markImage.setImageDrawable(resource);
                            }
                        }
                    });
        }


        TextView tvVipPrice = holder.getView(R.id.tv_vip_price);
        TextView tvVipTips = holder.getView(R.id.tv_vip_tips);

        // An empty or null vipPrice hides the view entirely. Otherwise the value is shown as
        // given, with a "¥" prefix.
        if (TextUtils.isEmpty(item.vipPrice)) {
            tvVipPrice.setVisibility(View.GONE);
        } else {
            tvVipPrice.setVisibility(View.VISIBLE);
            tvVipPrice.setText("¥" + item.vipPrice);
        }

        if (TextUtils.isEmpty(item.vipTitle)) {
            tvVipTips.setVisibility(View.GONE);
        } else {
            tvVipTips.setVisibility(View.VISIBLE);
            tvVipTips.setText(item.vipTitle);
        }


        // 活动价
        TextView activityPrice = holder.getView(R.id.tv_activity_price);
        // Example: with salePrice 100 and activityPrice 80, this view shows the formatted 100
        // struck through, and the main line becomes "售价: ¥" plus the formatted 80.
        if (TextUtils.isEmpty(item.activityPrice)) {
            activityPrice.setVisibility(View.GONE);
        } else {
            activityPrice.setVisibility(View.VISIBLE);
            activityPrice.setText("¥" + StringUtils.formatPrice(item.salePrice));
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is turned back on in the next line.
            activityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线;
            activityPrice.getPaint().setAntiAlias(true);//抗锯齿


            holder.setText(R.id.item_right_price, "售价: ¥" + StringUtils.formatPrice(item.activityPrice));
            // The VIP views are made INVISIBLE, overriding the visibility set above while keeping
            // their space in the layout.
            tvVipPrice.setVisibility(View.INVISIBLE);
            tvVipTips.setVisibility(View.INVISIBLE);
        }

        // The divider is hidden only on the last row, by comparing position with goods.size() - 1.
        holder.setVisible(R.id.item_right_bg_line, position == goods.size() - 1 ? false : true);
    }

}
