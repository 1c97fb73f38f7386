/*
 * Inflates the end-of-list line row; it shows fixed layout content only, so bind is empty.
 */
package com.pridatra.mall.main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.IndexResponseNew;

public class EndLineHolder extends BaseHolder {

    public static EndLineHolder create(ViewGroup parent) {
        View self = HolderUtils.inflateView(parent, R.layout.main_holder990endline);
        return new EndLineHolder(self);
    }

    public EndLineHolder(View self) {
        super(self);
    }

    @Override
    public void bind(IndexResponseNew.NormalBean bean) {
    }
}
