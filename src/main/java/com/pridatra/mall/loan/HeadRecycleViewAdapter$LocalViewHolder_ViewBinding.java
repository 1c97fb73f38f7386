/*
 * Wires a HeadRecycleViewAdapter.LocalViewHolder's view fields to the child views of its item
 * layout and clears them again on unbind. The constructor must run against the inflated item view
 * before the holder uses any of those fields.
 */
package com.pridatra.mall.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class HeadRecycleViewAdapter$LocalViewHolder_ViewBinding<T extends HeadRecycleViewAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeadRecycleViewAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view found has a different type.
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mContainerHead = Utils.findRequiredViewAsType(source, R.id.container_head, "field 'mContainerHead'", RelativeLayout.class);
    target.mRvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'mRvLine'", RecyclerView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHead = null;
    target.mIvHead = null;
    target.mContainerHead = null;
    target.mRvLine = null;
    target.mDivider = null;

    this.target = null;
  }
}
