/*
 * Binds saved goods to list rows and relays user actions out of the adapter. Each bind rebuilds
 * the row's tag strip, greys out invalid items, loads a thumbnail, restores checkbox visibility
 * and state from the item, and wires the cancel and move-to-top buttons. Checkbox toggles are
 * written back into the item's isCheck before being forwarded to the listener given to
 * setOnCheckedChangeListener, while button taps go to the CollectionItemListener with the row
 * position.
 */
package com.pridatra.mall.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.CollectionResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

import java.util.List;

public class CollectionAdapter extends BaseListAdapter<CollectionResponse.ResultListBean> {

    /**
     * Receives every checkbox toggle after the item's isCheck has been updated; set through
     * setOnCheckedChangeListener.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
    /**
     * Optional; cancel and top taps are dropped while it is null.
     */
    private CollectionItemListener itemClickListener = null;
    public CollectionAdapter(Context context, List<CollectionResponse.ResultListBean> data) {
        super(context, R.layout.collection_item, data);
    }

    /**
     * Callbacks for the two row buttons, each given the tapped view and the position the row was
     * bound with.
     */
    public interface CollectionItemListener {
        void onCancel(View view, int position);
        void onTop(View view, int position);
    }

    @Override
    protected void convert(ViewHolder helper, final CollectionResponse.ResultListBean item, final int position) {
        final CheckBox chooseBox = (CheckBox) helper.getView(R.id.cb_choose);
        ImageView goodsBox = (ImageView) helper.getView(R.id.iv_goods);
        FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.tag_mid_flowlayout);
        TextView statusBox = (TextView) helper.getView(R.id.tv_status);
        TextView priceBox = (TextView) helper.getView(R.id.tv_new_price);
        TextView tiltBox = (TextView) helper.getView(R.id.tv_name);
        TextView cancelTV = (TextView) helper.getView(R.id.tv_cancel_collection);
        TextView topTV = (TextView) helper.getView(R.id.tv_up_top);
        // Tags are rebuilt from scratch on every bind so ones added by an earlier bind of the same
        // row view do not pile up.
        flowLayout.removeAllViews();
        // Invalid items show the status label with grey name and price, and get no tags at all.
        if (item.hasInvalid()) {
            statusBox.setVisibility(View.VISIBLE);
            tiltBox.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            priceBox.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
        } else {
            statusBox.setVisibility(View.GONE);
            tiltBox.setTextColor(mContext.getResources().getColor(R.color.color_343434));
            priceBox.setTextColor(mContext.getResources().getColor(R.color.red));
            // A non-zero thePrice adds a price-drop tag first, then one tag follows per coupon
            // string in list order; all tags share the same background, style and colour.
            if (item.thePrice != 0) {
                TextView priceText = new TextView(mContext);
                priceText.setText("比收藏时降价" + StringUtils.formatAmount(item.thePrice + "") + "元");
                priceText.setBackgroundResource(R.drawable.collection_text_bg);
                StringUtils.styleTag(mContext, priceText);
                priceText.setTextColor(mContext.getResources().getColor(R.color.color_D09E54));
                flowLayout.addView(priceText);
            }
            List<String> coupons = item.coupons;
            if (!AppUtils.isEmpty(coupons)) {
                for (String coupon : coupons) {
                    TextView couponBox = new TextView(mContext);
                    couponBox.setText(coupon);
                    couponBox.setBackgroundResource(R.drawable.collection_text_bg);
                    StringUtils.styleTag(mContext, couponBox);
                    couponBox.setTextColor(mContext.getResources().getColor(R.color.color_D09E54));
                    flowLayout.addView(couponBox);
                }
            }
        }
        // Thumbnail URL joins srcIp, the fixed size segment and src, so srcIp X and src Y give
        // X/s400x400fdfs/Y.
        ImageUtils.displayImageWithPlaceholder(item.srcIp + "/s400x400fdfs/" + item.src, R.drawable.default_img_240_240, goodsBox);
        if (item.isShowCb) {
            helper.setVisible(R.id.cb_choose, true);
        } else {
            helper.setVisible(R.id.cb_choose, false);
        }
        // Detaching the listener before restoring the stored check state keeps that programmatic
        // change from reaching a listener attached during an earlier bind.
        chooseBox.setOnCheckedChangeListener(null);
        if (item.isCheck) {
            helper.setChecked(R.id.cb_choose, true);
        } else {
            helper.setChecked(R.id.cb_choose, false);
        }
        helper.setOnCheckedChangeListener(R.id.cb_choose, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing the state back into the item lets the next bind restore it, since the
                // checkbox is reset from isCheck each time.
                item.isCheck = chooseBox.isChecked();
                checkedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        helper.setText(R.id.tv_name, StringUtils.formatName(item.name));
        // Count and sale price become strings by concatenation; the price also gets a ¥ prefix
        // after formatting.
        helper.setText(R.id.tv_collection_count, "" + item.countNumber + "人收藏");
        helper.setText(R.id.tv_new_price, "¥" + StringUtils.formatAmount(item.salePrice + ""));
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != itemClickListener){
                    // position is the value captured when this row was bound.
                    itemClickListener.onCancel(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        topTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != itemClickListener){
                    itemClickListener.onTop(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnItemClickListener(CollectionItemListener listener) {
        this.itemClickListener = listener;
    }

}
