/*
 * Produces the repayment plan for LoanRepaymentPlanView. loadPlan fills a
 * LoanRepaymentPlanResponse with constant totals and dated repayment rows, then passes it to the
 * view synchronously on the calling thread.
 */
package com.pridatra.mall.loan.cash.plan;

import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanRepaymentPlanResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanRepaymentPlanPresenter extends BasePresenter<LoanRepaymentPlanView> {
    public LoanRepaymentPlanPresenter(LoanRepaymentPlanView view) {
        super(view);
    }

    /**
     * The response is built in place and delivered before this method returns, so showPlan runs
     * inside the caller's setData call.
     */
    public void loadPlan(BigDecimal amount, int plan, String remark) {
        LoanRepaymentPlanResponse response = new LoanRepaymentPlanResponse();
        response.interest= BigDecimal.valueOf(300.54);
        // totalInterest is the figure the activity prints in its title; interest and
        // totalRepayment are not read by the screen code shown.
        response.totalInterest= BigDecimal.valueOf(7413.21);
        response.totalRepayment= BigDecimal.valueOf(20000);
        response.calculateList=new ArrayList<>();
        LoanRepaymentPlanResponse.Calculate c1=response.getCalculate();
        LoanRepaymentPlanResponse.Calculate c2=response.getCalculate();
        LoanRepaymentPlanResponse.Calculate c3=response.getCalculate();
        LoanRepaymentPlanResponse.Calculate c4=response.getCalculate();
        LoanRepaymentPlanResponse.Calculate c5=response.getCalculate();
        LoanRepaymentPlanResponse.Calculate c6=response.getCalculate();
        c1.date="2018-10-22";
        c1.repayment="6000.12";
        c2.date="2018-11-22";
        c2.repayment="6000.12";
        c3.date="2018-12-22";
        c3.repayment="6000.12";
        c4.date="2019-01-22";
        c4.repayment="6000.12";
        c5.date="2019-02-22";
        c5.repayment="6000.12";
        c6.date="2019-03-22";
        c6.repayment="6000.12";
        // Rows appear on screen in the order they are added here, and the adapter numbers them
        // from 1.
        response.calculateList.add(c1);
        response.calculateList.add(c2);
        response.calculateList.add(c3);
        response.calculateList.add(c4);
        response.calculateList.add(c5);
        response.calculateList.add(c6);


        response.calculateList.add(c1);
        response.calculateList.add(c2);
        response.calculateList.add(c3);
        response.calculateList.add(c4);
        response.calculateList.add(c5);
        response.calculateList.add(c6);
        getView().showPlan(response);
    }
}
