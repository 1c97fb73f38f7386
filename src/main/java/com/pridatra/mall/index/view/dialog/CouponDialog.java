/*
 * Bottom-anchored coupon picker that shows order cards as radio rows and reports the chosen one
 * through OnCouponSelectListener. The constructor copies the cards into its own list, which the
 * adapter keeps, and then builds the rows. showWithSelectedId sets the id that marks the checked
 * row and refreshes the list. Tapping an enabled card sends its id, price and name to the listener
 * and closes the dialog. Disabled cards are greyed and ignore taps.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *  @类描述: 优惠券弹窗
 */
public class CouponDialog {

  private TextView titleView;
  private BaseDialog dialog;
  private BaseListAdapter adapter;

  /**
   * Compared with each card's id while binding; only a row whose id equals it shows as checked.
   */
  public long selectedId;
  private ListView listView;
  private Activity activity;
  private List<CreateOrderResponse.CardListBean> cardList;

  private OnCouponSelectListener listener;
  /**
   * Text colours for enabled and disabled cards, parsed once per dialog.
   */
  int enabledColor = Color.parseColor("#363636");
  int disabledColor = Color.parseColor("#A8A8A8");

  public CouponDialog(Activity activity, List<CreateOrderResponse.CardListBean> cardList,
                      OnCouponSelectListener listener) {
    this.activity = activity;
    View contentView = View.inflate(activity, R.layout.dialog_choose_coupon, null);
    dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
    this.listener = listener;
    // A private copy, so later changes to the caller's list don't reach the adapter; null input
    // gives an empty list.
    this.cardList = new ArrayList<>();
    if (cardList != null){
      this.cardList.addAll(cardList);
    }
    initViews(contentView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
  }

  public void showWithSelectedId(long selectedId){
    this.selectedId = selectedId;
    dialog.show();
    adapter.notifyDataSetChanged();
  }

  private void initViews(View contentView) {
    listView = (ListView) contentView.findViewById(R.id.dialog_choose_listview);
    adapter = new BaseListAdapter<CreateOrderResponse.CardListBean>(activity, R.layout.dialog_choose_coupon_item, cardList) {
      @Override
      protected void convert(ViewHolder holder, CreateOrderResponse.CardListBean card, int position) {
        // For example, with selectedId 12 only the card with id 12 is checked, and every other row
        // is unchecked.
        holder.setChecked(R.id.dialog_choose_coupon_item_radio, selectedId == card.id);
        TextView textView = (TextView) holder.getView(R.id.dialog_choose_coupon_item_radio);
        textView.setText(card.name);
        if (card.enable) {
          textView.setTextColor(enabledColor);
        } else {
          textView.setTextColor(disabledColor);
        }
        // Rows are recycled, so the listener is set again on every bind to act on the card now
        // shown.
        holder.setOnClickListener(R.id.dialog_choose_coupon_item_radio, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A tap on a disabled card does nothing but the instrumentation calls, and the dialog
            // stays open. The listener must be non-null by the time an enabled card is tapped.
            if (card.enable) {
              listener.onCouponSelected(card.id, card.price, card.name);
              dialog.dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
          }
        });
      }
    };
    listView.setAdapter(adapter);
    titleView = (TextView) contentView.findViewById(R.id.dialog_choose_title);
    // Unlike the generic chooser, a tap on the title here runs only the instrumentation calls and
    // leaves the dialog open.
    titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * price arrives as the card's string, passed through unchanged.
   */
  public interface OnCouponSelectListener{
    void onCouponSelected(long id, String price, String name);
  }
}
