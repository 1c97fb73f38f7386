/*
 * RecyclerView adapter for a city list in which a city is marked chosen through its isChoose flag.
 * The adapter keeps the list reference it was given. Clicking a row marks that city, clears the
 * flag on the previously chosen city, redraws every row and reports the city's name, code and
 * position to the optional listener.
 */
package com.pridatra.mall.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.Item;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    private Context context;
    private ArrayList<Item> items;
    private OnCitySelectedListener listener;

    public CityAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        bindCity(holder, position);
    }


    public CityViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(context).
                inflate(R.layout.rv_item_address, parent, false);
        return new CityViewHolder(view);
    }

    public void bindCity(final CityViewHolder holder, final int position) {
        // Chosen rows show the check icon and the highlight color, and all other rows hide the
        // icon and use the regular color.
        holder.nameView.setText(items.get(position).cityName);
        if (items.get(position).isChoose) {
            holder.chooseIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.color_00bbc0));
        } else {
            holder.chooseIcon.setVisibility(View.GONE);
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.color_4a4a4a));
        }
        // The captured position stays correct because notifyDataSetChanged rebinds every row after
        // each click.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.chooseIcon.setVisibility(View.VISIBLE);
                    items.get(position).isChoose = true;
                    // Clear the previously chosen city
                    for (Item item : items) {
                        if (!item.cityName.equals(items.get(position).cityName)) {
                            if (item.isChoose) {
                                item.isChoose = false;
                                break;
                            }
                        }
                    }
                    // Rebinding every row updates both the icon and the text color from the flags.
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.onCitySelected(items.get(position).cityName, items.get(position).code, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the name text and check icon once when the rv_item_address row is created.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView chooseIcon;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_address);
            chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
        }

        public View getItemView() {
            return itemView;
        }

    }

    /**
     * The listener is optional, and when it is null a click only updates the selection.
     */
    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(String cityName, String code, int position);
    }
}
