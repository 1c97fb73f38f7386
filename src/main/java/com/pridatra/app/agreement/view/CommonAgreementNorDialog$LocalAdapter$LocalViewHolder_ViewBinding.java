package com.pridatra.app.agreement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

/**
 * Fills the row's text and divider fields. A layout missing either id makes findRequired throw
 * while binding.
 */
public class CommonAgreementNorDialog$LocalAdapter$LocalViewHolder_ViewBinding<T extends CommonAgreementNorDialog.LocalAdapter.LocalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CommonAgreementNorDialog$LocalAdapter$LocalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mDividerAgreement = Utils.findRequiredView(source, R.id.divider_agreement, "field 'mDividerAgreement'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAgreement = null;
        target.mDividerAgreement = null;

        this.target = null;
    }
}
