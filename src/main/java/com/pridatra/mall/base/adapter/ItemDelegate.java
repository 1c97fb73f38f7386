package com.pridatra.mall.base.adapter;

/**
 * One row type of BaseListAdapter2: its layout, which items it shows and how it binds them.
 */
public interface ItemDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
