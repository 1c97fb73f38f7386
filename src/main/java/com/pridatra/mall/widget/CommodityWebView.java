package com.pridatra.mall.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Web view of the commodity detail panel. Inside the detail page (fromCommodityDetail(true)) it
 * keeps vertical drags to itself, except a downward drag while scrolled to the top, which goes to
 * the enclosing PullDetailLayout so the panel closes.
 */
public class CommodityWebView extends BridgeWebView {

    private boolean fromDetail;
    private float lastY;

    public CommodityWebView(Context context) {
        super(context);
    }

    public void fromCommodityDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fromDetail && getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean pullingDownAtTop = event.getY() > lastY && getScrollY() == 0;
                    getParent().requestDisallowInterceptTouchEvent(!pullingDownAtTop);
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
