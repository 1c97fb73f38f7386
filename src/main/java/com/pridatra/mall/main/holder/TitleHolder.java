/*
 * Section title row: the decoration's words become the text, and the icon is shown only when
 * iconSrc is non-empty.
 */
package com.pridatra.mall.main.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.StringUtils;

public class TitleHolder extends BaseHolder {

    TextView title;
    ImageView icon;

    public static TitleHolder create(ViewGroup parent) {
        View v = HolderUtils.inflateView(parent, R.layout.main_holder_base_title);
        return new TitleHolder(v);
    }

    public TitleHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.holder_title);
        icon = (ImageView) itemView.findViewById(R.id.holder_icon);
    }


    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        final Context context = itemView.getContext();
        IndexResponseNew.NormalBean.DecorationsBean decoration = bean.decorationsBean;
        title.setText(decoration.words);
        // Both branches set visibility because the holder is reused; GONE frees the icon's space
        // in the row.
        if (StringUtils.isNotEmpty(decoration.iconSrc)) {
            icon.setVisibility(View.VISIBLE);
            GlideLoader.load(context, decoration.iconSrc, icon);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
