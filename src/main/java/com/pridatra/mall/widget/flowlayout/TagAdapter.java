/*
 * Holds the item list and a set of selected positions shared with the TagFlowLayout it is attached
 * to. That layout reads the live set and asks for one view per position. setDatas rebuilds the
 * layout at once, while setSelectedList only changes the set, which shows on screen after the next
 * rebuild.
 */
package com.pridatra.mall.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of a TagFlowLayout: makes one tag view per item and keeps which positions are selected.
 * setDatas redraws the layout it is set on.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    /**
     * Returned live by getSelectedPositions; listeners get a copy from copySelected, so changes
     * they make do not reach it.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        if (attachedLayout != null) {
            attachedLayout.notifyDataSetChange();
        }
    }

    public void setSelectedList(int... positions) {
        // Replaces the whole selection; repeated positions collapse into one entry.
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
    }

    Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    int getCount() {
        // A null list counts as empty, so the layout builds no tags.
        return datas == null ? 0 : datas.size();
    }

    void attachTo(TagFlowLayout layout) {
        // Only one layout is remembered; attaching to another stops setDatas from redrawing the
        // first.
        this.attachedLayout = layout;
    }

    Set<Integer> copySelected() {
        return new HashSet<>(selectedPositions);
    }
}
