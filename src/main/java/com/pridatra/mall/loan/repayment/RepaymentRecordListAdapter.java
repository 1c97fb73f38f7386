/*
 * Supplies the hooks HeadRecycleViewAdapter calls for repayment records: a fresh
 * LoanRepaymentRecordLineAdapter per section, a year-month section key per record, and binding of
 * a record list to a line adapter.
 */
package com.pridatra.mall.loan.repayment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pridatra.mall.loan.HeadRecycleViewAdapter;
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;
import com.pridatra.mall.utils.PairParser;

import java.util.List;

public class RepaymentRecordListAdapter extends HeadRecycleViewAdapter {

    @Override
    protected RecyclerView.Adapter createLineAdapter() {
        LoanRepaymentRecordLineAdapter adapter = newLineAdapter();
        return adapter;
    }

    @Override
    protected String getSectionKey(Object itemFromServer) {
        // The cast assumes every item given to the base adapter is a LoanRepaymentRecordResponse;
        // any other type throws ClassCastException.
        LoanRepaymentRecordResponse bean = (LoanRepaymentRecordResponse) itemFromServer;
        return getHeaderTitle(bean);
    }

    @Override
    protected void bindLineAdapter(RecyclerView.Adapter lineAdapter, List newItems) {
        LoanRepaymentRecordLineAdapter repaymenRecordLineAdapter = (LoanRepaymentRecordLineAdapter) lineAdapter;
        // This does not recurse. The typed overload below is chosen because it is the more
        // specific match for a LoanRepaymentRecordLineAdapter argument.
        bindLineAdapter(repaymenRecordLineAdapter, newItems);
    }

    /**
     * Takes the first and second numbers PairParser finds in repayTime as year Y and month M and
     * returns "Y年M月". A null or empty repayTime returns "", so all such records share the same
     * key.
     */
    protected String getHeaderTitle(LoanRepaymentRecordResponse bean) {
        String key = "";
        if (!TextUtils.isEmpty(bean.repayTime)) {
            int year = PairParser.parseFirstNumber(bean.repayTime);
            int month = PairParser.parseSecondNumber(bean.repayTime);
            key = year + "年" + month + "月";
        }
        return key;
    }

    protected LoanRepaymentRecordLineAdapter newLineAdapter() {
        LoanRepaymentRecordLineAdapter adapter = new LoanRepaymentRecordLineAdapter();
        return adapter;
    }

    protected void bindLineAdapter(LoanRepaymentRecordLineAdapter lineAdapter, List<LoanRepaymentRecordResponse> newItems) {
        // updateItems is always called with true here, whichever section is bound.
        lineAdapter.updateItems(true, newItems);
    }
}
