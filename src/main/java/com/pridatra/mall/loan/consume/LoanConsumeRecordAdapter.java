/*
 * Supplies the sectioned base adapter with a section key and line adapters for consumption
 * records. Each record's key comes from two numbers parsed from its transaction date. Each call to
 * createLineAdapter returns a new LoanConsumeRecordLineAdapter, and bindLineAdapter replaces that
 * adapter's rows with the given items.
 */
package com.pridatra.mall.loan.consume;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pridatra.mall.loan.HeadRecycleViewAdapter;
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;
import com.pridatra.mall.utils.PairParser;

import java.util.List;

/**
 * 分期消费记录适配器
 * */
public class LoanConsumeRecordAdapter extends HeadRecycleViewAdapter {

    @Override
    protected RecyclerView.Adapter createLineAdapter() {
        return newLineAdapter();
    }

    @Override
    protected String getSectionKey(Object object) {
        return formatGroupTitle((LoanConsumeRecordResponse) object);
    }

    @Override
    protected void bindLineAdapter(RecyclerView.Adapter lineAdapter, List items) {
        setLineData((LoanConsumeRecordLineAdapter) lineAdapter, items);
    }

    protected String formatGroupTitle(LoanConsumeRecordResponse response) {
        // A record with a null or empty tranDate gets an empty key, so all such records share one
        // section.
        if (TextUtils.isEmpty(response.tranDate)) {
            return "";
        }
        // The two parsed numbers are joined as text with no separator between them.
        String str = PairParser.parseFirstNumber(response.tranDate) + "" + PairParser.parseSecondNumber(response.tranDate) + "";
        return str;
    }

    protected LoanConsumeRecordLineAdapter newLineAdapter() {
        return new LoanConsumeRecordLineAdapter();
    }

    protected void setLineData(LoanConsumeRecordLineAdapter adapter, List<LoanConsumeRecordResponse> items) {
        // The true flag has no effect, because replaceItems always clears before adding.
        adapter.replaceItems(true, items);
    }

}
