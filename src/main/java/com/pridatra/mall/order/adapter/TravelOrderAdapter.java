/*
 * Recycler adapter that shows each traveler's Chinese name, English name and phone in an order
 * layout.
 */
package com.pridatra.mall.order.adapter;

import android.content.Context;

import com.pridatra.mall.R;
import com.pridatra.mall.base.recycler.BaseRecyclerAdapter;
import com.pridatra.mall.base.recycler.BaseViewHolder;
import com.pridatra.mall.model.bean.response.TravelListResponse;

import java.util.List;

public class TravelOrderAdapter extends BaseRecyclerAdapter<TravelListResponse> {

    List<TravelListResponse> travelList;


    public TravelOrderAdapter(Context mContext, List<TravelListResponse> travelList) {
        super(mContext, R.layout.item_travel_order, travelList);
        this.travelList = travelList;
    }

    @Override
    protected void convert(BaseViewHolder holder, TravelListResponse item, final int position) {
        holder.setText(R.id.tv_travel_name, item.chineseName);
        // The English surname and given name are joined with a slash, for example "ZHANG" and
        // "SAN" give "ZHANG/SAN". A null part appears as the text "null", because of string
        // concatenation.
        holder.setText(R.id.tv_travel_en_name, item.englishNameIs + "/" + item.theEnglishName);
        holder.setText(R.id.tv_travel_phone, item.phone);
    }


}
