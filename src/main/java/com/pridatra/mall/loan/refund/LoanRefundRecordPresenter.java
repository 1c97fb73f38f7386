/*
 * Loads one year's refund records page by page through AuthApi, 20 per page. setYear() fixes the
 * year and loads page 0 at once, and loadNextPage() asks for the page after the last one that
 * succeeded. A successful response with data updates currentPage and passes the records to the
 * view. An error shows a toast and tells the view the request ended.
 */
package com.pridatra.mall.loan.refund;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Calendar;
import java.util.List;

class LoanRefundRecordPresenter extends BasePresenter<LoanRefundRecordContract.RecordView> implements LoanRefundRecordContract.RecordPresenter {
    private int year;
    /**
     * Index of the last page that loaded successfully. A failed request leaves it as it was, so a
     * retry asks for the same next page.
     */
    private int currentPage = 0;

    public LoanRefundRecordPresenter(LoanRefundRecordContract.RecordView view) {
        super(view);
    }

    @Override
    public void setYear(int year) {
        // -1 means no year was given, so the current calendar year is used instead.
        if (year == -1) {
            this.year = Calendar.getInstance().get(Calendar.YEAR);
        } else {
            this.year = year;
        }
        loadFirstPage();
    }

    @Override
    public void loadFirstPage() {
        requestPage(true, 0);
    }

    @Override
    public void loadNextPage() {
        // For example, after pages 0 and 1 have succeeded, currentPage is 1 and this asks for page
        // 2.
        requestPage(false, currentPage + 1);
    }

    private void requestPage(final boolean refresh, final int page) {
        AuthApi.getLoanRefundRecords(getView().getAct(), year, page, 20, new BaseRequestAgent.ResponseListener() {

            @Override
            public void onSuccess(BaseBean bean) {
                handleResponse((LoanRefundRecordResponse) bean);
            }

            public void handleResponse(LoanRefundRecordResponse loanRepaymentDetail) {
                if (loanRepaymentDetail != null && loanRepaymentDetail.data != null) {
                    // currentPage changes only here, after a successful response, so a refresh
                    // sets it back to 0 and a page that failed is not skipped.
                    currentPage = page;
                    getView().showRecords(refresh, (List) loanRepaymentDetail.data);
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
                getView().onRequestFinished(refresh);
            }
        });
    }
}
