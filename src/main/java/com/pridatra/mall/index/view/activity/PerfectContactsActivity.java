/*
 * Collects one emergency contact to complete wallet activation. Relationship options come from
 * AuthApi.queryContacts on first use, are cached in relations and are picked through a
 * LoopPickerDialog. The name and phone are typed or filled from the system contacts picker through
 * onActivityResult. next() checks relation, name and phone in that order and uploads the single
 * contact; either answer opens ActivationStatusActivity with the outcome and closes this screen.
 */
package com.pridatra.mall.index.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.index.view.dialog.LoopPickerDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.UploadCallRecordResponse;
import com.pridatra.mall.model.bean.response.UploadContractResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 钱包激活：完善紧急联系人（关系、姓名、手机号，可从通讯录选取），提交后按服务端的应答查看激活结果。
 */
@NBSInstrumented
public class PerfectContactsActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the contacts picker's reply.
     */
    private static final int REQUEST_PICK_CONTACT = 222;
    /** AuthApi.queryContacts 的关系类型：其他联系人 */
    private static final int RELATION_TYPE = 2;

    TextView tvRelationship;
    ImageView ivRight;
    LinearLayout llChooseRelationship;
    EditView etContactsName;
    EditView etContactsPhone;
    ClickEnabledTextView tvNext;
    TextView tvTopText;
    ImageView ivAddPhone;

    /**
     * Null until a query returns non-empty data; once set, later taps open the picker with no
     * network call.
     */
    private List<ContactsResponse> relations;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PerfectContactsActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_perfect_contacts);
        baseLayout.setTitle("完善联系人");
        tvTopText.setText("请填写一位紧急联系人");
        etContactsPhone.checkFormat("phone");
    }

    @Override
    public void setData() {
    }

    private void chooseRelationship() {
        if (relations != null) {
            showRelationPicker();
            return;
        }
        AuthApi.queryContacts(this, RELATION_TYPE, new BaseRequestAgent.ResponseListener<ContactsResponse>() {
            @Override
            public void onSuccess(ContactsResponse response) {
                // Null or empty data leaves relations null and opens nothing, so the next tap
                // queries again.
                if (response.data != null && !response.data.isEmpty()) {
                    relations = response.data;
                    showRelationPicker();
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    private void showRelationPicker() {
        LoopPickerDialog<ContactsResponse> picker = new LoopPickerDialog<ContactsResponse>(this) {
            @Override
            protected void fillItem(List<String> dataList, ContactsResponse item) {
                // The label is typeName, and the confirmed index points back to the same element
                // of relations.
                dataList.add(item.typeName);
            }
        };
        picker.populateItems(relations);
        picker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int index) {
                // Only the displayed name is kept; next() reads the relation back from this
                // TextView, not from the ContactsResponse.
                tvRelationship.setText(relations.get(index).typeName);
            }
        });
        picker.show();
    }

    private void next() {
        String name = etContactsName.getText().toString().trim();
        String phone = etContactsPhone.getText().toString().trim();
        // The first failing check shows its toast and stops: with both relation and name blank,
        // only the relation toast appears.
        if (TextUtils.isEmpty(tvRelationship.getText())) {
            ToastUtils.showLongToast("请选择与联系人的关系");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast("请输入联系人姓名");
        } else if (StringUtils.isMobileNo(phone, true)) {
            UploadContractResponse contact = new UploadContractResponse();
            contact.contactName = name;
            contact.contactMobile1 = phone;
            contact.relation = tvRelationship.getText().toString();
            // The list holds exactly this one contact, and an empty call-record list goes with it.
            AuthApi.uploadContacts(this, "", "", "", Collections.singletonList(contact),
                    new ArrayList<UploadCallRecordResponse>(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            // User info is refreshed before moving on; the empty message makes the
                            // result screen show its default success hint.
                            BaseApplication.getInstance().fetchUserInfo();
                            ActivationStatusActivity.start(PerfectContactsActivity.this, true, "");
                            finish();
                        }

                        @Override
                        public void onError(BaseBean error) {
                            // The server's message becomes the failure hint; if it is empty the
                            // result screen falls back to "请稍后重试".
                            ActivationStatusActivity.start(PerfectContactsActivity.this, false, error.message);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and a result with no URI.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The projection order fixes the column indices read below: 0 is the name and 1 is the
        // number.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            etContactsName.setText(cursor.getString(0));
            // 通讯录中的号码常带空格或横线
            etContactsPhone.setText(cursor.getString(1).replaceAll("[^0-9]", ""));
        }
        // Closed whether or not a row was found.
        cursor.close();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_choose_relationship:
                chooseRelationship();
                break;
            case R.id.iv_add_phone:
                // ACTION_PICK over phone entries returns a phone data row URI, which is why the
                // query asks for Phone columns.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                        REQUEST_PICK_CONTACT);
                break;
            case R.id.tv_next:
                next();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
