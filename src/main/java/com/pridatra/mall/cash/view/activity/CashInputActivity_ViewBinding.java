/*
 * Binds the four views of the amount-entry screen to fields of a CashInputActivity and releases
 * them again. The constructor assigns each field from a lookup under the given source view; unbind
 * nulls them and the target, and calling it twice throws.
 */
package com.pridatra.mall.cash.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.NoScrollGridView;

/**
 * No listeners are bound here; the activity installs them itself in setListener.
 */
public class CashInputActivity_ViewBinding<T extends CashInputActivity> implements Unbinder {
    protected T target;

    /**
     * A missing id or wrong view class in the layout makes its lookup throw.
     */
    @UiThread
    public CashInputActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.gvPrice = Utils.findRequiredViewAsType(source, R.id.gv_price, "field 'gvPrice'", NoScrollGridView.class);
    }

    /**
     * A null target means unbind already ran, hence the exception on a repeat call.
     */
    @Override
    @CallSuper
    public void unbind() {
        CashInputActivity quotaActivity = this.target;
        if (quotaActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            quotaActivity.tvCommit = null;
            quotaActivity.tvQuota = null;
            quotaActivity.etInput = null;
            quotaActivity.gvPrice = null;
            this.target = null;
        }
    }
}
