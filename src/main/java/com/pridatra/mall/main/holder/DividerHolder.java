/*
 * Inflates a Space used as a gap between home-page rows; bind does nothing because the layout
 * alone fixes its size.
 */
package com.pridatra.mall.main.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

public class DividerHolder extends BaseHolder {

    public static DividerHolder create(ViewGroup parent) {
        View self = HolderUtils.inflateView(parent, R.layout.main_holder999divider);
        return new DividerHolder(self);
    }

    public Space spacer;

    /**
     * The inflated root is cast to Space, so the divider layout's root must be a Space.
     */
    public DividerHolder(View self) {
        super(self);
        spacer = (Space) self;
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
    }
}
