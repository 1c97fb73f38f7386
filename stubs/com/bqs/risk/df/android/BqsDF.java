// Stand-in for the not-served BaiQiShi device-fingerprint SDK (com.bqs.risk.df.android, not served on Maven Central): collects nothing; initialize hands out a token key made from a random UUID and reports it to the listener.
package com.bqs.risk.df.android;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BqsDF {

    private static final BqsDF INSTANCE = new BqsDF();

    private OnBqsDFListener listener;
    private String tokenKey;

    public static BqsDF getInstance() {
        return INSTANCE;
    }

    public void setOnBqsDFListener(OnBqsDFListener listener) {
        this.listener = listener;
    }

    public void initialize(Context context, BqsParams params) {
        tokenKey = UUID.randomUUID().toString().replace("-", "");
        if (listener != null) {
            listener.onSuccess(tokenKey);
        }
    }

    public void commitLocation() {
    }

    public String getTokenKey() {
        return tokenKey;
    }

    /**
     * The runtime permissions the SDK would gather with: phone state always, plus location,
     * contacts, call log and SMS as asked.
     */
    public String[] getRuntimePermissions(boolean gatherGps, boolean gatherContacts, boolean gatherCallRecord,
                                          boolean gatherSms) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        if (gatherGps) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (gatherContacts) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (gatherCallRecord) {
            permissions.add(Manifest.permission.READ_CALL_LOG);
        }
        if (gatherSms) {
            permissions.add(Manifest.permission.READ_SMS);
        }
        return permissions.toArray(new String[0]);
    }
}
