/*
 * Joins the mall checkout view contract with ConfirmOrderView and adds no methods.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.mall.checkout.mall.pay.MallCheckoutContract;

public interface CheckoutPayView extends MallCheckoutContract.MallCheckoutView, ConfirmOrderView {

}
