package com.pridatra.mall.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a wheel and reports data changes to the DataSetObserver instances
 * registered with it.
 */
public interface WheelViewAdapter {

    /**
     * 获取 adpater items数
     *
     * @return
     */
    int getItemsCount();

    /**
     * 根据 index index 获取相应的Item View
     *
     * @param index
     * @param convertView
     * @param parent
     * @return
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Supplies the view for a slot with no item, taking a convertView and parent as getItem does.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    // Register an observer that is called when changes happen to the data used
    // by this adapter.
    void registerDataSetObserver(DataSetObserver observer);

    // Unregister an observer that has previously been registered with this
    // adapter via {@link #registerDataSetObserver}.
    void unregisterDataSetObserver(DataSetObserver observer);
}
