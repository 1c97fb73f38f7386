/*
 * setAdapter links the adapter back to this layout and rebuilds the children from it. Each rebuild
 * removes every child, asks the adapter for one view per item in order, marks it selected from the
 * adapter's set and sends its taps to onTagTapped. That handler rewrites the adapter's selection
 * to the single tapped position and restyles the children by index. This relies on the children
 * being exactly the tag views in position order.
 */
package com.pridatra.mall.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter with single choice: tapping a tag selects it (selected
 * views are drawn in their selected state), reports the new selection, then reports the tap.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, boolean isChecked, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.attachTo(this);
        notifyDataSetChange();
    }

    @SuppressWarnings("unchecked")
    public void notifyDataSetChange() {
        // Old tag views go first, so a rebuild never leaves stale tags; without an adapter the
        // layout ends empty.
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        Set<Integer> selected = tagAdapter.getSelectedPositions();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getDatas().get(i));
            tagView.setSelected(selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagTapped(View tagView, int position) {
        // Tapping the tag that is already selected changes nothing and sends no selection
        // callback, yet the click callback below still runs.
        boolean changed = !tagAdapter.getSelectedPositions().contains(position);
        if (changed) {
            tagAdapter.setSelectedList(position);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            if (onSelectListener != null) {
                onSelectListener.onSelected(tagAdapter.copySelected());
            }
        }
        if (onTagClickListener != null) {
            // isChecked is always passed as true, since the tapped tag is selected either way
            // after this method.
            onTagClickListener.onTagClick(tagView, position, true, this);
        }
    }
}
