/*
 * Fetches one year's consumption records twenty at a time and passes them to the list view.
 * setYear fixes the year and starts the first refresh. refresh always asks for page 1, and
 * loadMore asks for the page after the last one that loaded. pageIndex changes only when a
 * response has data, so a failed or empty load-more asks for the same page next time.
 */
package com.pridatra.mall.loan.consume;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Calendar;
import java.util.List;

/**
 * 分期消费记录
 * */
class LoanConsumeRecordPresenter  extends BasePresenter<LoanConsumeRecordContract.View2> implements LoanConsumeRecordContract.Presenter{


    /**
     * Last page that returned data; it starts at 1 and a successful refresh sets it back to 1.
     */
    private int pageIndex = 1;
    private int year;

    public LoanConsumeRecordPresenter(LoanConsumeRecordContract.View2 view) {
        super(view);
    }

    @Override
    public void setYear(int year) {
        // -1 means the caller gave no year, so the current calendar year is used.
        if(year == -1){
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
        }
        this.year = year;
        refresh();
    }

    @Override
    public void refresh() {
        requestPage(true, 1);
    }

    @Override
    public void loadMore() {
        // For example, after pages 1 and 2 have loaded, pageIndex is 2 and this requests page 3.
        requestPage(false, pageIndex +1);
    }

    private void requestPage(final boolean isRefresh, final int page) {

        AuthApi.getLoanConsumeRecords(getView().getAct(), year, page, 20,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        onRecordsLoaded(isRefresh, page, (LoanConsumeRecordResponse) response);
                    }

                    @Override
                    public void onError(BaseBean response) {
                        CommonLoadingView.showErrorToast(response);
                        // The view is still told loading finished so that it turns the disabled
                        // gesture back on.
                        getView().finishLoading(isRefresh);
                    }
                });
    }

    private void onRecordsLoaded(boolean isRefresh, int page, LoanConsumeRecordResponse response) {
        if( response != null && response.data != null){
            // The page is recorded before the view is updated, whether the request was a refresh
            // or a load-more.
            pageIndex = page;
            getView().showRecords(isRefresh, (List) response.data);
        } else {
            getView().finishLoading(isRefresh);
        }
    }
}
