/*
 * Binds the four views that ProblemFeedbackActivity uses, and later releases them. The constructor
 * looks up each required view in source by id and casts it into the matching target field. unbind
 * clears those fields and the stored target, so it may run only once per binding.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.imageselect.ImagesSelectView;

public class ProblemFeedbackActivity_ViewBinding<T extends ProblemFeedbackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImagesSelectView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", ClickEnabledTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etInput = null;
        target.imageSelect = null;
        target.tvPhone = null;
        target.tvCommit = null;

        this.target = null;
    }
}
