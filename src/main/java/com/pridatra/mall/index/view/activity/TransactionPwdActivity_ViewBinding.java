/*
 * View binder for TransactionPwdActivity. The constructor finds the two views inside the given
 * source view and assigns them to the target's fields. unbind clears both fields and drops the
 * target.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.PassWordInputView;

public class TransactionPwdActivity_ViewBinding<T extends TransactionPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TransactionPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error message.
        target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
        target.inputViewPwd = Utils.findRequiredViewAsType(source, R.id.input_view_pwd, "field 'inputViewPwd'", PassWordInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvString = null;
        target.inputViewPwd = null;

        this.target = null;
    }
}
