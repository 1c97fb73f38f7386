/*
 * Butter Knife binding for CreditCardEntranceView. It finds the eight annotated views in the
 * inflated layout and stores them into the target's fields. It gives each one a debouncing click
 * listener that forwards to onViewClicked between NBSActionInstrumentation enter and exit calls.
 * It also keeps each view in a private field so unbind can later detach its listener and drop the
 * reference. unbind works once; it nulls the target's view fields, which refreshView then treats
 * as unbound.
 */
package com.pridatra.mall.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CreditCardEntranceView_ViewBinding<T extends CreditCardEntranceView> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener from the same view that got it.
   */
  private View viewMore;

  private View view0101;

  private View view0102;

  private View view0103;

  private View view0201;

  private View view0202;

  private View view0203;

  private View viewSecond;

  /**
   * Runs on the UI thread during ButterKnife.bind. A missing id or a view of the wrong type makes
   * findRequiredView or castView throw, with the quoted field and method names in the message.
   */
  @UiThread
  public CreditCardEntranceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for all eight lookups, so each private field must be set before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_credit_card_more, "field 'mLlCreditCardMore' and method 'onViewClicked'");
    target.mLlCreditCardMore = Utils.castView(view, R.id.ll_credit_card_more, "field 'mLlCreditCardMore'", LinearLayout.class);
    viewMore = view;
    // DebouncingOnClickListener drops a tap that comes before the previous accepted tap's
    // re-enable has run on the main thread, so a quick second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the forwarded click. target is the final constructor
        // parameter, captured by this anonymous class.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0101, "field 'mIvCreditCard0101' and method 'onViewClicked'");
    target.mIvCreditCard0101 = Utils.castView(view, R.id.iv_credit_card_0101, "field 'mIvCreditCard0101'", ImageView.class);
    view0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0102, "field 'mIvCreditCard0102' and method 'onViewClicked'");
    target.mIvCreditCard0102 = Utils.castView(view, R.id.iv_credit_card_0102, "field 'mIvCreditCard0102'", ImageView.class);
    view0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0103, "field 'mIvCreditCard0103' and method 'onViewClicked'");
    target.mIvCreditCard0103 = Utils.castView(view, R.id.iv_credit_card_0103, "field 'mIvCreditCard0103'", ImageView.class);
    view0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0201, "field 'mIvCreditCard0201' and method 'onViewClicked'");
    target.mIvCreditCard0201 = Utils.castView(view, R.id.iv_credit_card_0201, "field 'mIvCreditCard0201'", ImageView.class);
    view0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0202, "field 'mIvCreditCard0202' and method 'onViewClicked'");
    target.mIvCreditCard0202 = Utils.castView(view, R.id.iv_credit_card_0202, "field 'mIvCreditCard0202'", ImageView.class);
    view0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_credit_card_0203, "field 'mIvCreditCard0203' and method 'onViewClicked'");
    target.mIvCreditCard0203 = Utils.castView(view, R.id.iv_credit_card_0203, "field 'mIvCreditCard0203'", ImageView.class);
    view0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The second-row container gets the same kind of listener, so a tap on it also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_credit_card_second, "field 'mLlCreditCardSecond' and method 'onViewClicked'");
    target.mLlCreditCardSecond = Utils.castView(view, R.id.ll_credit_card_second, "field 'mLlCreditCardSecond'", LinearLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Subclasses that override this must call super so that these references are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, refreshView sees a null mLlCreditCardSecond and skips its image and visibility
    // updates.
    target.mLlCreditCardMore = null;
    target.mIvCreditCard0101 = null;
    target.mIvCreditCard0102 = null;
    target.mIvCreditCard0103 = null;
    target.mIvCreditCard0201 = null;
    target.mIvCreditCard0202 = null;
    target.mIvCreditCard0203 = null;
    target.mLlCreditCardSecond = null;

    // Each listener captured the target, so removing it ends the view's hold on the target.
    // Nulling the field alone would leave the listener attached.
    viewMore.setOnClickListener(null);
    viewMore = null;
    view0101.setOnClickListener(null);
    view0101 = null;
    view0102.setOnClickListener(null);
    view0102 = null;
    view0103.setOnClickListener(null);
    view0103 = null;
    view0201.setOnClickListener(null);
    view0201 = null;
    view0202.setOnClickListener(null);
    view0202 = null;
    view0203.setOnClickListener(null);
    view0203 = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;

    // Marks this binding as used, which the check at the top relies on.
    this.target = null;
  }
}
