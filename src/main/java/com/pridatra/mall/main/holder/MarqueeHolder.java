/*
 * Runs a text ticker in the home list: bind fills a ViewFlipper with one white, centred TextView
 * per word of the first decoration, sets the flip interval and the slide direction from the row
 * type, and starts flipping.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

public class MarqueeHolder extends BaseHolder {

    ViewFlipper flipper;

    public static MarqueeHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder_base_marquee);
        return new MarqueeHolder(view);
    }

    public MarqueeHolder(View itemView) {
        super(itemView);

        flipper = itemView.findViewById(R.id.holder_flipper);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean data) {
        Context context = itemView.getContext();
        IndexResponseNew.NormalBean.DecorationsBean decorations
                = (IndexResponseNew.NormalBean.DecorationsBean) data.decorations.get(0);

        // Clearing first keeps a recycled holder from piling up views left from its previous row.
        flipper.removeAllViews();
        for (String text : decorations.horseWords) {
            flipper.addView(createTextView(context, text));
        }

        // Intervals are floored at 3000 ms: 5000 stays 5000, while 2000 or 3000 become 3000.
        if (decorations.horseInterval > 3000) {
            flipper.setFlipInterval(decorations.horseInterval);
        } else {
            flipper.setFlipInterval(3000);
        }

        // this type scrolls horizontally, the others vertically
        if (data.typeValue.equals("CDT00027")) {
            flipper.setOutAnimation(context, R.anim.out_left);
            flipper.setInAnimation(context, R.anim.in_right);

        } else {
            flipper.setInAnimation(context, R.anim.in_bottom);
            flipper.setOutAnimation(context, R.anim.out_top);
        }

        flipper.startFlipping();
    }

    private TextView createTextView(Context context, String text) {
        TextView textview = new TextView(context);
        // The height is given in pixels and the text size in sp.
        textview.setHeight(150);
        textview.setText(text);
        textview.setTextSize(13.0f);
        textview.setTextColor(Color.WHITE);
        textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        return textview;
    }

}
