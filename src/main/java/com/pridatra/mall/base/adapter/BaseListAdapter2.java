/*
 * Picks a row type per item by asking the delegates in the order they were added, and uses the
 * index of the matching delegate as the ListView view type. getView uses that index both to
 * inflate the delegate's layout for a new row and to bind the item. A recycled row therefore
 * always comes from the same delegate, and its tagged ViewHolder fits the layout.
 */
package com.pridatra.mall.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter with several row types: each item is shown by the first added delegate whose
 * isForViewType accepts it.
 */
public class BaseListAdapter2<T> extends BaseAdapter {

    protected Context context;
    /**
     * dataList and mDatas are the same list, the one given to the constructor.
     */
    protected List<T> dataList;
    protected List<T> mDatas;
    /**
     * Order matters: if a delegate that accepts every item is added first, later delegates never
     * get a row.
     */
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public BaseListAdapter2(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mDatas = dataList;
    }

    /**
     * Add all delegates before the adapter is set on a ListView, since ListView reads
     * getViewTypeCount at that point.
     */
    public void addItemViewDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public void addItemDelegate(ItemDelegate<T> delegate) {
        addItemViewDelegate(delegate);
    }

    public void addDelegate(ItemDelegate<T> delegate) {
        addItemViewDelegate(delegate);
    }

    @Override
    public int getViewTypeCount() {
        // This is at least 1 because ListView rejects a view type count below one, even when no
        // delegate has been added yet.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        T item = dataList.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item that no delegate accepts is a hard error, and getView reaches this throw too.
        throw new IllegalArgumentException("No ItemDelegate for the item at position " + position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDelegate<T> delegate = delegates.get(getItemViewType(position));
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(delegate.getItemViewLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        delegate.convert(holder, getItem(position), position);
        return convertView;
    }
}
