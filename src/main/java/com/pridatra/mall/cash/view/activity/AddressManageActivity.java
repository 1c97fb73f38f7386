/*
 * Loads the user's addresses into a list field shared with a BaseListAdapter, shows an empty
 * message when there are none, and opens AddAddressActivity for new ones. A successful add is
 * merged into the list locally instead of being refetched, and a new default clears the flag on
 * the others. When the activity is started with the "canClick" extra set to true, tapping a row
 * returns that address and finishes; otherwise taps do nothing.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列出地址、新增地址；以 "canClick" 打开时点选一个地址作为结果（"address"）返回。
 */
@NBSInstrumented
public class AddressManageActivity extends BaseActivity {

    private static final int REQUEST_ADD = 106;

    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged
     * through showAddresses.
     */
    private final List<AddressListResponse> addresses = new ArrayList<>();
    private BaseListAdapter<AddressListResponse> adapter;
    private boolean canClick;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddressManageActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
        baseLayout.setTitle("收货地址");
        // start() never sets this extra, so a screen opened through it only lists addresses;
        // callers that want a picker must put "canClick" themselves.
        canClick = getIntent().getBooleanExtra("canClick", false);
        ListView lvAddress = (ListView) findViewById(R.id.lv_address);
        adapter = new BaseListAdapter<AddressListResponse>(mBaseContext, R.layout.lv_address_item, addresses) {
            @Override
            protected void convert(ViewHolder holder, AddressListResponse item, int position) {
                holder.setText(R.id.tv_name, item.custName);
                holder.setText(R.id.tv_phone, item.phone);
                holder.setText(R.id.tv_address, fullAddress(item));
                // The default tag shows only when isDefault is exactly "1".
                holder.setVisible(R.id.tv_default, "1".equals(item.isDefault));
            }
        };
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tracing enter and exit markers bracket the whole handler.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (canClick) {
                    setResult(RESULT_OK, new Intent().putExtra("address", addresses.get(position)));
                    finish();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // This is the only click listener the class registers, and onClick below treats every
        // click as add.
        findViewById(R.id.tv_add_address).setOnClickListener(this);
    }

    /**
     * Joins province, city, region, street and detail address without separators, skipping nulls;
     * for example, A, B, null, null, X gives ABX.
     */
    static String fullAddress(AddressListResponse item) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{item.province, item.city, item.region, item.street, item.address}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public void setData() {
        AuthApi.queryAddressList(mBaseContext, UserManager.getInstance().getUserId(), "50",
                new BaseRequestAgent.ResponseListener<AddressListResponse>() {
                    @Override
                    public void onSuccess(AddressListResponse response) {
                        // The list is cleared first so a reload replaces it instead of appending;
                        // null data leaves it empty and shows the empty message.
                        addresses.clear();
                        if (response.data != null) {
                            addresses.addAll(response.data);
                        }
                        showAddresses();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // Errors are shown through the base layout, and the list is left as it
                        // was.
                        baseLayout.showError(error);
                    }
                });
    }

    /**
     * Runs after every change to addresses, so the empty message and the rows agree.
     */
    private void showAddresses() {
        adapter.notifyDataSetChanged();
        if (addresses.isEmpty()) {
            baseLayout.showDefaultEmpty("您还没有收货地址");
        } else {
            baseLayout.hideEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click that reaches here, after the base handling, opens the add screen for a result.
        AddAddressActivity.startForResult(mBaseContext, REQUEST_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add that carries data is merged.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK && data != null) {
            AddressListResponse added = (AddressListResponse) data.getSerializableExtra("address");
            // A new default clears the flag on every existing entry, so the new address is the one
            // tagged default.
            if ("1".equals(added.isDefault)) {
                for (AddressListResponse a : addresses) {
                    a.isDefault = "0";
                }
            }
            // The new address is inserted at the top without reloading from the server.
            addresses.add(0, added);
            showAddresses();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end markers around super.onCreate time the whole base creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
