/*
 * List adapter that shows each traveler's name, English name, passport number and sex, with an
 * edit icon and a selection checkbox. The edit icon reports the row's travelId. The checkbox
 * writes the selection into the shared list and reports the whole list to the listener.
 */
package com.pridatra.mall.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.TravelListResponse;
import com.pridatra.mall.utils.AppLogger;

import java.util.List;

public class TravelEditAdapter extends BaseListAdapter<TravelListResponse> {


    public interface TravelEditListener {
        void onEditClick(int travelId);

        void onSelectionChanged(List<TravelListResponse> list);
    }
    /**
     * Used without a null check in both click handlers, so it must be set before the user taps any
     * row.
     */
    public TravelEditListener listener;
    
    public  void setListener(TravelEditListener travelEditListener){
        this.listener=travelEditListener;
    }


    /**
     * The same list given to the base adapter. Selection flags are written into its elements, so
     * the caller sees them without copying.
     */
    List<TravelListResponse> travelList;

    public TravelEditAdapter(Context mContext, List<TravelListResponse> travelList) {
        super(mContext, R.layout.lv_travel_edit_item, travelList);
        this.travelList = travelList;
    }

    @Override
    protected void convert(ViewHolder holder, final TravelListResponse item,final int position) {
        AppLogger.debug(position+"---->"+item.select);
        holder.setText(R.id.tv_travel_name, item.chineseName);
        holder.setText(R.id.tv_travel_en_name, item.englishNameIs + "/" + item.theEnglishName);
        holder.setText(R.id.tv_travel_passport_info, item.passportNo);
        holder.setText(R.id.tv_travel_sex, item.sex);
        holder.setOnClickListener(R.id.iv_travel_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                listener.onEditClick(item.travelId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.setOnCheckedChangeListener(R.id.cb_select, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Writes the flag through both item and travelList.get(position). These normally
                // point to the same element, so the listener receives the list with the change
                // already applied.
                item.select = isCheck;
                travelList.get(position).select=isCheck;
                listener.onSelectionChanged(travelList);
            }
        });
        // A null entry shows as unchecked. The check listener was attached above, so when a
        // recycled row's state changes here, that listener fires for this item and rewrites its
        // current flag.
        holder.setChecked(R.id.cb_select, (travelList.get(position) == null) ? false : travelList.get(position).select);
    }


}
