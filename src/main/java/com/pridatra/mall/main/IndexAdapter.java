/*
 * Feeds a RecyclerView from an IndexDataParser, which owns every row; the adapter keeps no list of
 * its own and reads the parser's display list on each count, type and bind call. Each row's view
 * type is derived from its typeValue code and weight. createViewHolderForType maps that number to
 * a holder, and bindViewHolderForType hands the row to it. Coupon types are bound through a
 * separate call that also receives the adapter and position. setIndexData and refresh rebuild the
 * parser's list in place, and neither notifies the RecyclerView.
 */
package com.pridatra.mall.main;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pridatra.mall.main.holder.BannerHolder;
import com.pridatra.mall.main.holder.BaseCellHolder;
import com.pridatra.mall.main.holder.BaseHolder;
import com.pridatra.mall.main.holder.CategoryHolder;
import com.pridatra.mall.main.holder.CellHolder;
import com.pridatra.mall.main.holder.CouponHolder;
import com.pridatra.mall.main.holder.DividerHolder;
import com.pridatra.mall.main.holder.EndLineHolder;
import com.pridatra.mall.main.holder.GoodsHolder011;
import com.pridatra.mall.main.holder.GoodsHolder012;
import com.pridatra.mall.main.holder.GoodsHolder013;
import com.pridatra.mall.main.holder.GroupHolder18;
import com.pridatra.mall.main.holder.HorizontalScrollHolder;
import com.pridatra.mall.main.holder.ImageHolder;
import com.pridatra.mall.main.holder.ImageHolder2;
import com.pridatra.mall.main.holder.MarqueeHolder;
import com.pridatra.mall.main.holder.MultiItemHolder;
import com.pridatra.mall.main.holder.SearchBarHolder;
import com.pridatra.mall.main.holder.TabHolder;
import com.pridatra.mall.main.holder.TabbedScrollHolder;
import com.pridatra.mall.main.holder.ThreeImageHolder;
import com.pridatra.mall.main.holder.ThreeRowScrollHolder;
import com.pridatra.mall.main.holder.TitleHolder;
import com.pridatra.mall.main.holder.TitleHolder2;
import com.pridatra.mall.main.holder.AuthBannerHolder;
import com.pridatra.mall.main.holder.BannerHolder2;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter {
    /**
     * Holds all row state for this adapter; it is created with the adapter, so data set here lasts
     * as long as the adapter does.
     */
    private IndexDataParser parser = new IndexDataParser();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolderForType returns a BaseHolder for every view type,
        // including codes it has no case for.
        bindViewHolderForType((BaseHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    public List<IndexResponseNew.NormalBean> getItems() {
        // This is the parser's own display list, not a copy, so it reflects later setIndexData or
        // refresh calls, and edits to it change what the adapter shows.
        return parser.getDisplayList();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the characters after the three-character prefix of typeValue, so
        // "CDT00023" gives 23. A null typeValue or one shorter than three characters throws here.
        int value = StringUtils.toInt(parser.getDisplayList().get(position).typeValue.substring(3));
        // A nonzero weight shifts the code two decimal places and adds the weight: CDT00003 rows
        // with weight 3 and 1 become 303 and 301, which have their own cases below. Rows with
        // weight 0 keep the plain code.
        if (parser.getDisplayList().get(position).weight != 0) {
            value = value * 100 + parser.getDisplayList().get(position).weight;
        }
        return value;
    }

    public BaseHolder createViewHolderForType(ViewGroup parent, int viewType) {
        // Several codes share a holder class. A code with no case, such as 999 for the parser's
        // placeholder row, falls to default and gets a DividerHolder.
        switch (viewType) {
            case 1:
                return BannerHolder.create(parent);
            case 2:
                return BaseCellHolder.create(parent);
            case 4:
                return CellHolder.create(parent);
            case 5:
                return BaseCellHolder.create(parent);
            case 6:
                return BaseCellHolder.create(parent);

            case 8:
                return ImageHolder.create(parent);
            case 9:
            case 10:
                return TitleHolder.create(parent);
            case 11:
                return GoodsHolder011.create(parent);
            case 12:
                return GoodsHolder012.create(parent);
            case 13:
                return GoodsHolder013.create(parent);
            case 14:
                return ThreeRowScrollHolder.create(parent);
            case 15:
                return DividerHolder.create(parent);
            case 16:
                return DividerHolder.create(parent);
            case 17:
                return TabbedScrollHolder.create(parent);
            case 18:
                return GroupHolder18.create(parent);
            case 19:
                return ImageHolder2.create(parent);

            case 20:
                return CategoryHolder.create(parent);

            case 21:
                return MultiItemHolder.create(parent);

            case 22:
                return CategoryHolder.create(parent);

            case 23:
                return TabHolder.create(parent);

            case 24:
            case 25:
                return CouponHolder.create(parent);

            case 26:
                return CouponHolder.create(parent);

            case 27:
            case 28:
                return MarqueeHolder.create(parent);

            case 301:
                return BaseCellHolder.create(parent);
            case 303:
                return BaseCellHolder.create(parent);

            case 32:
                return TitleHolder2.create(parent);
            case 33:
                return BannerHolder2.create(parent);
            case 34:
                return ThreeImageHolder.create(parent);
            case 35:
                return HorizontalScrollHolder.create(parent);

            // 997, 998 and 990 are the rows that IndexDataParser.buildDisplayList inserts itself:
            // the entrance banner, the leading header and the closing row.
            case 997:
                return AuthBannerHolder.create(parent);

            case 998:
                return SearchBarHolder.create(parent);

            case 990:
                return EndLineHolder.create(parent);

            default:
                return DividerHolder.create(parent);
        }
    }

    @Override
    public int getItemCount() {
        // This is zero until setIndexData has produced rows; once there is data, the count
        // includes the inserted header, banner and closing rows.
        return parser.getDisplayList().size();
    }

    public void bindViewHolderForType(BaseHolder baseHolder, int position) {
        // The type is recomputed from the row at this position rather than read from the holder.
        int type = getItemViewType(position);
        switch (type) {
            // Codes 24 to 26 were created as CouponHolder, so the cast matches. These rows also
            // receive the adapter and their position; every other row uses the generic bind.
            case 24:
            case 25:
            case 26:
                CouponHolder couponHolder = (CouponHolder) baseHolder;
                couponHolder.bindCoupon(parser.getDisplayList().get(position), this, position);
                break;
            default:
                baseHolder.bind(parser.getDisplayList().get(position));
        }
    }

    public boolean isFirstHeader() {
        return parser.isFirstHeader();
    }

    /**
     * Returns the position of the last CDT00023 row in the display list, or -1 when there is none.
     */
    public int getHighlightIndex() {
        return parser.getHighlightIndex();
    }

    public void setIndexData(IndexResponseNew indexData) {
        // Parses the response and rebuilds the display list without notifying the RecyclerView of
        // the change.
        parser.setIndexData(indexData);
    }

    public void refresh() {
        // Rebuilds the display list from the rows already parsed, re-reading the entrance banner
        // setting without parsing the response again.
        parser.refresh();
    }

}
