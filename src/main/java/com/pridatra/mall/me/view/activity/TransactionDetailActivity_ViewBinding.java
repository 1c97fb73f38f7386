/*
 * Binds the text and layout views of a transaction detail screen to fields of
 * TransactionDetailActivity and routes taps on the credit detail row to onCreditDetail, with
 * instrumentation enter and exit calls around it. The constructor runs on the UI thread with the
 * inflated root view, and each lookup throws if its id is missing or its view has the wrong type.
 * unbind nulls every bound field, detaches the listener and can run only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class TransactionDetailActivity_ViewBinding<T extends TransactionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the credit detail row so unbind can remove the listener it set.
   */
  private View clickableView;

  @UiThread
  public TransactionDetailActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.tvCreditNo = Utils.findRequiredViewAsType(view, R.id.tv_creditNo, "field 'tvCreditNo'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(view, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.llGoosName = Utils.findRequiredViewAsType(view, R.id.ll_goos_name, "field 'llGoosName'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The row is found once as a View and then cast to LinearLayout for llCreditDetail, so the
    // field and the listener share one instance.
    clickableView = Utils.findRequiredView(view, R.id.ll_credit_detail, "field 'llCreditDetail' and method 'onCreditDetail'");
    target.llCreditDetail = Utils.castView(clickableView, R.id.ll_credit_detail, "field 'llCreditDetail'", LinearLayout.class);
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The clicked view is not passed on, because onCreditDetail takes no argument.
        target.onCreditDetail();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTransactionType = Utils.findRequiredViewAsType(view, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(view, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(view, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was set to null at the end of the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvCreditNo = null;
    target.tvGoodsName = null;
    target.llGoosName = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.llCreditDetail = null;
    target.tvTransactionType = null;
    target.tvPayDate = null;
    target.tvPayStatus = null;

    // Removing the listener releases the anonymous listener's captured reference to target.
    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
