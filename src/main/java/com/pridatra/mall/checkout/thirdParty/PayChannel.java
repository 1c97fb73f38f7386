/*
 * Identifies which payment SDK a PayListener event came from.
 */
package com.pridatra.mall.checkout.thirdParty;

public enum PayChannel {
	JdPay, AliPay, WxPay
}
