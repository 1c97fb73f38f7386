/*
 * Looks up the title bar, close icon, title, divider, content text and two text buttons inside
 * source, stores them in the target's fields, and sends clicks on the close icon and both buttons
 * to the target's one onViewClicked, which has to tell them apart by the view it receives. The
 * constructor does all binding at once on the UI thread. unbind undoes it and may run only once,
 * since it throws when target is already null.
 */
package com.pridatra.mall.auth.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class AuthNameDialog_ViewBinding<T extends AuthNameDialog> implements Unbinder {
	/**
	 * Set in the constructor and nulled at the end of unbind; unbind treats null here as a second
	 * call.
	 */
	protected T target;

	/**
	 * Kept so unbind can still reach the view to remove its listener after the target's own field
	 * has been cleared.
	 */
	private View viewClose;

	private View viewButtonLeft;

	private View viewButtonRight;

	@UiThread
	public AuthNameDialog_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mContainerTitleBar = Utils.findRequiredView(source, R.id.container_title_bar, "field 'mContainerTitleBar'");
		// Required lookups throw if the id is absent from source; the description string names the
		// field and method in that error.
		view = Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mClose' and method 'onViewClicked'");
		target.mClose = Utils.castView(view, R.id.iv_checkout_dialog_close, "field 'mClose'", ImageView.class);
		viewClose = view;
		// The debouncing listener suppresses repeated clicks in quick succession, and the
		// instrumentation enter and exit calls wrap the target's handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onViewClicked(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvTitle'", TextView.class);
		target.mDividerTitle = Utils.findRequiredView(source, R.id.divider_title, "field 'mDividerTitle'");
		target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_left, "field 'mButtonLeft' and method 'onViewClicked'");
		target.mButtonLeft = Utils.castView(view, R.id.tv_left, "field 'mButtonLeft'", TextView.class);
		viewButtonLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onViewClicked(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'mButtonRight' and method 'onViewClicked'");
		target.mButtonRight = Utils.castView(view, R.id.tv_right, "field 'mButtonRight'", TextView.class);
		viewButtonRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0, this);
				target.onViewClicked(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mContainerTitleBar = null;
		target.mClose = null;
		target.mTvTitle = null;
		target.mDividerTitle = null;
		target.mContent = null;
		target.mButtonLeft = null;
		target.mButtonRight = null;

		// Removing each listener drops the anonymous class's captured reference to target, so the
		// views no longer keep the target reachable.
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewButtonLeft.setOnClickListener(null);
		viewButtonLeft = null;
		viewButtonRight.setOnClickListener(null);
		viewButtonRight = null;

		this.target = null;
	}
}
