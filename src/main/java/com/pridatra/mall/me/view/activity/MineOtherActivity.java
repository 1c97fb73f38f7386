/*
 * Shows the user's other profile data, such as occupation, employer and two contacts, in nine text
 * views. initView sets the layout and title, and setData requests the data through AuthApi. The
 * listener then fills the views either from a successful response or, on error, from JSON parsed
 * again out of the raw response text. The lifecycle and key overrides wrap each super call in NBS
 * agent hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.UserOtherInfoResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

@NBSInstrumented
public class MineOtherActivity extends BaseActivity {

    /**
     * Filled through MineOtherActivity_ViewBinding; mine_info_1 to mine_info_9 map in order to the
     * nine fields that showInfo writes.
     */
    @BindView(R.id.mine_info_1)
    TextView tvProfession;
    @BindView(R.id.mine_info_2)
    TextView tvCompanyName;
    @BindView(R.id.mine_info_3)
    TextView tvCompanyAddress;
    @BindView(R.id.mine_info_4)
    TextView tvFamilyContactNane;
    @BindView(R.id.mine_info_5)
    TextView tvFamilyContactMobile;
    @BindView(R.id.mine_info_6)
    TextView tvFamilyContactRelation;
    @BindView(R.id.mine_info_7)
    TextView tvOtherContactNane;
    @BindView(R.id.mine_info_8)
    TextView tvOtherContactMobile;
    @BindView(R.id.mine_info_9)
    TextView tvOtherContactRelation;


    /**
     * Opens the screen with no extras; the data is fetched afterwards, not passed in.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, MineOtherActivity.class);
        activity.startActivity(starter);
    }

    /**
     * The layout must contain all nine mine_info ids, since the binding requires each one.
     */
    @Override public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_other);
        baseLayout.setTitle("其他资料");
    }


    /**
     * Fetches the data through a callback. Both outcomes end in showInfo: the success path always
     * does, and the error path only when the raw JSON has status "success".
     */
    @Override public void setData() {
        AuthApi.getUserOtherInfo(this, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The bean is cast directly; a response of another class would throw
                // ClassCastException here.
                showInfo((UserOtherInfoResponse) bean);


            }

            // Reads every value from data.data, the payload nested inside the response, and writes
            // them to the nine views in fixed order.
            public void showInfo(UserOtherInfoResponse data) {
                tvProfession.setText(((UserOtherInfoResponse) data.data).profession);
                tvCompanyName.setText(((UserOtherInfoResponse) data.data).companyName);
                tvCompanyAddress.setText(((UserOtherInfoResponse) data.data).companyAddress);
                tvFamilyContactNane.setText(((UserOtherInfoResponse) data.data).familyContactNane);
                tvFamilyContactMobile.setText(((UserOtherInfoResponse) data.data).familyContactMobile);
                tvFamilyContactRelation.setText(((UserOtherInfoResponse) data.data).familyContactRelation);
                tvOtherContactNane.setText(((UserOtherInfoResponse) data.data).otherContactNane);
                tvOtherContactMobile.setText(((UserOtherInfoResponse) data.data).otherContactMobile);
                tvOtherContactRelation.setText(((UserOtherInfoResponse) data.data).otherContactRelation);
            }


            // Falls back to the raw response text kept in bean.originResultString when there is
            // one.
            @Override public void onError(BaseBean bean) {
                // A null bean gives an empty string, so it takes the early return below without a
                // toast.
                String json = bean == null ? "" : bean.originResultString;
                if (StringUtils.isEmpty(json)) {
                    if (bean != null) {
                        // With no raw text to parse, the bean's own message is shown instead.
                        ToastUtils.showLongToast(bean.message);
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                    // getString throws JSONException when status is missing, and the catch turns
                    // that into an error toast; {"status":"fail"}, for example, reaches the else
                    // branch instead.
                    String status = jsonObject.getString("status");
                    if ("success".equals(status)) {
                        Gson gson = new Gson();
                        // Because gson is declared a Gson, the instanceof test holds and parsing
                        // goes through NBSGsonInstrumentation.fromJson with the same text and
                        // class.
                        UserOtherInfoResponse data = (UserOtherInfoResponse) (!(gson instanceof Gson)
                                ? gson.fromJson(json, UserOtherInfoResponse.class)
                                : NBSGsonInstrumentation.fromJson(gson, json, UserOtherInfoResponse.class));
                        if (data != null) {
                            showInfo(data);
                        }
                    } else {
                        CommonLoadingView.showErrorToast(bean);
                    }
                } catch (Exception e) {
                    // Any failure in JSON reading or parsing prints the trace and shows the same
                    // error toast as a non-success status.
                    e.printStackTrace();
                    CommonLoadingView.showErrorToast(bean);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the work done during creation falls inside the
        // trace, and the end hook runs after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Records the key code with the activity name, then keeps the default key handling and its
        // return value.
        NBSActionInstrumentation.onKeyDownAction(key, this.getClass().getName());
        return super.onKeyDown(key, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start use the same pattern of NBS hooks around the super call;
        // onStart and onStop report to the application state monitor by class name.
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
