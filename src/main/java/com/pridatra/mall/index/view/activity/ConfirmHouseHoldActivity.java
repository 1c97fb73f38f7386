/*
 * Lets the user book delivery and installation dates from the seven days after today. initView
 * builds the day list once, and each row tap opens a LoopPickerDialog over that same list. The
 * chosen day is written into the tapped row and posted as a SelectTimeEvent whose flag tells
 * whether it was the delivery row. Both rows share one list and one picking method.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.SelectTimeEvent;
import com.pridatra.mall.index.view.dialog.LoopPickerDialog;
import com.pridatra.mall.utils.EventBusHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 大件商品的送货、安装时间预约：各从之后 7 天中选一天，选定后通知确认订单页（SelectTimeEvent）。
 */
@NBSInstrumented
public class ConfirmHouseHoldActivity extends BaseActivity {

    TextView sendTimeView;
    TextView installTimeView;
    RelativeLayout rlSendTimeLayout;
    RelativeLayout rlInstallTimeLayout;

    /**
     * Dates formatted "yyyy-MM-dd", tomorrow first; a picker index is an index into this list.
     */
    private final List<String> days = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmHouseHoldActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_house_hold);
        baseLayout.setTitle("预约送货安装");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The day is added before formatting, so today is left out: the seven entries run from
        // today + 1 to today + 7, and Calendar.add carries across month and year ends.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            days.add(format.format(calendar.getTime()));
        }
    }

    @Override
    public void setData() {
    }

    private void pickDay(final TextView target) {
        LoopPickerDialog<String> picker = new LoopPickerDialog<String>(this) {
            @Override
            protected void fillItem(List<String> dataList, String item) {
                dataList.add(item);
            }
        };
        picker.populateItems(days);
        picker.setOnItemConfirmListener(new LoopPickerDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirmed(int index) {
                // index matches days because populateItems was given this same list.
                target.setText(days.get(index));
                // Identity compare on the target row: true for the delivery row, false for the
                // installation row, so the receiver learns both the slot and the date string.
                EventBusHelper.post(new SelectTimeEvent(target == sendTimeView, days.get(index)));
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.house_hold_send_layout:
                pickDay(sendTimeView);
                break;
            case R.id.house_hold_install_layout:
                pickDay(installTimeView);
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
