/*
 * Shows a bottom dialog that lists freight discount options as radio rows and reports the tapped
 * option through FreightSelectListener. The constructor copies the options, inflates the layout
 * and builds the list adapter. showWithSelection then marks the row whose id equals the given id
 * and opens the dialog. Tapping a row passes that item to the listener and dismisses the dialog;
 * the caller keeps the choice and passes it back on the next showWithSelection.
 */
package com.pridatra.mall.shopping.confirm02;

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
 * 选择优惠弹窗
 */
public class CouponChooseDialog {
    /**
     * Compared against each item's id when rows are drawn; because it is public, a direct change
     * only shows after the next redraw.
     */
    public long selectedId;
    /**
     * Text colours for rows whose enable flag is true and false respectively.
     */
    int textColorEnabled = Color.parseColor("#363636");
    int textColorDisabled = Color.parseColor("#A8A8A8");
    private Activity activity;
    private BaseDialog dialog;
    private ListView listView;
    private BaseListAdapter adapter;
    private FreightSelectListener selectListener;
    private List<CreateOrderResponse.FreightItem> freightItems;
    private TextView titleView;

    public CouponChooseDialog(Activity context, List<CreateOrderResponse.FreightItem> freights, FreightSelectListener selectListener) {
        this.activity = context;
        View contentView = View.inflate(context, R.layout.dialog_choose_coupon, null);
        dialog = new BaseDialog(context, contentView, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        this.selectListener = selectListener;
        // A fresh list holds a copy of the options, so later changes to the caller's list do not
        // reach the adapter; a null argument yields an empty list.
        freightItems = new ArrayList<>();
        if (freights != null) {
            freightItems.addAll(freights);
        }
        initViews(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showWithSelection(long selectedId) {
        this.selectedId = selectedId;
        dialog.show();
        // Rebinding every row after storing the id updates the radio states; without it, rows
        // reused from an earlier showing could keep the old check.
        adapter.notifyDataSetChanged();
    }

    private void initViews(View rootView) {
        listView = ((ListView) rootView.findViewById(R.id.dialog_choose_listview));
        listView.setAdapter(adapter = new BaseListAdapter<CreateOrderResponse.FreightItem>(activity, R.layout.dialog_choose_coupon_item, freightItems) {
            @Override
            protected void convert(ViewHolder holder, final CreateOrderResponse.FreightItem item, int position) {
                // A selectedId that matches no item leaves every row unchecked, and duplicate ids
                // would check several rows.
                holder.setChecked(R.id.dialog_choose_coupon_item_radio, selectedId == item.id);
                TextView termText = (TextView) holder.getView(R.id.dialog_choose_coupon_item_radio);
                termText.setText(item.name);

                // enable changes only the colour; the click handler below is attached to every row
                // regardless.
                if (item.enable) {
                    termText.setTextColor(textColorEnabled);
                } else {
                    termText.setTextColor(textColorDisabled);
                }

                holder.setOnClickListener(R.id.dialog_choose_coupon_item_radio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // selectListener is called without a null check, so the constructor needs
                        // a non-null listener.
                        selectListener.onFreightSelected(item);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.dialog_choose_title);
        titleView.setText("选择优惠卷");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public interface FreightSelectListener {
        void onFreightSelected(CreateOrderResponse.FreightItem item);
    }
}
