/*
 * Holds the Presenter contract for a payment screen: one start method per channel, each reporting
 * its outcome through the given PayListener.
 */
package com.pridatra.mall.checkout.thirdParty;

import com.pridatra.app.architecture.ArchitectureView;

public interface PayContract {

	interface Presenter extends ArchitectureView {

		/**
		 * 京东支付
		 */
		void payByJdPay(String orderId, String merchantId, String signData, PayListener listener);

		void payByAliPay(String orderInfo, PayListener listener);

		/**
		 * 微信支付
		 */
		void payByWxPay(String orderId, String tokenId, String appId, PayListener listener);
	}

}
