/*
 * Lists value-added service items in a RecyclerView, each row showing name, price and count, with
 * an optional check icon. setServiceItems replaces the adapter's own list, and setCheckable
 * switches rows between read-only and tappable. A tap on a tappable row is passed to
 * OnServiceClickListener; the adapter never changes an item's check state itself. Neither setter
 * calls a notify method, so the caller must refresh the RecyclerView after changing items or
 * checkability.
 */
package com.pridatra.mall.shopping.confirm02;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;

import java.util.ArrayList;
import java.util.List;

public class ShoppingServiceAdapter extends RecyclerView.Adapter {

  /**
   * setServiceItems copies callers' lists into this one instead of keeping a reference to them.
   */
  protected List<CreateOrderResponse.ValueAddItem> items = new ArrayList<>();
  protected OnServiceClickListener clickListener;
  private boolean checkable;

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
  }

  /**
   * The list is cleared first, so a null or empty argument leaves the adapter empty rather than
   * unchanged.
   */
  public void setServiceItems(List<CreateOrderResponse.ValueAddItem> items) {
    this.items.clear();
    if (items == null || items.size() <= 0) {
      return;
    }
    this.items.addAll(items);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createServiceViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates LocalViewHolder; viewType is ignored,
    // so every row uses one layout.
    bindServiceViewHolder((LocalViewHolder) holder, position);
  }

  @NonNull
  public LocalViewHolder createServiceViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_confirm_service_item, parent, false);
    return new LocalViewHolder(view);
  }

  public void bindServiceViewHolder(@NonNull LocalViewHolder holder, int position) {
    holder.bindData(items.get(position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setOnServiceClickListener(OnServiceClickListener clickListener) {
    this.clickListener = clickListener;
  }

  interface OnServiceClickListener {
    void onServiceClick(CreateOrderResponse.ValueAddItem item);
  }

  /**
   * Non-static, so each holder reads the adapter's current checkable flag and clickListener when
   * it binds.
   */
  class LocalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_service) LinearLayout mLlService;
    @BindView(R.id.iv_service) ImageView mIvService;
    @BindView(R.id.tv_service_name) TextView mTvServiceName;
    @BindView(R.id.tv_service_price) TextView mTvServicePrice;
    @BindView(R.id.tv_service_tips) TextView mTvServiceTips;

    LocalViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bindData(final CreateOrderResponse.ValueAddItem item) {
      mTvServiceName.setText(item.valueAddName);
      // Joins price and count around a literal x, with no spaces or currency sign.
      mTvServicePrice.setText(item.valueAddPrice + "x" + item.valueAddNum);

      // In read-only mode the icon and tips are hidden and any listener is removed, since a
      // recycled holder may still carry one from a checkable bind.
      if (checkable == false) {
        mIvService.setVisibility(View.GONE);
        mTvServiceTips.setVisibility(View.GONE);
        mLlService.setOnClickListener(null);
        return;
      }

      mIvService.setVisibility(View.VISIBLE);
      mTvServiceTips.setVisibility(View.VISIBLE);
      // The icon shows isLocalCheck() as it was at bind time; a change made by the listener
      // appears only after the row is rebound.
      if (item.isLocalCheck()) {
        mIvService.setImageResource(R.drawable.checkout_checkbox_cycle_select);
      } else {
        mIvService.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
      }

      mLlService.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSActionInstrumentation.onClickEventEnter(view, this);
          // With no listener set, taps do nothing, so rows may be made checkable before a listener
          // is attached.
          if (clickListener != null) {
            clickListener.onServiceClick(item);
          }
          NBSActionInstrumentation.onClickEventExit();
        }
      });

    }
  }
}
