/*
 * Receives the outcome of a payment, tagged with the channel that produced it.
 */
package com.pridatra.mall.checkout.thirdParty;

public interface PayListener {
	void onPaySuccess(PayChannel payChannel);

	void onPayFailed(PayChannel payChannel, String code, String msg);

	void onPayCancel(PayChannel payChannel);
}
