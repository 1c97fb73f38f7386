/*
 * Decides which result view to show. loadResult uses a response carried in the intent under
 * "EXTRA_DATA" when there is one, and otherwise requests it from the server and unwraps its data
 * field. The private handleResponse then maps the status string onto showAuditing, showFinish or a
 * toast.
 */
package com.pridatra.mall.increase.result;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.increase.data.IncreaseResultResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;

class IncreaseResultPresenter extends BasePresenter<IncreaseResultContract.ResultView> implements IncreaseResultContract.ResultPresenter{
    public IncreaseResultPresenter(IncreaseResultContract.ResultView view) {
        super(view);
    }

    @Override
    public void loadResult(Intent intent) {
        // A null intent is treated the same as an intent without the extra.
        IncreaseResultResponse response=null;
        if(intent!=null){
            response=(IncreaseResultResponse)intent.getSerializableExtra("EXTRA_DATA");
        }
        
        //有结果数据就不在请求
        if(response!=null){
            handleResponse(response);
            return;
        }

        AuthApi.getIncreaseResult(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            public void onSuccess(BaseBean bean) {
                handleResponse((IncreaseResultResponse)bean);
            }

            public void onError(BaseBean bean) {
                showError(bean);
            }

            // The server reply holds the actual result in its data field, itself an
            // IncreaseResultResponse. A response passed through the intent skips this unwrap, so
            // it must already be that inner object.
            private void handleResponse(IncreaseResultResponse response){
                if (response == null||response.data==null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                // Qualified with the outer class because this anonymous class declares a method of
                // the same name, which would otherwise be called.
                IncreaseResultPresenter.this.handleResponse(response.data);
            }
        });
    }

    private void handleResponse(IncreaseResultResponse response){
        if(response==null){
            ToastUtils.showLongToast("缺失数据");
        }

        // An empty or null status shows a toast and nothing else.
        if(TextUtils.isEmpty(response.status)){
            ToastUtils.showLongToast("缺失提额状态");
            return;
        }

        
        // "0" shows the review fragment. "1" and "2" show the finish fragment as success or
        // failure with the limit, and "4" shows a toast. Any unknown status also falls back to the
        // review fragment.
        switch (response.status){
            case "0":
                getView().showAuditing();
                break;
            case "1":
                getView().showFinish("Audit_Success",response.posLimit);
                break;
            case "2":
                getView().showFinish("Audit_Fail",response.posLimit);
                break;
            case "3":
                // nothing is shown for this state
                break;
            case "4":
                // Uses the server's message when present and otherwise the fixed fallback text.
                String errMsg=response.errorMsg==null?"用户状态为不可申请，后台缺失提示语！":response.errorMsg;
                ToastUtils.showLongToast(errMsg);
                break;
            default:
                getView().showAuditing();
                break;
        }
    }
}
