/*
 * Base activity that starts payments through three SDKs and reports each outcome to a PayListener,
 * tagged with its PayChannel. JD and WeChat payments keep the listener in a shared field because
 * their results arrive later. JD results come through onActivityResult and handleJdPayResult.
 * WeChat results come as one of three broadcasts caught by PayResultReceiver. The Alipay path
 * hands its outcome straight to the listener passed in. The broadcast receiver is created and
 * registered on the first WeChat payment and unregistered in onDestroy.
 */
package com.pridatra.mall.checkout.thirdParty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.PayResultParser;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.WxPayUtils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

public abstract class AbstractPayActivity extends BaseActivity implements PayContract.Presenter {

	/**
	 * Shared by the JD and WeChat paths and replaced on each of those calls; the last caller wins
	 * if two payments overlap.
	 */
	private PayListener listener;

	/**
	 * 发起京东支付，结果在 onActivityResult 中回调。
	 */
	@Override
	public void payByJdPay(String orderId, String merchantId, String signData, PayListener listener) {

		// Stored here because the JD outcome is handled later, in handleJdPayResult, outside this
		// call.
		this.listener = listener;

		com.jdpaysdk.author.a_2 ware = new com.jdpaysdk.author.a_2();

		AppLogger.infoWithTag("checkout#jdpay#", "入参#####################");
		AppLogger.infoWithTag("checkout#jdpay#", "orderId = " + orderId);
		AppLogger.infoWithTag("checkout#jdpay#", "merchantId = " + merchantId);
		AppLogger.infoWithTag("checkout#jdpay#", "appId = " + "YOUR_JDPAY_APP_ID");
		AppLogger.infoWithTag("checkout#jdpay#", "signData = " + signData);

		ware.a(getAct(), orderId, merchantId, "YOUR_JDPAY_APP_ID", signData);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is examined. Within it, data with result code 1024 is parsed,
		// other result codes are ignored without notice, and null data shows a toast whatever the
		// result code.
		if (requestCode == 100) {
			if (data != null) {
				if (1024 == resultCode) {
					handleJdPayResult(data);
				}
			} else {
				Toast.makeText(this, "返回为NULL", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void handleJdPayResult(Intent data) {
		// PayResultParser reads the jdpay_Result extra and picks one of three callbacks; each is
		// forwarded as a JdPay event and dropped if no listener is stored.
		PayResultParser.parsePayResult(data.getStringExtra("jdpay_Result"), new PayResultParser.PayCallback() {
			@Override
			public void onSuccess() {
				if (listener != null) {
					listener.onPaySuccess(PayChannel.JdPay);
				}
			}

			@Override
			public void onCancel() {
				if (listener != null) {
					listener.onPayCancel(PayChannel.JdPay);
				}
			}

			@Override
			public void onError(String code, String msg) {
				if (listener != null) {
					listener.onPayFailed(PayChannel.JdPay, code, msg);
				}
			}
		});
	}

	@Override
	public void payByAliPay(String orderInfo, PayListener listener) {
		// The listener is captured from the argument and not stored in the field, so it does not
		// replace the listener used by JD results or WeChat broadcasts.
		WxPayUtils.startAlipayPay(this, orderInfo, new WxPayUtils.AlipayThread.PayCallback() {

			@Override
			public void onSuccess() {
				listener.onPaySuccess(PayChannel.AliPay);
			}

			@Override
			public void onFailure() {
				listener.onPayFailed(PayChannel.AliPay, "-1", "支付失败");
			}

			@Override
			public void onCancel() {
				listener.onPayCancel(PayChannel.AliPay);
			}
		});
	}

	/**
	 * Non-null exactly while the three payment broadcasts are registered: payByWxPay creates and
	 * registers it, and hideLoading2 unregisters and clears it.
	 */
	private PayResultReceiver receiver = null;
	private String currentAction;

	/**
	 * 发起微信支付，结果通过广播回调。
	 */
	@Override
	public void payByWxPay(String orderId, String tokenId, String appId, PayListener listener) {
		this.listener = listener;
		// A second WeChat payment reuses the receiver that is already registered instead of
		// registering it again.
		if (receiver == null) {
			receiver = new PayResultReceiver();
			showLoading2();
		}

		RequestMsg wxMsg = new RequestMsg();
		wxMsg.setTokenId(tokenId);
		wxMsg.setTradeType(MainApplication.WX_APP_TYPE);// 微信app支付类型
		wxMsg.setAppId(appId);
		// The outcome returns later as a broadcast, handled by PayResultReceiver with the listener
		// stored above.
		PayPlugin.unifiedAppPay(this, wxMsg);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the activity is destroyed avoids leaving a receiver registered;
		// this does nothing if no WeChat payment was started.
		hideLoading2();
		super.onDestroy();
	}

	private void showLoading2() {
		registerPayReceiver("PAY_SUCCESS_ACTION");
		registerPayReceiver("PAY_FAIL_ACTION");
		registerPayReceiver("PAY_CANCEL_ACTION");
	}

	private void registerPayReceiver(String action) {
		IntentFilter filter = new IntentFilter(action);
		// The export flag exists from API 33; RECEIVER_NOT_EXPORTED stops broadcasts from other
		// apps from reaching this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	private void hideLoading2() {
		if (receiver != null) {
			// One unregister call drops all three action registrations, because they share this
			// one receiver.
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public class PayResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive before any listener is stored are dropped.
			if (listener == null) {
				return;
			}
			currentAction = intent.getAction();
			switch (currentAction) {
				case "PAY_SUCCESS_ACTION":
					listener.onPaySuccess(PayChannel.WxPay);
					break;
				case "PAY_FAIL_ACTION":
					listener.onPayFailed(PayChannel.WxPay, "-1", "支付失败");
					break;
				case "PAY_CANCEL_ACTION":
					listener.onPayCancel(PayChannel.WxPay);
					break;
				default:

					break;
			}
		}
	}
}
