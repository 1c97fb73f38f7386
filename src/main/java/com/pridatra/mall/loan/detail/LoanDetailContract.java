/*
 * View and presenter interfaces for the limit detail screen; the view receives limit amounts and
 * pages of records, and the presenter exposes refresh and loadMore.
 */
package com.pridatra.mall.loan.detail;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanDetailResponse;

import java.util.List;

interface LoanDetailContract {

    interface View2 extends ArchitectureView {

        void onDataLoaded(boolean refresh,List<LoanDetailResponse.LimitDetailsBean> data);

        void onLoadComplete(boolean refresh);

        void showLimit(double leftLimit,double usableLimit,double totalLimit);
    }

    interface Presenter {



        void refresh();

        void loadMore();
    }
}
