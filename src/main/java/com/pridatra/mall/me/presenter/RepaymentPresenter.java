/*
 * Fetches the logged-in user's repayment overview and turns it into a header object and two row
 * lists for a RepaymentView. Bills, cycleMoney contracts and the coupon list are flattened into
 * RepaymentBean rows, with each title row followed by its item rows. Rows from current bills go to
 * one list and rows from other bills go to the second. The important header is filled in place on
 * the response while the bills are walked, and everything goes to the view in one showRepayment
 * call. On error the view is notified and a toast is shown, but only while a view is attached.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.RepaymentView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.model.bean.response.RepaymentResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;

/**
 * 描述：还款
 */
public class RepaymentPresenter extends BasePresenter<RepaymentView> {

    public RepaymentPresenter(RepaymentView view) {
        super(view);
    }

    /**
     * Builds two flat lists for the repayment screen, current and next, each made of a title row
     * followed by its item rows. Returns without a request when no user is logged in.
     */
    public void loadRepayment(String userId) {
        if (!UserManager.getInstance().isLogin()) return;
        AuthApi.loadRepayment(getView().getAct(), userId, new BaseRequestAgent.ResponseListener<RepaymentResponse>() {
            @Override
            public void onSuccess(RepaymentResponse response) {
                handleResponse(response);
            }

            // response.data is dereferenced without a check, so a successful response must carry
            // data. With no product and no coupons, both lists stay empty and the view is still
            // called.
            private void handleResponse(RepaymentResponse response) {
                if (getView() == null) return;
                ArrayList<RepaymentBean> repaymentBeanCur = new ArrayList<RepaymentBean>();
                ArrayList<RepaymentBean> repaymentBeanNext = new ArrayList<RepaymentBean>();
                // 最近待还款
                if (response.data.important == null) {
                    // important is created when absent so the fields below can be written without
                    // null checks.
                    response.data.important = new RepaymentResponse.HeaderBean();
                }
                // repayDate is cleared first, so it ends up non-empty only when some bill is
                // current; any value the server sent is discarded.
                response.data.important.repayDate = "";
                // header
                if (response.data.product != null && AppUtils.isNotEmpty(response.data.product.billList)) {
                    // Each bill produces a title row, added only if the bill has contracts,
                    // followed by one item row per contract, all in the list chosen by isCurrent.
                    // Example: bills [A current with 2 contracts, B not current with 1] give
                    // current [title A, A1, A2] and next [title B, B1].
                    for (RepaymentResponse.BillListBean billListBean : response.data.product.billList) {
                        RepaymentBean repaymentBeanTitle = new RepaymentBean();
                        repaymentBeanTitle.isTitle = true;
                        repaymentBeanTitle.productType = "o";
                        repaymentBeanTitle.isOverdue = billListBean.isOverduce;
                        repaymentBeanTitle.repayAmount = billListBean.repayAmount;
                        repaymentBeanTitle.isWithholding = billListBean.isWithholding;
                        if (billListBean.isCurrent) {
                            if (AppUtils.isNotEmpty(billListBean.contractList)) {
                                repaymentBeanCur.add(repaymentBeanTitle);
                            }
                            // With several current bills, the last one in the list sets repayDate
                            // and isOverduce, overwriting earlier values.
                            response.data.important.repayDate = billListBean.repayBillDate;
                            response.data.important.isOverduce = billListBean.isOverduce;
                        } else {
                            if (AppUtils.isNotEmpty(billListBean.contractList)) {
                                repaymentBeanNext.add(repaymentBeanTitle);
                            }
                            // In the same way, the last non-current bill supplies all three next
                            // fields.
                            response.data.important.nextRepayAmount = billListBean.repayAmount;
                            response.data.important.nextRepayDate = billListBean.repayBillDate;
                            response.data.important.nextIsOverduce = billListBean.isOverduce;
                        }
                        // item
                        for (RepaymentResponse.ContractListBean contractListBean : billListBean.contractList) {
                            RepaymentBean repaymentBean = new RepaymentBean();
                            repaymentBean.isTitle = false;
                            // Bill items are marked isCredit true and use product type "o";
                            // cycleMoney items below are marked false and use "c".
                            repaymentBean.isCredit = true;
                            repaymentBean.contractId = contractListBean.contractId;
                            repaymentBean.contractNo = contractListBean.contractNo;
                            repaymentBean.appDate = contractListBean.appDate;
                            repaymentBean.creditType = contractListBean.creditType;
                            repaymentBean.paymentNum = contractListBean.paymentNum;
                            repaymentBean.isWithholding = contractListBean.isWithholding;
                            repaymentBean.isOverdue = contractListBean.isOverduce;
                            repaymentBean.numInstalment = contractListBean.numInstalment;
                            repaymentBean.repayAmount = contractListBean.repayAmount;
                            repaymentBean.productType = "o";
                            repaymentBean.repayDate = contractListBean.repayDate;
                            if (billListBean.isCurrent) {
                                repaymentBeanCur.add(repaymentBean);
                            } else {
                                repaymentBeanNext.add(repaymentBean);
                            }
                        }
                    }

                }

                // 活钱
                if (response.data.product != null && response.data.product.cycleMoney != null && AppUtils.isNotEmpty(response.data.product.cycleMoney.contractList)) {
                    // The cycleMoney title takes creditType from the product's productType. Its
                    // title and items always go to the current list after any bill rows, whatever
                    // the bills' isCurrent flags. Continuing the example: current becomes [title
                    // A, A1, A2, title c, C1].
                    RepaymentBean repaymentBeanTitle = new RepaymentBean();
                    repaymentBeanTitle.isTitle = true;
                    repaymentBeanTitle.productType = "c";
                    repaymentBeanTitle.isOverdue = response.data.product.cycleMoney.isOverduce;
                    repaymentBeanTitle.repayAmount = response.data.product.cycleMoney.repayAmount;
                    repaymentBeanTitle.creditType = response.data.product.cycleMoney.productType;
                    repaymentBeanTitle.isWithholding = response.data.product.cycleMoney.isWithholding;
                    if (AppUtils.isNotEmpty(response.data.product.cycleMoney.contractList)) {
                        repaymentBeanCur.add(repaymentBeanTitle);
                    }
                    // item
                    for (RepaymentResponse.ContractListBean contractListBean : response.data.product.cycleMoney.contractList) {
                        RepaymentBean repaymentBean = new RepaymentBean();
                        repaymentBean.isTitle = false;
                        repaymentBean.isCredit = false;
                        repaymentBean.paymentNum = contractListBean.paymentNum;
                        // These item rows take appDate from the contract's loanDate, whereas bill
                        // items use its appDate.
                        repaymentBean.appDate = contractListBean.loanDate;
                        repaymentBean.contractId = contractListBean.contractId;
                        repaymentBean.contractNo = contractListBean.contractNo;
                        repaymentBean.creditType = contractListBean.creditType;
                        repaymentBean.isWithholding = contractListBean.isWithholding;
                        repaymentBean.isOverdue = contractListBean.isOverduce;
                        repaymentBean.productType = "c";
                        repaymentBean.repayAmount = contractListBean.repayAmount;
                        repaymentBean.numInstalment = contractListBean.numInstalment;
                        repaymentBean.repayDate = contractListBean.repayDate;
                        repaymentBeanCur.add(repaymentBean);
                    }
                }
                // 优惠券列表
                if (response.data.product != null && AppUtils.isNotEmpty(response.data.redPacketList)) {
                    // When coupons exist and product is present, one title row is appended at the
                    // end of the current list, with only isTitle set and isWithholding copied from
                    // cycleMoney when that exists.
                    RepaymentBean repaymentBean = new RepaymentBean();
                    repaymentBean.isTitle = true;
                    if (response.data.product.cycleMoney != null) {
                        repaymentBean.isWithholding = response.data.product.cycleMoney.isWithholding;
                    }
                    repaymentBeanCur.add(repaymentBean);
                    // item
                    for (RepaymentResponse.RedPacketListBean redPacketListBean : response.data.redPacketList) {
                        RepaymentBean repaymentBeanCoupon = new RepaymentBean();
                        repaymentBeanCoupon.type = redPacketListBean.type;
                        repaymentBeanCoupon.id = redPacketListBean.id;
                        repaymentBeanCoupon.price = redPacketListBean.price;
                    }
                }
                // curHeader and nextHeader pass through from the response untouched, while
                // important carries the values filled in above.
                getView().showRepayment(response.data.curHeader, response.data.nextHeader, response.data.important, repaymentBeanCur, repaymentBeanNext);
            }

            @Override
            public void onError(BaseBean response) {
                // When the view has detached, the toast is skipped as well; otherwise
                // onRepaymentLoad runs before the toast.
                if (getView() == null) return;
                getView().onRepaymentLoad();
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
