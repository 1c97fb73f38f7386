/*
 * Common base for home list rows; each subclass fills its views from one NormalBean in bind.
 */
package com.pridatra.mall.main.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatra.mall.model.bean.response.IndexResponseNew;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(IndexResponseNew.NormalBean bean);
}
