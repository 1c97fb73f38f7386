/*
 * onCreateViewHolder inflates the one layout used for every row. On bind, the row's item goes to
 * bindItem, which subclasses may override or leave to its default call of convert. The list is
 * kept by reference, so callers change it and then call the notify methods.
 */
package com.pridatra.mall.base.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row; rows are bound through a BaseViewHolder
 * in bindItem, which by default calls convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<T> items;

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with its parent but not attached, so the layout's own LayoutParams
        // apply and RecyclerView adds the view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void bindItem(BaseViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(BaseViewHolder holder, T item, int position) {
    }
}
