/*
 * Bottom sheet that lists PurposeResponse entries by their message text plus a cancel button.
 * initView sizes and animates the window and builds an adapter over the purposes list it creates.
 * setPurposes and hasPurposes rely on that list and adapter, so initView must have run before
 * either is called. Tapping an entry passes the item and its position to the optional
 * OnItemSelectListener and then closes the sheet.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.PurposeResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.widget.MaxHeightListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关凭证Dialog
 */

public class RelatedVouchersDialog extends BaseDialog {

    private MaxHeightListView listView;
    private TextView cancelText;

    private ArrayList<PurposeResponse> purposes;
    private BaseListAdapter<PurposeResponse> adapter;
    private OnItemSelectListener itemSelectListener;

    public RelatedVouchersDialog(Activity mActivity) {
        super(mActivity, R.layout.dialog_related_vocchers, R.style.customerDialog, Gravity.BOTTOM, true);
    }

    @Override
    protected void initView(View view) {
        // Requests full screen width, bottom placement and the slide animation style. All of this
        // is skipped when the dialog has no window yet.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        listView = (MaxHeightListView) view.findViewById(R.id.lv_related);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        purposes = new ArrayList<>();
        // The adapter holds the same purposes list object. setPurposes therefore mutates that list
        // in place and calls notifyDataSetChanged instead of creating a new adapter.
        adapter = new BaseListAdapter<PurposeResponse>(mAttachActivity, R.layout.lv_related_item, purposes) {
            @Override
            protected void convert(ViewHolder holder, final PurposeResponse item, final int position) {
                holder.setText(R.id.tv_related, item.message);
                // The click handler is attached to each row's label as it is bound, so position
                // matches the item's index in purposes at bind time.
                holder.setOnClickListener(R.id.tv_related, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The listener is optional. The sheet closes after a tap either way.
                        if (itemSelectListener != null) {
                            itemSelectListener.onSelect(item, position);
                        }
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * The list is always cleared first, so null or empty input leaves an empty list. For example,
     * three entries followed by setPurposes(null) gives zero rows.
     */
    public void setPurposes(List<PurposeResponse> items){
        purposes.clear();
        if(AppUtils.isNotEmpty(items)){
            purposes.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reflects the list as last set by setPurposes. It is false before any items are added.
     */
    public boolean hasPurposes(){
        return AppUtils.isNotEmpty(purposes);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener){
        itemSelectListener = listener;
    }

    public interface OnItemSelectListener{
        void onSelect(PurposeResponse response, int position);
    }

}
