/*
 * Turns the launch state into one of the view's layouts and decides what the main button does.
 * handleIntent stores the state and picks a show method. onActionClicked then re-queries the order
 * while the bank payment is pending, closes the screen after a bank failure, and otherwise routes
 * on. A query result rewrites resultState, so the next click follows the new outcome.
 */
package com.pridatra.mall.checkout.ah.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class CheckoutAhResultPresenter extends BasePresenter<CheckoutAhResultContract.ResultView> {
  /**
   * Set by handleIntent and advanced by query results; never null once handleIntent has run.
   */
  private String resultState;
  /**
   * Used by handleIntent; the query callbacks go through getView() and check it for null instead.
   */
  private CheckoutAhResultContract.ResultView view;

  public CheckoutAhResultPresenter(CheckoutAhResultContract.ResultView view) {
    super(view);
    this.view = view;
  }

  public void handleIntent(Intent intent) {
    resultState = intent.getStringExtra(CheckoutAhResultActivity.EXTRA_STATE);
    // A switch on a null String throws NullPointerException, so a missing extra is replaced first
    // and then matches no case.
    if (resultState == null) resultState = "";

    switch (resultState) {
      // Both failure states share one layout, and the message handed to it is never null.
      case STATE_LOAN_BANK_RESULT_FAIL:
      case STATE_LOAN_FAIL: {
        Bundle extras = intent.getBundleExtra(CheckoutAhResultActivity.EXTRA_EXTEND);
        String loanFailMessage = null;
        if (null != extras) {
          loanFailMessage = extras.getString(CheckoutAhResultActivity.EXTRA_LOAN_FAIL_MESSAGE);
        }
        if (loanFailMessage == null) {
          loanFailMessage = "";
        }
        view.showFailure(loanFailMessage);
        break;
      }
      case STATE_LOAN_BANK_PAYING: {
        view.showPendingStatus();
        break;
      }
      case STATE_LOAN_PAYING: {
        view.showPaying();
        break;
      }
    }
  }

  public void onActionClicked(String oldBankId) {
    // Example: launched with STATE_LOAN_BANK_PAYING, a click queries the order. If the reply is
    // "k", the state becomes STATE_LOAN_BANK_RESULT_SUCCESS and the next click falls through to
    // the router. If it is "f", the next click finishes the activity.
    if (!TextUtils.isEmpty(resultState)) {
      if (STATE_LOAN_BANK_PAYING.equals(resultState)) {
        queryOrder(oldBankId);
        return;
      } else if (STATE_LOAN_BANK_RESULT_FAIL.equals(resultState)) {
        getView().getAct().finish();
        return;
      }
    }
    // Reached for the paying, failure and success states and for an empty state.
    UrlRouter.navigate(getView().getAct(), "1", null, null);
  }

  /**
   * Must match the strings callers pass to CheckoutAhResultActivity.start; only STATE_LOAN_PAYING
   * is also declared there.
   */
  private static final String STATE_LOAN_PAYING = "STATE_LOAN_PAYING";
  private static final String STATE_LOAN_BANK_PAYING = "STATE_LOAN_BANK_PAYING";
  private static final String STATE_LOAN_BANK_RESULT_SUCCESS = "STATE_LOAN_BANK_RESULT_SUCCESS";
  private static final String STATE_LOAN_BANK_RESULT_FAIL = "STATE_LOAN_BANK_RESULT_FAIL";
  private static final String STATE_LOAN_FAIL = "STATE_LOAN_FAIL";

  public void queryOrder(String oldBankId) {
    // Without a bank id no request is sent and the screen stays as it is.
    if (TextUtils.isEmpty(oldBankId)) return;
    AuthApi.queryOrder(getView().getAct(), oldBankId, new BaseRequestAgent.ResponseListener<QueryOrderResponse>() {
      @Override
      public void onSuccess(QueryOrderResponse response) {
        handleOrderResponse(response);
      }

      public void handleOrderResponse(QueryOrderResponse response) {
        // The reply arrives asynchronously, so it is dropped when the view is gone or the body is
        // missing.
        if (getView() == null || response == null || response.data == null) return;
        // A missing or unrecognised status keeps the pending layout and leaves resultState
        // unchanged, so another click queries again.
        if (response.data.payStatus == null) {
          getView().showPendingStatus();
        } else if ("k".equals(response.data.payStatus)) {
          resultState = STATE_LOAN_BANK_RESULT_SUCCESS;
          getView().showSuccess(response.data);
        } else if ("f".equals(response.data.payStatus)) {
          resultState = STATE_LOAN_BANK_RESULT_FAIL;
          getView().showQueryFailure(response.data);
        } else {
          getView().showPendingStatus();
        }
      }

      @Override
      public void onError(BaseBean baseBean) {
        // Errors only show a toast; resultState is unchanged, so the same button retries the
        // query.
        CommonLoadingView.showErrorToast(baseBean);
      }
    });
  }
}
