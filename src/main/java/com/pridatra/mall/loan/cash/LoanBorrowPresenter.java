/*
 * Sends borrow requests and audit-status queries through AuthApi for the borrow view. submitBorrow
 * reads the raw response text. If that text is empty, it shows the server message; otherwise it
 * opens the url found under data. loadAuditStatus passes the audit response's data field to
 * showAuditResult.
 */
package com.pridatra.mall.loan.cash;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

public class LoanBorrowPresenter extends BasePresenter<LoanBorrowView> {
  public LoanBorrowPresenter(LoanBorrowView view) {
    super(view);
  }

  public void submitBorrow(BigDecimal amount, String phase, int borrowTerm){
    AuthApi.borrowMoney(getView().getAct(), amount, phase, borrowTerm, new BaseRequestAgent.ResponseListener<BaseBean>(){

      @Override
      public void onSuccess(BaseBean data) {
        // A null response is treated like an empty body.
        String json = data == null ? "" : data.originResultString;
        if(StringUtils.isEmpty(json)){
          if(data != null) {
            // Only a non-null response has a message to show; in either case nothing further
            // happens.
            ToastUtils.showLongToast(data.message);
          }
          return;
        }
        try {
          // Example: {"data":{"url":"X"}} ends in openLoanUrl("X"). A body whose data is null, or
          // whose data lacks url, opens nothing.
          JSONObject object = NBSJSONObjectInstrumentation.init(json);
          if(!object.isNull("data")) {
            object = object.getJSONObject("data");
            if(object != null && !object.isNull("url")){
              getView().openLoanUrl(object.getString("url"));
            }
          }
        } catch (Exception e) {
          // Malformed JSON or a non-object data value is logged and dropped, so the view gets no
          // callback.
          e.printStackTrace();
        }
      }

      @Override
      public void onError(BaseBean data) {

      }
    });
  }

  public void loadAuditStatus() {
    AuthApi.queryAuditStatus(getView().getAct(), new BaseRequestAgent.ResponseListener<AuthAuditResponse>() {
      @Override
      public void onSuccess(AuthAuditResponse data) {
        onAuditData(data);
      }

      public void onAuditData(AuthAuditResponse data) {
        getView().showAuditResult(data.data);
      }

      @Override
      public void onError(BaseBean data) {
      }
    });
  }
}
