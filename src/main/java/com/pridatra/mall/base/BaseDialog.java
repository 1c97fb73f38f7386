package com.pridatra.mall.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog over a given view or layout, shown at the given gravity. The view is set and initView /
 * createDialog run in the constructor, so its views can be looked up right after construction.
 */
public class BaseDialog extends Dialog {

    protected Activity mAttachActivity;
    private int gravity;
    private boolean fullWidth;

    /**
     * @param fullWidth true stretches the window over the whole screen width (bottom sheets)
     */
    public BaseDialog(Activity activity, View view, int style, int gravity, boolean fullWidth) {
        super(activity, style);
        this.mAttachActivity = activity;
        this.gravity = gravity;
        this.fullWidth = fullWidth;
        setContentView(view);
        initView(view);
        createDialog();
    }

    public BaseDialog(Activity activity, int layoutId, int style, int gravity, boolean fullWidth) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null), style, gravity, fullWidth);
    }

    /**
     * Subclasses look up their views here. It runs inside the super constructor, before the
     * subclass's own fields are initialised.
     */
    protected void initView(View view) {
    }

    protected void createDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            if (fullWidth) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }
}
