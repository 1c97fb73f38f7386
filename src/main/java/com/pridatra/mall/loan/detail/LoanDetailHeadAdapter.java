/*
 * Gives the header adapter a line adapter per section and a section key per record, the key being
 * built from two numbers parsed from applyTime.
 */
package com.pridatra.mall.loan.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pridatra.mall.loan.HeadRecycleViewAdapter;
import com.pridatra.mall.loan.data.LoanDetailResponse;
import com.pridatra.mall.utils.PairParser;

import java.util.List;

public class LoanDetailHeadAdapter extends HeadRecycleViewAdapter {

    @Override
    protected RecyclerView.Adapter createLineAdapter() {
        return createLineAdapter2();
    }

    @Override
    protected String getSectionKey(Object i) {
        // Casts the item, so every item must be a LimitDetailsBean.
        return formatSectionTitle((LoanDetailResponse.LimitDetailsBean) i);
    }

    @Override
    protected void bindLineAdapter(RecyclerView.Adapter adpater, List datas) {

        fillLineAdapter((LoanDetailLineAdapter) adpater, (List<LoanDetailResponse.LimitDetailsBean>) datas);

    }


    /**
     * Joins the two numbers with no separator, so 12 and 3 give "123"; an empty or null applyTime
     * gives "" as the key.
     */
    protected String formatSectionTitle(LoanDetailResponse.LimitDetailsBean i ) {
        String date = "";
        if (TextUtils.isEmpty(i.applyTime)) {
            return date;
        }
        date = PairParser.parseFirstNumber(i.applyTime) + "" + PairParser.parseSecondNumber(i.applyTime) + "";
        return date;
    }

    protected LoanDetailLineAdapter createLineAdapter2(){
        return  new LoanDetailLineAdapter();
    }

    protected void fillLineAdapter(LoanDetailLineAdapter adapter, List<LoanDetailResponse.LimitDetailsBean> datas){
        // Passes refresh as true, so each bind replaces the line adapter's items with this
        // section's list.
        adapter.updateItems(true,datas);
    }

}
