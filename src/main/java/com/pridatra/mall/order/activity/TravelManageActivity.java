/*
 * Lists the user's saved travellers in a delete mode or a selection mode, chosen by the EXTRA_MODE
 * extra. setData loads the list from AuthApi into travelList, which TravelEditAdapter displays.
 * The right title-bar action first runs collectSelected, which gathers the rows whose select flag
 * is set. Delete mode sends the joined ids to AuthApi.deleteTravel and reloads. The other modes
 * return the selection with RESULT_OK only when its size equals EXTRA_TRAVEL_NUM. Adding or
 * editing a traveller opens AddTravelActivity, and a RESULT_OK carrying its request code triggers
 * a reload.
 */
package com.pridatra.mall.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.TravelListResponse;
import com.pridatra.mall.order.adapter.TravelEditAdapter;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅客信息
 */
@NBSInstrumented
public class TravelManageActivity extends BaseActivity {

    @BindView(R.id.tv_add_travel)
    TextView tvAddTravel;
    @BindView(R.id.ptrlv)
    ListView ptrlv;
    private TravelEditAdapter travelAdapter;
    /**
     * The adapter is built with this list. onSelectionChanged replaces this reference with the
     * list the adapter reports, and collectSelected and handleList act on whatever list it refers
     * to at that moment.
     */
    List<TravelListResponse> travelList;
    List<TravelListResponse> selectedTravels;
    /**
     * Rebuilt by each collectSelected call and read by deleteSelected, so it must be collected
     * right before a delete.
     */
    private String selectedIds;
    /**
     * Only MODE_DELETE is tested in this class; any other mode value, including a missing extra
     * read as 0, gets the "完成" action.
     */
    public static int MODE_DELETE = 1;
    public static int MODE_VIEW = 2;
    public static int MODE_PICK = 3;
    public static String EXTRA_MODE = "SELECT";
    public static String EXTRA_TRANSFORM = "TRANSFORM";
    public static String EXTRA_TRAVEL_NUM = "TRAVELNUM";

    /**
     * Sets no EXTRA_TRAVEL_NUM, so the "完成" check later reads its default of 0.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, TravelManageActivity.class);
        intent.putExtra(EXTRA_MODE, type);
        context.startActivity(intent);
    }

    /**
     * 选择旅客页面
     *
     * @param needTravelNum 需要选择的人数
     */
    public static void startForResult(Activity context, int type, int requestCode, int needTravelNum) {
        Intent intent = new Intent(context, TravelManageActivity.class);
        intent.putExtra(EXTRA_MODE, type);
        intent.putExtra(EXTRA_TRAVEL_NUM, needTravelNum);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_travel_manage);
        baseLayout.setTitle("旅客信息");
        baseLayout.setRightTextColor(R.color.color_434343);
        // The mode is read once here, and it decides which single right-hand action is installed.
        if (getIntent().getIntExtra(EXTRA_MODE, 0) == MODE_DELETE) {
            baseLayout.setRightTextAndListener("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // collectSelected must run before deleteSelected so that selectedIds matches
                    // the current selection.
                    if (collectSelected()) {

                        deleteSelected();

                    } else {
                        ToastUtils.showLongToast("请选择要删除的旅客");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            baseLayout.setRightTextAndListener("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (collectSelected()) {

                        // The count must match exactly. For example, with needTravelNum 2 and
                        // three travellers selected, a toast asks for 2 and nothing is returned.
                        if (selectedTravels.size() == getIntent().getIntExtra(EXTRA_TRAVEL_NUM, 0)) {
                            Intent intent = new Intent();
                            AppLogger.debug(selectedTravels.size() + "---->");
                            // selectedTravels was created as an ArrayList, which implements
                            // Serializable, so the cast holds.
                            intent.putExtra(EXTRA_TRANSFORM, (Serializable) selectedTravels);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.showLongToast("请选择" + getIntent().getIntExtra(EXTRA_TRAVEL_NUM, 0) + "名旅客");
                        }

                    } else {
                        ToastUtils.showLongToast("请选择旅客");
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Both lists must exist before the adapter is built and before any click handler calls
        // collectSelected.
        travelList = new ArrayList<>();
        selectedTravels = new ArrayList<>();
        travelAdapter = new TravelEditAdapter(mBaseContext, travelList);
        travelAdapter.setListener(new TravelEditAdapter.TravelEditListener() {
            @Override
            public void onSelectionChanged(List<TravelListResponse> selectedList) {
                for (TravelListResponse response : selectedList) {
                    AppLogger.debug(response.travelId + "--->" + response.select);
                }
                travelList = selectedList;
            }

            @Override
            public void onEditClick(int position) {
                // Passes the row position rather than a traveller id, and uses the same request
                // code as adding, so onActivityResult reloads after either.
                AddTravelActivity.startForEdit(mBaseContext, position, AddTravelActivity.requestCode);
            }
        });
        ptrlv.setAdapter(travelAdapter);


    }

    /**
     * On success it toasts the message and calls setData to refetch, so deleted rows disappear
     * only after the reload. Both branches read bean.message without a null check.
     */
    private void deleteSelected() {
        AuthApi.deleteTravel(mBaseContext, selectedIds, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showLongToast(bean.message);
                setData();
            }

            @Override
            public void onError(BaseBean bean) {
                ToastUtils.showLongToast(bean.message);
            }
        });
    }

    @Override
    public void setData() {
        // Called again after a delete and after a RESULT_OK from AddTravelActivity, so every load
        // must replace the list rather than add to it.
        AuthApi.getTravelList(mBaseContext, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleList((com.pridatra.mall.model.bean.response.TravelListResponse) bean);
            }

            private void handleList(com.pridatra.mall.model.bean.response.TravelListResponse bean) {
                // A null bean or null data leaves the current list and display unchanged.
                if (bean == null || bean.data == null) {
                    return;
                }
                // The list is cleared before addAll, so a reload replaces the rows instead of
                // appending duplicates.
                travelList.clear();
                travelList.addAll(bean.data);
                travelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseBean bean) {
                // A failed load only shows a toast; the previous rows stay on screen.
                CommonLoadingView.showErrorToast(bean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with AddTravelActivity.requestCode reloads; any other result is ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == AddTravelActivity.requestCode) {
                setData();
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        tvAddTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AddTravelActivity.startForResult(mBaseContext, AddTravelActivity.requestCode);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 收集选中的旅客及其id，返回是否有选中的旅客
     */
    private boolean collectSelected() {
        // Resets both outputs before scanning. For example, if travellers with ids 5 and 9 are
        // selected, selectedIds becomes "5,9" and the method returns true. With none selected it
        // returns false and selectedIds stays "".
        selectedTravels.clear();
        selectedIds = "";
        boolean haveSelected = false;
        for (TravelListResponse travel : travelList) {
            if (travel.select) {
                haveSelected = true;
                selectedTravels.add(travel);
                if (TextUtils.isEmpty(selectedIds)) {
                    // Concatenating with "" turns the id into a string for the first entry; later
                    // entries are joined with a comma.
                    selectedIds = travel.travelId + "";
                } else {
                    selectedIds = selectedIds + "," + travel.travelId;
                }
            }
        }
        return haveSelected;
    }

    /**
     * Starts tracing before super.onCreate, so the base class's setup falls inside the traced
     * span.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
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
