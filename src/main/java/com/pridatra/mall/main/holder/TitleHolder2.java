/*
 * Shows a module's title text with a smaller subtitle beneath it. The constructor scales the
 * wrapper height, the divider margin and the subtitle size to the screen once. bind then fills the
 * two texts from the bean's single decorationsBean.
 */
package com.pridatra.mall.main.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

/**
 * 首页模块0032主标题
 */
public class TitleHolder2 extends BaseHolder {

    TextView headTitle,subTitle;
    LinearLayout wrapper;
    View divider;

    public static TitleHolder2 create(ViewGroup parent) {

        View view = HolderUtils.inflateView(parent, R.layout.mian_holder032title_style3);
        return new TitleHolder2(view);
    }

    public TitleHolder2(View itemView) {
        super(itemView);
        headTitle = (TextView) itemView.findViewById(R.id.holder_title3_head);
        subTitle = (TextView) itemView.findViewById(R.id.holder_title3_subhead);
        wrapper = (LinearLayout) itemView.findViewById(R.id.ll_warpper);
        divider = itemView.findViewById(R.id.divider_holder32);

        // The wrapper's height is set to 104 scaled by scaleToScreen, and only when its layout
        // params exist.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
        if (layoutParams != null){
            layoutParams.height = HolderUtils.scaleToScreen(104);
            wrapper.setLayoutParams(layoutParams);
        }

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) divider.getLayoutParams();
        if (layoutParams2 != null){
            // The divider is spaced from the content above it by the shared default margin.
            layoutParams2.topMargin = HolderUtils.getDefaultMargin();
            divider.setLayoutParams(layoutParams2);
        }

        // The subtitle size is given in pixels from scaleToScreen(22), so it follows the same
        // scale as the wrapper.
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, HolderUtils.scaleToScreen(22));
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        // decorationsBean is read without a null check, so bind needs it set.
        final IndexResponseNew.NormalBean.DecorationsBean decorationsBean = bean.decorationsBean;

        String text = decorationsBean.words;
        // Null or empty words become a single space, because text.length() below would throw on
        // null.
        if (TextUtils.isEmpty(text)){
            text = " ";
        }
        Spannable spannable = new SpannableString(text);
        // With dip set to false, AbsoluteSizeSpan takes its size in pixels.
        spannable.setSpan(new AbsoluteSizeSpan(HolderUtils.scaleToScreen(32), false), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan("default-bold"),0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headTitle.setText(spannable);
        headTitle.setText(text);

        subTitle.setText(decorationsBean.smallWords);
    }
}
