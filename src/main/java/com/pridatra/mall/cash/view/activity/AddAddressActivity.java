/*
 * Collects a receiver name, a phone number, a region picked in ChooseCityDialog and a detail
 * address, checks them in save, then sends them with the default flag through AuthApi.addAddress.
 * The name and phone can be filled from a contact picked via ACTION_PICK, whose result returns in
 * onActivityResult under REQUEST_CONTACT. The region parts stay in four fields until save sends
 * them. On success the server's address object goes back to the caller and the activity finishes.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AddAddressResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.dialog.ChooseCityDialog;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 新增收货地址：收货人、手机号（可从通讯录选）、所在地区、详细地址、设为默认；存到服务端后把地址作为结果（"address"）返回。
 */
@NBSInstrumented
public class AddAddressActivity extends BaseActivity {

    /**
     * Request code that matches the contact picker result in onActivityResult.
     */
    private static final int REQUEST_CONTACT = 107;

    EditView etReceivingName;
    EditView etReceivingPhone;
    EditText etDetailAddress;
    CheckBox cbDefault;
    TextView tvAddress;
    ImageView ivAddPhone;
    ImageView ivSwitch;

    /**
     * Set only when the city dialog is confirmed; an empty or null province is what makes save ask
     * for a region.
     */
    private String province;
    private String city;
    private String region;
    private String street;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        baseLayout.setTitle("新增收货地址");
        // The right text on the title bar acts as the save button.
        baseLayout.setRightTextAndListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_add_phone) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
        } else {
            ChooseCityDialog dialog = new ChooseCityDialog(mBaseContext);
            dialog.setNeedStreet(true);
            dialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String p, String c, String r, String s) {
                    province = p;
                    city = c;
                    region = r;
                    street = s;
                    // A null region or street adds nothing to the label; for example, the parts A,
                    // B, null, D show as ABD.
                    tvAddress.setText(p + c + (r == null ? "" : r) + (s == null ? "" : s));
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned a contact uri.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    etReceivingName.setText(cursor.getString(0));
                    // Non-digits are stripped, so "138 0000 0000" becomes the 11 digits
                    // "13800000000", which save accepts.
                    etReceivingPhone.setText(cursor.getString(1).replaceAll("[^0-9]", ""));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }

    private void save() {
        String name = etReceivingName.getText().toString().trim();
        String phone = etReceivingPhone.getText().toString().trim();
        String detail = etDetailAddress.getText().toString().trim();
        // The checks run in this order and stop at the first failure with one toast; for example,
        // a 10-digit phone is reported even if the region is also missing.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入收货人姓名");
        } else if (phone.length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(province)) {
            ToastUtils.showShortToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShortToast("请输入详细地址");
        } else {
            AuthApi.addAddress(this, name, phone, province, city, region, street, detail,
                    cbDefault.isChecked() ? "1" : "0", new BaseRequestAgent.ResponseListener<AddAddressResponse>() {
                        @Override
                        public void onSuccess(AddAddressResponse response) {
                            // The caller reads the new address from the "address" extra;
                            // AddressManageActivity casts it to AddressListResponse.
                            setResult(RESULT_OK, new Intent().putExtra("address", response.data));
                            finish();
                        }

                        @Override
                        public void onError(BaseBean error) {
                            // On failure the screen stays open with its input, so the user can try
                            // again.
                            CommonLoadingView.showErrorToast(error);
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end marker follows it, so the whole base
        // creation is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
