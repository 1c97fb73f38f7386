/*
 * Holds the checkout view type, which takes all its methods from PayContract.Presenter.
 */
package com.pridatra.mall.checkout.mall.pay;

import com.pridatra.mall.checkout.thirdParty.PayContract;

/**
 * 付款确认中的 View
 */
public interface MallCheckoutContract {

    interface MallCheckoutView extends PayContract.Presenter {


    }
}
