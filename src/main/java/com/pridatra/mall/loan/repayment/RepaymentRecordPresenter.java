/*
 * Loads repayment records for a selected year in pages of 20 through AuthApi and forwards each
 * page to the view. selectYear should come first, because it sets selectedYear (0 until then) and
 * starts the first page. currentPage moves only when a page arrives with data, so loadNextPage
 * asks for the page after the last one delivered.
 */
package com.pridatra.mall.loan.repayment;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Calendar;
import java.util.List;

class RepaymentRecordPresenter extends BasePresenter<RepaymentRecordContract.RecordView> implements RepaymentRecordContract.RecordPresenter {

    private int selectedYear;
    /**
     * Number of the last page delivered with data. It starts at 1, so loadNextPage before any
     * success requests page 2.
     */
    private int currentPage = 1;

    public RepaymentRecordPresenter(RepaymentRecordContract.RecordView view) {
        super(view);
    }

    @Override
    public void selectYear(int year) {
        // -1 means no explicit choice, and the current year from the device calendar is used.
        if (year == -1) {
            selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        } else {
            selectedYear = year;
        }
        loadFirstPage();
    }

    @Override
    public void loadFirstPage() {
        requestRecords(true, 1);
    }

    @Override
    public void loadNextPage() {
        requestRecords(false, currentPage + 1);
    }

    private void requestRecords(final boolean isFirstPage, final int page) {
        AuthApi.fetchRepaymentRecords(getView().getAct(), selectedYear, page, 20, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                onRecordsLoaded((LoanRepaymentRecordResponse) bean);
            }

            public void onRecordsLoaded(LoanRepaymentRecordResponse ld) {
                // An empty body does not change currentPage and does not call the view, not even
                // finishLoading, so the view's loading state is left as it was.
                if (ld == null || ld.data == null) {
                    return;
                }
                // page is the value captured when the request was sent, so overlapping requests
                // set currentPage in the order their responses return.
                currentPage = page;
                // ld.data is passed through a raw List cast, on the assumption that it holds
                // LoanRepaymentRecordResponse items.
                getView().showRecords(isFirstPage, (List) ld.data);
            }

            @Override
            public void onError(BaseBean bean) {
                // A failed page leaves currentPage unchanged, so the next loadNextPage asks for
                // the same page again.
                CommonLoadingView.showErrorToast(bean);
                getView().finishLoading(isFirstPage);
            }
        });
    }

}
