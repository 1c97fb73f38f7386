/*
 * Holds a top-tab module's views, but bind ignores the bean and always hides the layout. INVISIBLE
 * rather than GONE keeps the row's space in the list.
 */
package com.pridatra.mall.main.holder;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

/**
 * 首页模块023 顶部tab
 */
public class TabHolder extends BaseHolder {

    /**
     * These package-visible fields are looked up once in the constructor from the inflated layout.
     */
    View layout;
    TabLayout tabLayout;
    ImageView image;

    public static TabHolder create(ViewGroup parent) {
        View view = HolderUtils.inflateView(parent, R.layout.main_holder023toptab);
        return new TabHolder(view);
    }

    public TabHolder(View itemView) {
        super(itemView);
        this.layout = itemView.findViewById(R.id.holder_layout);
        this.tabLayout = (TabLayout) itemView.findViewById(R.id.holder_tab_layout);
        this.image = (ImageView) itemView.findViewById(R.id.holder_image);
    }


    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
        layout.setVisibility(View.INVISIBLE);
    }
}
