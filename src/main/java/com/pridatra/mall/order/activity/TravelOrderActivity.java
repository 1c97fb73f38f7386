/*
 * Collects contact details and a set of travellers for one travel product and submits them as a
 * travel order. On success it opens the order confirmation screen with the new order id and the
 * product and payment values it was launched with. start packs those values into the intent, and
 * setListener reads them back into fields. The select button opens TravelManageActivity in pick
 * mode, and onActivityResult replaces travelList with the returned selection. The next button runs
 * checkInput and then AuthApi.createTravelOrder; travelList is read by the adapter, getTravelIds
 * and checkInput. The lifecycle overrides only wrap their super calls with NBS agent hooks.
 */
package com.pridatra.mall.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.ApiUrl;
import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.TravelListResponse;
import com.pridatra.mall.model.bean.response.TravelOrderResponse;
import com.pridatra.mall.order.adapter.TravelOrderAdapter;
import com.pridatra.mall.order.dialog.CallPhoneDialog;
import com.pridatra.mall.shopping.confirm02.ConfirmOrderAct;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.explosionfield.DensityUtils;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.NormalHintDialog;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TravelOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_keyword)
    TextView tvTitleKeyword;
    @BindView(R.id.btn_select_travel)
    Button btnSelectTravel;
    @BindView(R.id.rv_travel)
    RecyclerView rvTravel;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_select_travel)
    TextView tvSelectTravel;
    @BindView(R.id.et_travel_name)
    EditView etTravelName;
    @BindView(R.id.et_phone)
    EditView etPhone;
    @BindView(R.id.et_content)
    EditView etContent;
    @BindView(R.id.et_email)
    EditView etEmail;
    @BindView(R.id.tv_checkbox_desc)
    TextView tvCheckBox;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * Filled only by onActivityResult, which clears and refills this list object in place; it is
     * handed to the adapter once in initView.
     */
    List<TravelListResponse> travelList;
    TravelOrderAdapter travelAdapter;

    /**
     * Set from the launch intent in setListener and only forwarded to ConfirmOrderAct, except
     * quantity, which is also the exact traveller count checkInput requires.
     */
    private int downPaymentRate;
    private long idProduct;
    private int quantity;
    private int paymentType;
    private String skuCode;
    private int paymentNum;

    @Override
    public void setData() {

    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_travel_order);
        baseLayout.setTitle("订单填写");
        travelList = new ArrayList<>();
        travelAdapter = new TravelOrderAdapter(mBaseContext, travelList);
        rvTravel.setAdapter(travelAdapter);
        // Gives every traveller row a right offset of 21dp, converted to pixels for the device
        // density.
        rvTravel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = DensityUtils.dp2px(21);
            }
        });
        rvTravel.setLayoutManager(new LinearLayoutManager(mBaseContext));
        // Only the bracketed notice title is clickable; it opens the booking-rules web page, while
        // the leading "read and agree" text stays plain.
        AppUtils.setClickableText(tvCheckBox, false, "阅读并同意", "《预定须知及注意事项》", R.color.color_696969, R.color.color_eed496,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CustomWebViewActivity.start(mBaseContext, ApiUrl.WebUrl.TravelRule,
                        "《预定须知及注意事项》");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setListener() {
        // name and adwords may be absent or empty; the title views then keep whatever text the
        // layout gives them.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tvTitle.setText(getIntent().getStringExtra("name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("adwords"))) {
            tvTitleKeyword.setText(getIntent().getStringExtra("adwords"));
        }
        etEmail.checkFormat("email");
        etPhone.checkFormat("phone");
        // Each missing extra falls back to 0. With quantity 0 the counter shows "0/0" and
        // checkInput can never pass, because an empty selection fails the traveller check first.
        downPaymentRate = getIntent().getIntExtra("downPaymentRate", 0);
        idProduct = getIntent().getLongExtra("idProduct", 0);
        quantity = getIntent().getIntExtra("quantity", 0);
        tvSelectTravel.setText("0/" + quantity);
        paymentType = getIntent().getIntExtra("paymentType", 0);
        paymentNum = getIntent().getIntExtra("paymentNum", 0);
        skuCode = getIntent().getStringExtra("skuCode");
    }

    @Override
    @OnClick({R.id.btn_select_travel, R.id.tv_next, R.id.tv_call_phone, R.id.tv_limit})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_select_travel:
                // quantity is passed to the picker; the chosen travellers come back through
                // onActivityResult, which accepts only the MODE_PICK request code.
                TravelManageActivity.startForResult(mBaseContext, TravelManageActivity.MODE_VIEW,
                    TravelManageActivity.MODE_PICK, quantity);
                break;
            case R.id.tv_next:
                if (checkInput()) {
                    // The request is sent only after every checkInput rule passes; travellers go
                    // as one comma-joined id string.
                    AuthApi.createTravelOrder(mBaseContext, etTravelName.getText().toString(),
                        etEmail.getText().toString(), etPhone.getText().toString(),
                        etContent.getText().toString(), getTravelIds(), new
                            BaseRequestAgent.ResponseListener() {
                                @Override
                                public void onSuccess(BaseBean bean) {
                                    handleResponse((TravelOrderResponse) bean);
                                }

                                public void handleResponse(TravelOrderResponse response) {
                                    // A null response or null data ends silently with no message.
                                    // Otherwise the order id from data is passed on with the
                                    // stored launch values.
                                    if (response != null && response.data!=null) {
                                        ConfirmOrderAct.start(mBaseContext, downPaymentRate,
                                            idProduct, paymentNum, quantity, skuCode, paymentType,
                                            ((TravelOrderResponse) response.data).orderId, null);
                                    }
                                }

                                @Override
                                public void onError(BaseBean bean) {
                                    // Any failure just shows the server's message as a long toast,
                                    // and the form keeps its input.
                                    ToastUtils.showLongToast(bean.message);
                                }

                            });
                }
                break;
            case R.id.tv_call_phone:
                new CallPhoneDialog(this).show();
                break;
            case R.id.tv_limit:
                NormalHintDialog dialog = new NormalHintDialog(mBaseContext,
                    getString(R.string.travel_limit_tips));
                dialog.setTitle("预约限制");
                dialog.setConfirmStr("我知道了");
                dialog.showDialog();

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // Comma-separated ids of the selected travellers
    private String getTravelIds() {
        // Joins ids in list order, adding a comma before every id but the first: ids 5, 9 and 12
        // give "5,9,12", and an empty list gives "".
        String ids = "";
        for (TravelListResponse response : travelList) {
            if (TextUtils.isEmpty(ids)) {
                ids = ids + response.travelId;
            } else {
                ids = ids + "," + response.travelId;
            }
        }
        return ids;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * email field is not checked here.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etTravelName.getText().toString())) {
            ToastUtils.showLongToast("请填写联系人姓名");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showLongToast("请填写联系人手机号");
            return false;
        }
        if (TextUtils.isEmpty(getTravelIds())) {
            ToastUtils.showLongToast("请选择旅客");
            return false;
        }
        if (travelList.size() != quantity) {
            ToastUtils.showLongToast("请选择" + quantity + "名旅客");
            return false;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtils.showLongToast("请先勾选用户协议");
            return false;
        }

        return true;
    }

    /**
     * Each extra key here must match the key setListener reads, or that value falls back to 0 or
     * null.
     */
    public static void start(Context mContext, int downPaymentRate, long idProduct, int paymentNum,
        int quantity, String skuCode, int paymentType, String name,String adwords) {
        Intent intent = new Intent(mContext, TravelOrderActivity.class);
        intent.putExtra("downPaymentRate", downPaymentRate);
        intent.putExtra("idProduct", idProduct);
        intent.putExtra("quantity", quantity);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("paymentNum", paymentNum);
        intent.putExtra("name", name);
        intent.putExtra("adwords", adwords);
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the pick request that carries data changes the selection. A
        // cancelled pick keeps the previous travellers.
        if(resultCode==RESULT_OK){
        if (requestCode == TravelManageActivity.MODE_PICK) {
            if (data != null) {
                // The selection is replaced, not merged: picking 3 travellers for quantity 4 sets
                // the counter to "3/4".
                travelList.clear();
                travelList.addAll((List<TravelListResponse>) data
                    .getSerializableExtra(TravelManageActivity.EXTRA_TRANSFORM)) ;
                if (travelList.size() > 0) {
                    tvSelectTravel.setText(travelList.size() + "/" + quantity);
                    travelAdapter.notifyDataSetChanged();
                } else {
                    // An empty returned list still refreshes the adapter, so rows from an earlier
                    // selection disappear and the counter goes back to "0/quantity".
                    tvSelectTravel.setText("0/" + quantity);
                    travelAdapter.notifyDataSetChanged();
                }
            }
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the measured span
        // covers the base class's create work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported to the state monitor before super.onStart, and onStop reports the
        // stop the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
