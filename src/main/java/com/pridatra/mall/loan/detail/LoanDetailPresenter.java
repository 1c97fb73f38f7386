/*
 * Loads limit detail pages of 20 records through AuthApi and forwards them to the view. pageIndex
 * holds the last page that returned a payload: refresh asks for page 1 and loadMore for pageIndex
 * + 1, so a failed load more asks for the same page again.
 */
package com.pridatra.mall.loan.detail;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanDetailResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class LoanDetailPresenter extends BasePresenter<LoanDetailContract.View2> implements LoanDetailContract.Presenter{

    private int pageIndex = 1;
    public LoanDetailPresenter(LoanDetailContract.View2 view) {
        super(view);
    }

    @Override
    public void refresh() {
        requestPage(true,1);
    }

    @Override
    public void loadMore() {
        requestPage(false,pageIndex + 1);
    }

    private void requestPage(final boolean refresh, final int pageNo){

        AuthApi.getLoanDetailList(this.getView().getAct(), pageNo, 20,new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean base) {

                handleResponse((LoanDetailResponse) base);

            }

            public void handleResponse (LoanDetailResponse data){


                // A missing outer or inner payload is handled like an error, but without a toast.
                if(data ==null || data.data == null ){
                    getView().onLoadComplete(refresh);
                    return;
                }
                // Updated only on success: after a refresh pageIndex is 1, loadMore asks for page
                // 2, and only a payload for page 2 moves it to 2.
                pageIndex = pageNo;

                getView().showLimit (data.data.leftLimit,data.data.usableLimit,data.data.totalLimit);

                getView().onDataLoaded(refresh, data.data.items);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
                getView().onLoadComplete(refresh);
            }
        });
    }
}
