/*
 * Web order page that adds a 核对失败？ action to the title bar. The contract number and credit type
 * given to newInstance travel through the fragment arguments, afterInitView copies them into
 * fields, and a tap sends them to AuthApi.checkContract. When the server returns data, its info
 * text is shown in a dialog, and dismissing that dialog opens the order list and closes the host
 * activity.
 */
package com.pridatra.mall.base.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.SxResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.dialog.NormalHintDialog;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 订单页面
 */

public class OrderJsWebViewFragment extends JsWebViewFragment{
    /**
     * Filled from the arguments in afterInitView. They stay null when no arguments were set, and
     * then a tap shows a toast instead of calling the server.
     */
    public String contractNo, creditType;

    public static OrderJsWebViewFragment newInstance(String contractNo,String creditType,String htmlUrl){
        OrderJsWebViewFragment fragment = new OrderJsWebViewFragment();
        fragment.setArguments(getArgumentsBundle(contractNo,creditType,htmlUrl));
        return fragment;
    }

    /**
     * The page URL is stored under the key htmlContent. This class reads back only contractNo and
     * creditType.
     */
    public static Bundle getArgumentsBundle(String contractNo,String creditType,String htmlUrl) {
        Bundle args = new Bundle();
        args.putString("contractNo", contractNo);
        args.putString("creditType",creditType);
        args.putString("htmlContent", htmlUrl);
        return args;
    }

    @Override
    protected void afterInitView() {
        Bundle bundle = getArguments();
        if(null!=bundle){
            contractNo = bundle.getString("contractNo");
            creditType = bundle.getString("creditType");
        }
        baseLayout.setRightTextAndListener("核对失败？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both values must be non-empty. If either is missing, the server is not called
                // and a toast is shown instead.
                if(!TextUtils.isEmpty(contractNo)&&!TextUtils.isEmpty(creditType)){
                    AuthApi.checkContract(mBaseContext, contractNo, creditType, new BaseRequestAgent.ResponseListener<SxResponse>() {
                        @Override
                        public void onSuccess(SxResponse response) {
                            // The reply can arrive after the user has left the page, so a missing
                            // or finishing host activity makes it drop the reply.
                            if(mBaseContext==null||mBaseContext.isFinishing())return;

                            // A reply without data shows nothing and leaves the page as it is.
                            if(response.data!=null){
                               NormalHintDialog dialog =  new NormalHintDialog(mBaseContext,response.data.info,"返回",true);
                               dialog.showDialog();
                               dialog.setOnDialogDismissListener(new NormalHintDialog.OnDialogDismissListener() {
                                   @Override
                                   public void onDismiss() {
                                       // Opens the order list with the argument 0 and finishes the
                                       // current activity, so the user does not come back to this
                                       // page.
                                       MyOrderActivity.start(mBaseContext,"0");
                                       mBaseContext.finish();

                                   }
                               });
                            }
                        }

                        @Override
                        public void onError(BaseBean errorBean) {
                            // Errors are only shown as a toast, and the page stays open.
                            CommonLoadingView.showErrorToast(errorBean);
                        }
                    });
                }else{
                    ToastUtils.showShortToast("合同id不能为空");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
