/*
 * Binds one SKU into a list row variant that adds member-price text, a struck-through old price
 * and top and bottom dividers. The constructor caches views, gives the old-price text a
 * strike-through paint, and sets margins and name text sizing from HolderUtils screen scaling once
 * per inflated view. bind fills the image, name and price, builds a monthly-payment label with a
 * different text size for each segment, shows the top divider only for bean tags 0 and 1, and
 * loads the corner mark with a URL-tag check. An activity price then overrides the sale price and
 * hides the member views. A tap opens the product detail screen.
 */
package com.pridatra.mall.main.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.percent.PercentRelativeLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GoodsHolder012 extends BaseHolder {

    public static GoodsHolder012 create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder012goodlist02);
        return new GoodsHolder012(view);
    }

    ImageView leftImage;
    ImageView markImage;
    TextView nameView;
    TextView descView;
    TextView priceView;
    TextView monthAmountView;
    FlowLayout tagLayout;
    View itemLayout;
    View topDivider;
    View bottomDivider;
    PercentRelativeLayout percentContainer;
    LinearLayout container;
    TextView vipPriceView;
    TextView vipTipsView;
    TextView activityPriceView;
    RelativeLayout divider;

    public GoodsHolder012(View itemView) {
        super(itemView);
        leftImage = itemView.findViewById(R.id.item_left_image);
        markImage = itemView.findViewById(R.id.item_mark_image);
        nameView = itemView.findViewById(R.id.item_right_name);
        descView = itemView.findViewById(R.id.item_right_desc);
        priceView = itemView.findViewById(R.id.item_right_price);
        monthAmountView = itemView.findViewById(R.id.item_right_month_mount);
        tagLayout = itemView.findViewById(R.id.item_tag_layout);
        itemLayout = itemView.findViewById(R.id.item_layout);
        topDivider = itemView.findViewById(R.id.item_top_divider);
        bottomDivider = itemView.findViewById(R.id.item_bottom_divider);
        percentContainer = itemView.findViewById(R.id.prl_container);
        divider = itemView.findViewById(R.id.divider_oso);
        container = itemView.findViewById(R.id.holder012good_list_container);
        vipPriceView = itemView.findViewById(R.id.tv_vip_price);
        vipTipsView = itemView.findViewById(R.id.tv_vip_tips);
        activityPriceView = itemView.findViewById(R.id.tv_activity_price);
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // is switched back on right after.
        TextPaint paint = activityPriceView.getPaint();
        paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        // The cast assumes percentContainer's parent is a RelativeLayout; when the params are
        // null, the margin is not changed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) percentContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = HolderUtils.getDefaultMargin();
            percentContainer.setLayoutParams(layoutParams);
        }

        // 名称
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HolderUtils.scaleToScreen(26));
        // Text size and the extra line spacing are pixel values scaled from the design units 26
        // and 8, with a line-spacing multiplier of 1.
        nameView.setLineSpacing(HolderUtils.scaleToScreen(8), 1f);
        // The cast assumes the container's parent is a LinearLayout; its bottom margin becomes a
        // scaled 8.
        LinearLayout.LayoutParams berate = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (berate != null) {
            berate.bottomMargin = HolderUtils.scaleToScreen(8);
            container.setLayoutParams(berate);
        }
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        final Context context = itemView.getContext();
        final IndexResponseNew.NormalBean.DecorationsBean.SkusBean.ResultListBean sku = bean.decorationsBean.skus.skuBean;
        final String srcIp = bean.decorationsBean.skus.srcIp;

        // Each field is written in both branches so a recycled row carries nothing over from its
        // previous item.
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

        if (StringUtils.isNotEmpty(sku.salePrice)) {
            priceView.setText(StringUtils.formatPrice(sku.salePrice) + "");
        } else {
            priceView.setText("");
        }

        // The design sizes 20 and 28 are scaled to pixels: priceSize is used for the label prefix
        // and the decimals, priceYuanSize for the whole-number digits.
        int priceSize = 20;
        int priceYuanSize = 28;
        priceSize = HolderUtils.scaleToScreen(priceSize);
        priceYuanSize = HolderUtils.scaleToScreen(priceYuanSize);

        if ((sku.isInstallments == 1 && StringUtils.isNotEmpty(sku.monthAmount))) {
            // An amount that does not parse stays 0, which "#.00" formats as ".00", giving an
            // empty whole part.
            double valueDouble = 0;
            try {
                valueDouble = Double.parseDouble(sku.monthAmount);
            } catch (Exception e) {

            }
            // Locale.US symbols make the separator ".", which the indexOf split below relies on;
            // the pattern always gives two decimals, so 123.4 becomes "123.40".
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

            String showDouble = df.format(valueDouble);

            // Example: "123.40" splits into yuan "123" and jiao ".40".
            String yuan = showDouble.substring(0, showDouble.indexOf("."));
            String jiao = showDouble.substring(showDouble.indexOf("."), showDouble.length()) + "";

            // The fixed prefix is 5 characters long, which is why the spans are split at index 5.
            String text = "月供: ¥" + yuan + jiao;
            SpannableString ss = new SpannableString(text);
            //  字体大小（px）
            ss.setSpan(new AbsoluteSizeSpan(priceSize, false), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //  字体大小（px）
            ss.setSpan(new AbsoluteSizeSpan(priceYuanSize, false), 5, 5 + yuan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //  字体大小（px）
            ss.setSpan(new AbsoluteSizeSpan(priceSize, false), 5 + yuan.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For "123.40" the text is 11 characters: 0 to 5 at priceSize, 5 to 8 ("123") at
            // priceYuanSize, and 8 to 11 at priceSize.
            monthAmountView.setText(ss);
            monthAmountView.setVisibility(View.VISIBLE);
        } else {
            // Two spaces at priceYuanSize give the INVISIBLE view a line height matching the
            // larger digits, so this row lines up with rows that show an amount.
            monthAmountView.setText("  ");
            monthAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceYuanSize);
            monthAmountView.setVisibility(View.INVISIBLE);
        }

        // Only bean tags 0 and 1 show the top divider; every other value removes it with GONE,
        // while the bottom divider is shown on every bind.
        if (bean.tag == 0 || bean.tag == 1) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
        bottomDivider.setVisibility(View.VISIBLE);

        // The mark is hidden and its URL tag is set on each bind, so a late load from an earlier
        // item fails the tag check in the callback.
        markImage.setVisibility(View.GONE);
        final String markUrl = srcIp + "/" + sku.goodsAnglePicture;
        markImage.setTag(R.id.item_mark_image, markUrl);
        if (StringUtils.isNotEmpty(sku.goodsAnglePicture)) {
            Glide.with(context).load(markUrl)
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

        // Each member view shows only when its text is non-empty; TextUtils.isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(sku.vipPrice)) {
            vipPriceView.setVisibility(View.GONE);
        } else {
            vipPriceView.setVisibility(View.VISIBLE);
            vipPriceView.setText(sku.vipPrice + "");
        }

        if (TextUtils.isEmpty(sku.vipTitle)) {
            vipTipsView.setVisibility(View.GONE);
        } else {
            vipTipsView.setVisibility(View.VISIBLE);
            vipTipsView.setText(sku.vipTitle);
        }

        // This block must run after the member views are set: a non-empty activityPrice hides them
        // again, priceView shows the formatted activity price, and the struck-through view shows
        // the formatted sale price, so a sale price of 199 with an activity price of 149 shows 149
        // beside a struck-through 199.
        if (TextUtils.isEmpty(sku.activityPrice)) {
            activityPriceView.setVisibility(View.GONE);
        } else {
            vipTipsView.setVisibility(View.GONE);
            vipPriceView.setVisibility(View.GONE);
            activityPriceView.setVisibility(View.VISIBLE);
            priceView.setText(StringUtils.formatPrice(sku.activityPrice) + "");
            activityPriceView.setText(StringUtils.formatPrice(sku.salePrice) + "");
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
