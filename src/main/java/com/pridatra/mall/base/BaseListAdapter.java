/*
 * Supplies a generic list-backed adapter for Android list views: subclasses render the rows, while
 * this class holds the backing list, reports its size and items, and calls notifyDataSetChanged
 * after each change so the view redraws. The list may stay null until data arrives, and the count
 * and item lookups treat that as empty. A static helper caches child views inside each row's tag,
 * so binding a recycled row again skips repeated findViewById calls.
 */
package com.pridatra.mall.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import com.pridatra.mall.R;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context mContext;
    /**
     * 显示数据列表
     */
    public List<T> itemList = null;

    /**
     * @param context 传入当前的Context
     */
    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 返回Context
     */
    public Context getContext() {
        return mContext;
    }

    public List<T> getItemList() {
        return itemList;
    }

    /**
     * 设置数据列表并刷新UI
     *
     * @param itemList 数据列表
     */
    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * 往数组最后位置追加数据
     *
     * @param itemList
     */
    public void addItemList(List<T> itemList) {
        if (itemList != null) {
            if (this.itemList != null) {
                this.itemList.addAll(itemList);
            } else {
                // When nothing is held yet, the passed list itself is kept rather than copied, so
                // later appends grow that same list object.
                this.itemList = itemList;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 往数组前面插入数据
     *
     * @param itemList
     */
    public void addItemList(List<T> itemList, boolean isinsert) {
        if (itemList != null) {
            if (this.itemList != null) {
                if (isinsert) {
                    // Inserting from the last element down to the first, each at index 0, keeps
                    // the batch in its own order at the front: existing [C] plus [A, B] becomes
                    // [B, C] and then [A, B, C].
                    for (int i = itemList.size() - 1; i >= 0; i--) {
                        this.itemList.add(0, itemList.get(i));
                    }
                } else {
                    this.itemList.addAll(itemList);
                }
            } else {
                this.itemList = itemList;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * @return 返回列表的长度，如果列表为空，则返回0
     */
    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * @param position 返回列表中指定项的数据，如果列表为空或者指定位置越界，则返回null
     */
    @Override
    public T getItem(int position) {
        // A negative or past-the-end position gives null instead of an exception; for example,
        // position 3 on a list of size 3 returns null.
        if (itemList == null || position < 0 || position >= itemList.size()) {
            return null;
        }
        return itemList.get(position);
    }

    /**
     * @param position
     * @return 返回项的id，直接返回position的值即可
     */
    @Override
    public long getItemId(int position) {
        // Because the id is just the position, ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    /**
     * 清空数据列表并刷新UI
     */
    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除指定数据
     *
     * @param position 待删除数据的位置
     */
    public void remove(int position) {
        itemList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Because the parameter is typed Object, this resolves to List.remove(Object) and drops the
     * first equal element, not the element at an index.
     */
    public void remove(Object item) {
        itemList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * The first lookup of an id on a row calls findViewById and stores the result. Later lookups
     * return the stored view, but a stored null still counts as a miss and repeats the search. The
     * unchecked cast means a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    public static <T extends View> T getViewFromViewHolder(View cellView, int id) {

        // The cache lives in the row view's tag under a dedicated key, so it travels with the view
        // when the list recycles it.
        SparseArray<View> sparseArray = (SparseArray<View>) cellView.getTag(R.id.sparseArrayViewholderTag);
        if (sparseArray == null) {
            sparseArray = new SparseArray<View>();
            cellView.setTag(R.id.sparseArrayViewholderTag, sparseArray);
        }
        View returnView = sparseArray.get(id);
        if (returnView == null) {
            returnView = cellView.findViewById(id);
            sparseArray.put(id, returnView);
        }
        return (T) returnView;
    }
}
