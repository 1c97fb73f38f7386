/*
 * Assigns the four annotated view fields of the record activity to views found by id in the source
 * view, and clears them again on unbind. Each lookup fails with an exception that names the field
 * if the id is missing or the view has another type.
 */
package com.pridatra.mall.loan.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.mall.R;

public class LoanConsumeRecordActivity_ViewBinding<T extends LoanConsumeRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoanConsumeRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mXrvConsume = Utils.findRequiredViewAsType(source, R.id.xrv_consume, "field 'mXrvConsume'", XRecyclerView.class);
        target.mIvNoRecord = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'mIvNoRecord'", ImageView.class);
        target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
        target.mContainerNoRecord = Utils.findRequiredViewAsType(source, R.id.container_no_record, "field 'mContainerNoRecord'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run only once, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXrvConsume = null;
        target.mIvNoRecord = null;
        target.mBtnGo = null;
        target.mContainerNoRecord = null;

        // Clearing target last is what makes a repeated unbind throw instead of silently doing
        // nothing.
        this.target = null;
    }
}
