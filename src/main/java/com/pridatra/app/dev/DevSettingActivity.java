/*
 * Developer screen that shows build information and lets the user pick which backend base URL the
 * app uses. onCreate inflates the layout, then runs findViews, showAppInfo and bindListeners in
 * that order, because the later two use the fields findViews fills. Checking a radio button saves
 * the matching ApiConfig URL through EnvironmentManager, and ApiConfig.getDomain reads it back.
 * Pressing back opens a dialog warning that the switch needs a process restart, and offers to
 * close the screen or exit the app. The remaining lifecycle overrides wrap the superclass calls
 * with tracing instrumentation.
 */
package com.pridatra.app.dev;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.activity.ActivityStack;
import com.pridatra.app.architecture.BaseActivity;
import com.pridatra.app.util.AppContextHelper;
import com.pridatra.app.util.LogUtils2;
import com.pridatra.app.util.ToastUtils;
import com.pridatra.app.util.prefs.EnvironmentManager;
import com.pridatra.app.dialog.TwoButtonDialog;
import com.pridatra.mall.architecture.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The view fields are looked up once in findViews and then read by showAppInfo and by the
 * listeners set in bindListeners.
 */
@NBSInstrumented
public class DevSettingActivity extends BaseActivity {
	private TextView tvAppInfo;
	private RadioButton devRadio;
	private RadioButton dev02Radio;
	private RadioButton test1Radio;
	private RadioButton test2Radio;
	private RadioButton test3Radio;
	private RadioButton uatRadio;
	private RadioButton onlineRadio;
	private RadioGroup radioGroup;
	private EditText myApiEdit;
	private TextView confirmApiView;
	private EditText webAddressEdit;
	private TextView confirmWebView;
	private TextView moveAhResultView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it after all
        // setup, so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.la_dev_activity_setting);
		findViews();
		showAppInfo();
		bindListeners();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void bindListeners() {
		// Each check change saves a domain at once; there is no separate confirm step for the
		// radio group.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// An id outside these seven branches saves nothing, leaving the previous domain in
				// place.
				if (checkedId == R.id.rb_api_dev) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.devUrl);
				} else if (checkedId == R.id.rb_api_dev02) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.dev2Url);
				} else if (checkedId == R.id.rb_api_test) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.testUrl);
				} else if (checkedId == R.id.rb_api_test2) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.test2Url);
				} else if (checkedId == R.id.rb_api_test3) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.test3Url);
				} else if (checkedId == R.id.rb_api_uat) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.uatUrl);
				} else if (checkedId == R.id.rb_api_online) {
					EnvironmentManager.getInstance().setDomain(ApiConfig.onlineUrl);
				}
			}
		});
		confirmApiView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				ToastUtils.showLong("未来得及实现，找我！");
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		confirmWebView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				// The input is trimmed, so an address made only of spaces counts as empty.
				String webAddress = webAddressEdit.getText().toString().trim();
				if (TextUtils.isEmpty(webAddress)) {
					ToastUtils.showShort("请输入地址");
					// Exit is called before the early return so every enter call is paired with an
					// exit on both paths.
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	private void findViews() {
		tvAppInfo = (TextView) findViewById(R.id.tv_app_info);
		devRadio = (RadioButton) findViewById(R.id.rb_api_dev);
		dev02Radio = (RadioButton) findViewById(R.id.rb_api_dev02);
		test1Radio = (RadioButton) findViewById(R.id.rb_api_test);
		test2Radio = (RadioButton) findViewById(R.id.rb_api_test2);
		test3Radio = (RadioButton) findViewById(R.id.rb_api_test3);
		uatRadio = (RadioButton) findViewById(R.id.rb_api_uat);
		onlineRadio = (RadioButton) findViewById(R.id.rb_api_online);
		radioGroup = (RadioGroup) findViewById(R.id.rg);
		myApiEdit = (EditText) findViewById(R.id.et_my_api);
		confirmApiView = (TextView) findViewById(R.id.tv_confirm_api);
		webAddressEdit = (EditText) findViewById(R.id.et_web_address);
		confirmWebView = (TextView) findViewById(R.id.tv_confirm_web);
		moveAhResultView = (TextView) findViewById(R.id.tv_move_ah_result);
	}

	private void showAppInfo() {
		// Values are gathered into a map and rendered as JSON; their display order follows HashMap
		// iteration, not insertion order.
		Map<String, Object> appInfo = new HashMap<>();
		LogUtils2.debug("false--isTest-->\n" +
				"false----isTest2--->\n" +
				"false---isDev--->\n");
		// Shows the effective domain, either the saved one or the production fallback, as resolved
		// by ApiConfig.getDomain.
		appInfo.put("domain", ApiConfig.getDomain());
		appInfo.put("versionCode", AppContextHelper.getVersionCode(this));
		appInfo.put("versionName", AppContextHelper.getVersionName(this));
		try {
			// A failed package lookup, or missing meta-data that leaves metaData null, ends up in
			// the catch, so the channel entry is omitted and the other entries still show.
			ApplicationInfo appInfo1 = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String channel = appInfo1.metaData.getString("UMENG_CHANNEL");
			appInfo.put("channel", channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pretty printing puts each key on its own indented line in the text view.
		Gson g = new GsonBuilder().setPrettyPrinting().create();

		String json = g instanceof Gson ? NBSGsonInstrumentation.toJson((Gson) g,appInfo) : g.toJson(appInfo);
		tvAppInfo.setText(json);
		// Each label shows its environment's URL, so the target address is visible before it is
		// selected.
		onlineRadio.setText("正式：" + ApiConfig.onlineUrl);
		devRadio.setText("开发：" + ApiConfig.devUrl);
		dev02Radio.setText("开发2：" + ApiConfig.dev2Url);
		test1Radio.setText("测试：" + ApiConfig.testUrl);
		test2Radio.setText("测试2：" + ApiConfig.test2Url);
		test3Radio.setText("测试3：" + ApiConfig.test3Url);
		uatRadio.setText("预生产：" + ApiConfig.uatUrl);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back leaves this screen only through one of the
		// dialog's buttons.
		TwoButtonDialog dlg = new TwoButtonDialog(this);
		dlg.setContent("如果切换环境需要杀进程才能生效！");
		dlg.setButtons("刀下留App", "残忍杀");
		dlg.setListener(new TwoButtonDialog.DialogActionListener() {
			@Override
			public void onLeftClick(Dialog dlg) {
				// The left button closes only this screen and keeps the app process running.
				dlg.dismiss();
				finish();
			}

			@Override
			public void onRightClick(Dialog dlg) {
				dlg.dismiss();
				// The right button exits the whole app, so a relaunch starts with the newly saved
				// domain.
				ActivityStack.exitApp();
			}

		});
		dlg.show();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyEvent) {
		// The key press is recorded, then the superclass result is returned so normal key handling
		// is unchanged.
		NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
		return super.onKeyDown(i, keyEvent);
	}

	@Override
	protected void onRestart() {
		// Begin and end calls surround super.onRestart so its duration is measured.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// The start state is reported before super.onStart and the end after it; onStop below only
		// reports the stop before the superclass call.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
