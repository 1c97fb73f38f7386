/*
 * Runs the auth result screen's network calls and passes their outcomes to an AuthResultView.
 * requestAuditStatus fetches the audit status, choosing the product endpoint for "AMFT", and hands
 * the result to showAuditResult. It then chains into queryActiveStatus with that audit status,
 * which may call onNeedActive on the view. completeAuth confirms completion on the server, then
 * posts an AuthEvent and navigates away.
 */
package com.pridatra.mall.auth.result;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.AuthEvent;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class AuthResultPresenter
  extends BasePresenter<AuthResultView>
{
  public AuthResultPresenter(AuthResultView view)
  {
    super(view);
  }
  
  /**
   * On failure only an error toast is shown. On success the AuthEvent is posted before navigation
   * starts.
   */
  public void completeAuth()
  {
    AuthApi.confirmAuthComplete(getView().getAct(), new BaseRequestAgent.ResponseListener<BaseBean>()
    {
      @Override
      public void onError(BaseBean bean)
      {
        CommonLoadingView.showErrorToast(bean);
      }
      
      @Override
      public void onSuccess(BaseBean bean)
      {
        EventBusHelper.post(new AuthEvent());
        UrlRouter.navigate(AuthResultPresenter.this.getView().getAct(), "", null, null);
      }
    });
  }
  
  /**
   * Returns at once unless authType passes the first check. A request is made only when
   * auditStatus is neither 0 nor 6, and errors from it are ignored.
   */
  public void queryActiveStatus(final String authType, String queryType, int auditStatus)
  {
    if (!authType.equals("")) {
      return;
    }
    if ((auditStatus != 0) && (auditStatus != 6))
    {
      AuthApi.queryActiveStatus(getView().getAct(), UserManager.getInstance().getUserId(), queryType, new BaseRequestAgent.ResponseListener()
      {
        @Override
        public void onError(BaseBean bean) {}
        
        @Override
        public void onSuccess(BaseBean bean)
        {
          handleResponse((AuthBannerLoginResponse)bean);
        }
        
        public void handleResponse(AuthBannerLoginResponse response)
        {
          // onNeedActive fires only for a non-null response with data whose activeStatus is none
          // of 70, 1000, 1100 or 1400. authType is the value captured when the request was made.
          if ((response != null) && (response.data != null) && (authType.equals(""))
              && (response.activeStatus != 70) && (response.activeStatus != 1000)
              && (response.activeStatus != 1100) && (response.activeStatus != 1400)) {
            AuthResultPresenter.this.getView().onNeedActive();
          }
        }
      });
    }
  }
  
  /**
   * One listener serves both endpoints. Both callbacks check the view for null before using it.
   */
  public void requestAuditStatus(final String authType)
  {
    BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener()
    {
      public void handleResponse(AuthAuditResponse response)
      {
        if ((AuthResultPresenter.this.getView() != null) && (response != null)) {
          // showAuditResult runs even when response.data is null, but the follow-up query needs
          // data to read its auditStatus.
          AuthResultPresenter.this.getView().showAuditResult(authType, response.data);
          if (response.data != null) {
            // The follow-up query always uses query type "AMFT", whatever authType was.
            AuthResultPresenter.this.queryActiveStatus(authType, "AMFT", ((AuthAuditResponse)response.data).auditStatus);
          }
        }
      }
      
      @Override
      public void onError(BaseBean bean)
      {
        if ((AuthResultPresenter.this.getView() != null) && (bean != null)) {
          AuthResultPresenter.this.getView().showError(bean);
        }
      }
      
      @Override
      public void onSuccess(BaseBean bean)
      {
        handleResponse((AuthAuditResponse)bean);
      }
    };
    // Only "AMFT" uses the product audit endpoint. Every other authType goes to the general
    // endpoint with authType passed through.
    if (authType.equals("AMFT"))
    {
      AuthApi.queryProductAuditStatus(getView().getAct(), UserManager.getInstance().getUserId(), "AMFT", listener);
      return;
    }
    AuthApi.queryAuditStatus(getView().getAct(), UserManager.getInstance().getUserId(), authType, listener);
  }
}
