/*
 * Opens the transaction search screen under its own activity class; start launches it from any
 * activity with a plain intent.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.pridatra.mall.me.view.activity.TransactionSearchActivity;

/**
 * 取现记录：用户的借款合同列表，即交易查询页。
 */
public class CaseRecordActivity extends TransactionSearchActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaseRecordActivity.class));
    }
}
