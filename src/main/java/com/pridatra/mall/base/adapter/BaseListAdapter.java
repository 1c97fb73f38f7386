package com.pridatra.mall.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list, one layout per row; rows are bound through a ViewHolder in
 * bindView, which by default calls convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected Context context;
    private final int layoutId;
    private final List<T> items;

    public BaseListAdapter(Context context, @LayoutRes int layoutId, List<T> items) {
        this.mContext = context;
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * The list given to the constructor (not a copy); call notifyDataSetChanged after changing it.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }

    protected void bindView(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(ViewHolder holder, T item, int position) {
    }
}
