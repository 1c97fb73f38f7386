/*
 * Blocks both intercepting and handling touches while scrollDisabled is true, so a swipe can
 * neither start nor continue a page drag. setCurrentItem is not affected by the flag.
 */
package com.pridatra.mall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem (tabs) while swiping is disabled, which
 * it is until setScrollDisabled(false).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollDisabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDisabled(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, super is never called, and returning false lets touches reach the pages'
        // own children.
        return !scrollDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onTouchEvent(ev);
    }
}
