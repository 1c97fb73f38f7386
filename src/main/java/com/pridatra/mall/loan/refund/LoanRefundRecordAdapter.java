/*
 * Supplies the three hooks that HeadRecycleViewAdapter calls. Each call to the factory hook
 * creates a fresh LoanRefundRecordLineAdapter, the section key comes from a record's refund date,
 * and the binding hook replaces a line adapter's contents with the given list.
 */
package com.pridatra.mall.loan.refund;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pridatra.mall.loan.HeadRecycleViewAdapter;
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;
import com.pridatra.mall.utils.PairParser;

import java.util.List;

/**
 * Sectioned adapter whose section titles are built from the refund date.
 */
public class LoanRefundRecordAdapter extends HeadRecycleViewAdapter {

    @Override
    protected RecyclerView.Adapter createLineAdapter() {
        return createAdapter();
    }

    @Override
    protected String getSectionKey(Object dataBean) {
        return formatDateTitle((LoanRefundRecordResponse) dataBean);
    }

    @Override
    protected void bindLineAdapter(RecyclerView.Adapter adapter, List dataList) {
        updateLineAdapter((LoanRefundRecordLineAdapter) adapter, dataList);
    }

    /**
     * Builds the title from the first and second numbers that PairParser reads from refundDate.
     * Records with a null or empty date all get the same key from the early return. The record
     * itself must not be null.
     */
    protected String formatDateTitle(LoanRefundRecordResponse consumeItemInfo) {
        if (TextUtils.isEmpty(consumeItemInfo.refundDate)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(PairParser.parseFirstNumber(consumeItemInfo.refundDate));
        sb.append("");
        sb.append(PairParser.parseSecondNumber(consumeItemInfo.refundDate));
        sb.append("");

        return sb.toString();
    }

    protected LoanRefundRecordLineAdapter createAdapter() {
        return new LoanRefundRecordLineAdapter();
    }

    protected void updateLineAdapter(LoanRefundRecordLineAdapter adapter, List<LoanRefundRecordResponse> records) {
        // refresh=true clears the line adapter before adding, so binding a section again never
        // duplicates its rows.
        adapter.updateRecords(true, records);
    }
}
