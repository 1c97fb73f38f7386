/*
 * Looks up the shopping index fragment's views by id under source and stores them in thirteen
 * fragment fields. It attaches debounced click listeners to six views, each of which calls the
 * fragment's onClick(View) between NBSActionInstrumentation enter and exit calls. Three clickable
 * views, top search, the unread container and the close button, are kept only here for unbinding
 * and have no fragment field. unbind nulls the fields, removes the listeners and refuses a second
 * call.
 */
package com.pridatra.mall.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class ShoppingIndexFragment_ViewBinding<T extends ShoppingIndexFragment> implements Unbinder {
  protected T target;

  /**
   * These six private references hold the clickable views so unbind can still reach them after the
   * fragment fields are nulled.
   */
  private View moveTopView;

  private View emptyView;

  private View warmingCreditNewView;

  private View topSearchView;

  private View unreadView;

  private View warmingCreditNewCloseView;

  @UiThread
  public ShoppingIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // string names the field in that error.
    target.mRvComponentContainer = Utils.findRequiredViewAsType(source, R.id.test_recyclerview, "field 'mRvComponentContainer'", XRecyclerView.class);
    target.mTop_Container = Utils.findRequiredViewAsType(source, R.id.holder_layout, "field 'mTop_Container'", RelativeLayout.class);
    target.mTop_TabLayout = Utils.findRequiredViewAsType(source, R.id.holder_tab_layout, "field 'mTop_TabLayout'", TabLayout.class);
    // Stored as a plain View, so no type check is made beyond finding it.
    target.mTop_WhiteView = Utils.findRequiredView(source, R.id.holder_while_view, "field 'mTop_WhiteView'");
    target.mTop_Image = Utils.findRequiredViewAsType(source, R.id.holder_image, "field 'mTop_Image'", ImageView.class);
    target.mTop_RecycleView = Utils.findRequiredViewAsType(source, R.id.top_tab_recyclerview, "field 'mTop_RecycleView'", RecyclerView.class);
    target.mSearch_Container = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mSearch_Container'", LinearLayout.class);
    target.mSearch_StatusView = Utils.findRequiredView(source, R.id.statusView, "field 'mSearch_StatusView'");
    // All six click targets share one handler, which receives the clicked view so it can tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mBtnMoveTop' and method 'onClick'");
    target.mBtnMoveTop = Utils.castView(view, R.id.iv_top, "field 'mBtnMoveTop'", ImageView.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emptyView, "field 'mContainerEmptyView' and method 'onClick'");
    target.mContainerEmptyView = Utils.castView(view, R.id.ll_emptyView, "field 'mContainerEmptyView'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // A field only; no listener is attached to this count text.
    target.mUnreadTextCount = Utils.findRequiredViewAsType(source, R.id.main_shopping_unread_count, "field 'mUnreadTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_warming_credit_new, "field 'mContainerWarmingCreditNew' and method 'onClick'");
    // Stored as a plain View, so no cast is needed even though it also takes clicks.
    target.mContainerWarmingCreditNew = view;
    warmingCreditNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvWarmingCreditNew = Utils.findRequiredViewAsType(source, R.id.tv_warming_credit_new, "field 'mTvWarmingCreditNew'", TextView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_top_search, "method 'onClick'");
    topSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Like the search bar, only its click is bound. The count text inside it is the separate
    // mUnreadTextCount field.
    view = Utils.findRequiredView(source, R.id.container_main_shopping_unread, "method 'onClick'");
    unreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The last click-only binding; its reference lives solely in warmingCreditNewCloseView.
    view = Utils.findRequiredView(source, R.id.btn_warming_credit_new_close, "method 'onClick'");
    warmingCreditNewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the fragment keeps no references to these views
    // after unbinding.
    target.mRvComponentContainer = null;
    target.mTop_Container = null;
    target.mTop_TabLayout = null;
    target.mTop_WhiteView = null;
    target.mTop_Image = null;
    target.mTop_RecycleView = null;
    target.mSearch_Container = null;
    target.mSearch_StatusView = null;
    target.mBtnMoveTop = null;
    target.mContainerEmptyView = null;
    target.mUnreadTextCount = null;
    target.mContainerWarmingCreditNew = null;
    target.mTvWarmingCreditNew = null;

    // Listener removal uses the private references, so it still works after the fragment fields
    // were nulled above.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    warmingCreditNewView.setOnClickListener(null);
    warmingCreditNewView = null;
    topSearchView.setOnClickListener(null);
    topSearchView = null;
    unreadView.setOnClickListener(null);
    unreadView = null;
    warmingCreditNewCloseView.setOnClickListener(null);
    warmingCreditNewCloseView = null;

    // Marks the binding as spent; this is what makes a repeated unbind throw.
    this.target = null;
  }
}
