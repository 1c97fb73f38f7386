/*
 * Shows a centered prompt telling the user the account is not yet activated, with a dismiss button
 * and an activate-now button. The constructor inflates the layout, binds the two text buttons,
 * attaches their listeners and only then wraps the view in a BaseDialog. The right button logs a
 * tracking event and asks AuthApi for auth login data with the current user's token. The async
 * reply either opens the main page or dismisses the dialog and hands the data to AuthAhUtils.
 * show() logs a view event each time before displaying.
 */
package com.pridatra.mall.me.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 未激活提示弹窗
 */

public class ActivateDialog {
    Activity activity;
    private BaseDialog dialog;

    TextView leftText;
    TextView rightText;

    /**
     * Order matters: bindViews must run before setClickListeners, which calls methods on leftText
     * and rightText and would throw on null fields otherwise. The listeners read the dialog field
     * only when clicked, so assigning it last is enough.
     */
    public ActivateDialog(Activity mActivity) {
        this.activity = mActivity;
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_not_active, null);

        bindViews(view);
        setClickListeners();
        dialog = new BaseDialog(mActivity, view, R.style.login_error_dialog_Style, Gravity.CENTER, false);
    }

    /**
     * A view event is recorded on every call, so showing the same instance twice records two
     * events.
     */
    public void show(){
        InspectManager.catchData(null, new InspectDataItem("ActivateAY_View"));
        dialog.show();
    }

    private void bindViews(View view){
        leftText = (TextView) view.findViewById(R.id.tv_left);
        rightText = (TextView) view.findViewById(R.id.tv_right);
    }

    /**
     * Public, so a caller can run it again; each call replaces the listeners on both buttons.
     */
    public void setClickListeners(){
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The repeat-click check is keyed by the tv_right id. On an early return the
                // instrumentation exit still runs, so every enter call is paired with an exit.
                if(AppUtils.isFastClick(R.id.tv_right)){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                //点击立即激活，调用埋点
                InspectManager.catchData(null, new InspectDataItem("ActivateAY_C_Now"));
                //请求认证登录信息
                AuthApi.authBannerLogin(null, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleResponse((AuthBannerLoginResponse) response);
                    }

                    @Override
                    public void onError(BaseBean response) {
                        // On error the server message is shown as a long toast and the dialog is
                        // left open, so the user can retry.
                        ToastUtils.showLongToast(response.message);
                    }

                    // With a null response or null data the main page starts while this dialog
                    // stays shown. Otherwise the dialog is dismissed first and then the returned
                    // data opens the auth flow.
                    public void handleResponse(AuthBannerLoginResponse response){
                        if(response == null || response.data == null){
                            //没有返回数据，跳转到首页
                            MainActivity.start(activity);
                        }else{
                            dialog.dismiss();
                            //有返回数据，打开认证页面
                            AuthAhUtils.dispatchAuthBanner(activity, response.data);
                        }
                    }

                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
