/*
 * Loads the deposit-payment page data for one order, shows it, and keeps the user's pay-type
 * choice until submission. start() requests the init data with the order id and biz type. Its
 * callback stores the external order number, picks the server's preselected pay type, and pushes
 * the amount, pay types, deadline, contract and tips to the view. onPayTypeSelected overwrites the
 * choice. submit() hands the stored order number and pay type to the inherited submitCheckout, so
 * a useful submit needs a successful start() first.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutPresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ExtPayInitResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 定金支付
 * <p>
 * 页面下载数据的接口，获取定金支付流水号，合同等
 *
 * @see MallCheckoutPresenter
 */
public class DepositPresenter extends MallCheckoutPresenter<CheckoutDepositContract.View2>
    implements CheckoutDepositContract.Presenter {

    private int bizType;
    private String orderId;
    /**
     * Set only by a successful init response from extOrderNo; it stays null until then, and it is
     * what submit() sends.
     */
    private String orderNo;
    /**
     * Current pay-type choice, set either from the server's preselection or by the user; submit()
     * will not proceed while it is null.
     */
    private ExtPayInitResponse.PayTypeListBean selectedPayType = null;

    public DepositPresenter(CheckoutDepositContract.View2 view, String orderId, int bizType) {
        super(view);
        this.orderId = orderId;
        this.bizType = bizType;
    }

    @Override public void start() {

        AuthApi.loadDepositInit(getView().getAct(), orderId, bizType, new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean baseBean) {
                handleInitResponse((ExtPayInitResponse) baseBean);
            }

            private void handleInitResponse(ExtPayInitResponse response) {
                // A missing data block or pay-type list stops here with a toast, leaving orderNo
                // and the choice untouched, so nothing is pushed to the view.
                if (response.data == null || response.data.payTypeList == null) {
                    ToastUtils.showLongToast("");
                } else {
                    orderNo = response.data.extOrderNo;
                    String selectedPayType = response.data.selectedPayType;
                    if (!TextUtils.isEmpty(selectedPayType)) {
                        // Every listed entry is compared with the server's code, so if several
                        // match the last one wins; if none matches, the field keeps its earlier
                        // value, which is null on the first load.
                        for (ExtPayInitResponse.PayTypeListBean aBean : response.data.payTypeList) {
                            if (StringUtils.isSame(aBean.payType, selectedPayType)) {
                                // Qualified with the outer class because the local String of the
                                // same name shadows the field here.
                                DepositPresenter.this.selectedPayType = aBean;
                            }
                        }
                    }
                    getView().showDownPayment(response.data.amount);
                    ((CheckoutDepositContract.View2)getView()).showPayTypes(response.data.payTypeList);
                    getView().showSelectedPayType(DepositPresenter.this.selectedPayType);
                    getView().showRemainTime(response.data.deadline);
                    getView().showContract(response.data.contract);
                    getView().showDepositTips(response.data.tips);
                }
            }

            @Override public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    /**
     * The view is updated straight away, so the selection shown always follows the last call here.
     */
    @Override public void onPayTypeSelected(ExtPayInitResponse.PayTypeListBean bean) {
        selectedPayType = bean;
        getView().showSelectedPayType(bean);
    }

    @Override public void submit() {
        // Guards the only path to submitCheckout; with no server preselection and no user tap,
        // submitting only shows a toast.
        if (selectedPayType == null) {
            ToastUtils.showLongToast("");
        } else {
            submitCheckout(orderNo, selectedPayType.payType,bizType);
        }
    }
}
