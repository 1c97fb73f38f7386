/*
 * Receives the result of a WeChat payment and turns it into an in-app broadcast. onCreate and
 * onNewIntent both hand the intent to the shared IWXAPI from WxPayUtils, which calls back onResp.
 * For pay responses, the result code picks a success, cancel or failure broadcast; the pre-payment
 * state in BaseApplication is then cleared and the activity finishes. The other lifecycle
 * overrides only report to NBS instrumentation around the superclass calls.
 */
package com.pridatra.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.WxPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

@NBSInstrumented
public class WXPayEntryActivity extends Activity  implements IWXAPIEventHandler {

	private IWXAPI wxApi;
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // onNewIntent relies on this field being set here.
        wxApi = WxPayUtils.getWxApi();
		wxApi.handleIntent(this.getIntent(), this);
		NBSAppInstrumentation.activityCreateEndIns();;
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback when the activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		AppLogger.debug(resp.toString()+"---"+resp.errStr+"---"+resp.openId+"---"+resp.transaction+"---"+resp.errCode+"---"+resp.getType());
		
		// Responses of other types are only logged, and the activity stays open.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			// In the WeChat SDK, 0 is success and -2 is user cancel; every other code counts as
			// failure.
			if(resp.errCode == 0){
				// setPackage limits delivery to receivers in this app's own package.
				sendBroadcast(new Intent("PAY_SUCCESS_ACTION").setPackage(getPackageName()));
			}else if(resp.errCode == -2){
				sendBroadcast(new Intent("PAY_CANCEL_ACTION").setPackage(getPackageName()));
			}else{
				sendBroadcast(new Intent("PAY_FAIL_ACTION").setPackage(getPackageName()));
			}
			// Cleared on every pay outcome, including cancel and failure, before the activity
			// closes.
			BaseApplication.getInstance().setBeforePayActivity("");
			BaseApplication.getInstance().setBeforePayData(null);
			finish();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	/**
	* 类似人为埋点
	*/
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	
	/**
	* 类似人为埋点
	*/
	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}
	
	/**
	* 类似人为埋点
	*/
	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	/**
	* 类似人为埋点
	*/
	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
	
}
