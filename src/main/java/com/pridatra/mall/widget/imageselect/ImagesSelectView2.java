package com.pridatra.mall.widget.imageselect;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Second image picker of the after-sale form (reports); its gallery results come back under
 * request code 300.
 */
public class ImagesSelectView2 extends ImagesSelectView {

    public ImagesSelectView2(Context context) {
        super(context);
    }

    public ImagesSelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getRequestCode() {
        return 300;
    }
}
