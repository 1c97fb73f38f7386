package com.pridatra.mall.widget.loopview;

/**
 * Told the index of the row a LoopView settles on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
