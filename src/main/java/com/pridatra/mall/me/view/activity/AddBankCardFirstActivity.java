/*
 * First step of adding a bank card: reads the card number, asks AuthApi for the bank's name, and
 * passes both to AddBankCardSecondActivity. That step is started for a result with REQUEST_BIND.
 * When it reports RESULT_OK after binding, onActivityResult finishes this step too, so the user
 * goes back to the screen that began the flow.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 添加银行卡第一步：输入卡号，查出开户行后进入第二步。
 */
@NBSInstrumented
public class AddBankCardFirstActivity extends BaseActivity {

    private EditView etCardNo;
    /**
     * Set from start's extra and passed unchanged to the second step; this step does not act on
     * it.
     */
    private boolean needResult;

    public static void start(Activity activity, boolean needResult) {
        Intent intent = new Intent(activity, AddBankCardFirstActivity.class);
        intent.putExtra("needResult", needResult);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card_first);
        baseLayout.setTitle("添加银行卡");
        needResult = getIntent().getBooleanExtra("needResult", false);
        etCardNo = (EditView) findViewById(R.id.et_bank_card_no);
        // Only this button gets the listener, so onClick treats every click as "next" without
        // checking the id.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Spaces are removed first, so a grouped entry such as "6222 0212 3456 7890" counts as 16
        // characters and passes the check below.
        final String cardNo = etCardNo.getText().toString().replace(" ", "");
        // Only the length is checked: fewer than 16 characters after stripping is rejected with a
        // toast, and no request is sent.
        if (cardNo.length() < 16) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
        } else {
            AuthApi.queryBankName(cardNo, new BaseRequestAgent.ResponseListener<BankNameBean>() {
                @Override
                public void onSuccess(BankNameBean response) {
                    // A missing data object or an empty bank name both become "", so the second
                    // step always gets a non-null bank name.
                    String bankName = response.data == null ? "" : response.data.bankName;
                    AddBankCardSecondActivity.start(mBaseContext, cardNo, TextUtils.isEmpty(bankName) ? "" : bankName, needResult);
                }

                @Override
                public void onError(BaseBean error) {
                    // On failure the user stays on this step, and the entered number is kept.
                    CommonLoadingView.showErrorToast(error);
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The second step answers RESULT_OK once the card is bound.
        if (requestCode == AddBankCardSecondActivity.REQUEST_BIND && resultCode == RESULT_OK) {
            // Finishing here also takes this step off the back stack once the card is bound, so
            // back does not lead to a used form.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
