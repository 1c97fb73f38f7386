/*
 * Abstract pay screen that also serves as the checkout view MallCheckoutPresenter drives.
 */
package com.pridatra.mall.checkout.mall.pay;

import com.pridatra.mall.checkout.thirdParty.AbstractPayActivity;

public abstract class MallCheckoutBase extends AbstractPayActivity implements MallCheckoutContract.MallCheckoutView {
}
