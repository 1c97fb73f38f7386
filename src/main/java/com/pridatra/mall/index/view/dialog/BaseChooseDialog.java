/*
 * Bottom-anchored list picker whose rows subclasses draw through bindItem. The constructor
 * inflates the layout and wraps it in a cancelable BaseDialog. It also builds a list adapter whose
 * convert hands every row to bindItem together with the current selectedId. showWithSelectedId
 * stores the id and refreshes the adapter so the visible rows rebind against it. setItems rewrites
 * the same list object the adapter was built on.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

/**
 *  @类描述: 选择弹窗
 */
public abstract class BaseChooseDialog<T> {

  private TextView titleView;
  private BaseDialog dialog;
  private BaseListAdapter adapter;

  /**
   * Read by bindItem each time a row is bound; showWithSelectedId sets it before refreshing the
   * adapter.
   */
  public long selectedId;
  private ListView listView;
  private Activity activity;
  private List<T> items;

  public BaseChooseDialog(Activity activity, List<T> items) {
    this.activity = activity;
    View contentView = View.inflate(activity, R.layout.dialog_choose_common_layout, null);
    dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
    this.items = items;
    initViews(contentView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
  }

  public void show(){
    showWithSelectedId(0);
  }

  public void showWithSelectedId(long selectedId){
    this.selectedId = selectedId;
    dialog.show();
    // The refresh comes after the id is stored, so rows already bound with the previous id redraw
    // their selected state.
    adapter.notifyDataSetChanged();
  }

  private void initViews(View contentView) {
    listView = (ListView) contentView.findViewById(R.id.dialog_choose_listview);
    adapter = new BaseListAdapter<T>(activity, R.layout.dialog_choose_common_item, items) {
      @Override
      protected void convert(ViewHolder holder, T item, int position) {
        // Reads the field at bind time rather than a captured copy, so later showWithSelectedId
        // calls take effect.
        bindItem(holder, item, position, selectedId);
      }
    };
    listView.setAdapter(adapter);
    titleView = (TextView) contentView.findViewById(R.id.dialog_choose_title);
    // Tapping the title closes the dialog.
    titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  public abstract void bindItem(ViewHolder holder, T item, int position, long selectedId);

  public void setTitle(String title){
    if (StringUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
  }

  public void dismiss() {
    dialog.dismiss();
  }

  /**
   * The constructor's list is the adapter's backing list, so it is changed in place and must
   * support clear and addAll. Input that AppUtils.isNotEmpty rejects leaves the items untouched
   * and skips the refresh.
   */
  public void setItems(List<T> items){
    if (AppUtils.isNotEmpty(items)) {
      // If the caller passes that same list back, clearing it first would leave nothing to copy,
      // so only the refresh runs.
      if (items != this.items) {
        this.items.clear();
        this.items.addAll(items);
      }
      adapter.notifyDataSetChanged();
    }
  }
}
