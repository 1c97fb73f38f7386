/*
 * Repayment view contract: onRepaymentLoad signals loading, and showRepayment delivers the loaded
 * data at once.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.model.bean.response.RepaymentResponse;

import java.util.ArrayList;

public interface RepaymentView extends ArchitectureView {
    void onRepaymentLoad();

    /**
     * summary and total share one header type, while estimate uses another; current and future
     * repayments come as two separate ArrayLists.
     */
    void showRepayment(RepaymentResponse.RepaymentHeaderBean summary,
                       RepaymentResponse.RepaymentHeaderBean total,
                       RepaymentResponse.HeaderBean estimate,
                       ArrayList<RepaymentBean> repaymentList,
                       ArrayList<RepaymentBean> futureRepaymentList);
}
