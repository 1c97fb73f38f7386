/*
 * Holds a RecyclerView, a TabLayout and an ImageView looked up by id in the constructor; its bind
 * override has an empty body and changes none of them.
 */
package com.pridatra.mall.main.holder;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

public class TabHolder2 extends BaseHolder {

    RecyclerView recyclerView;
    TabLayout tabLayout;
    ImageView image;

    public TabHolder2(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.holder_recyclerview);
        tabLayout = itemView.findViewById(R.id.holder_tab_layout);
        image = itemView.findViewById(R.id.holder_image);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean data) {

    }

}
