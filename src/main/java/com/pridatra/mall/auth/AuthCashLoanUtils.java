/*
 * Routes the cash-loan authorization flow. routeCashLoan looks up an organization type, then
 * dispatchCashLoan records it as the CASH_LOAN situation and opens the screen for the given loan
 * type and status. The org type stays in a static pendingWrapper that getOrgType reads later.
 */
package com.pridatra.mall.auth;

import android.content.Context;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthOrgTypeResponse;
import com.pridatra.mall.auth.name.AuthNameActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;

import java.io.Serializable;

public class AuthCashLoanUtils {

    private static CashLoanRouteParamsWrapper pendingWrapper;

    public static void routeCashLoan(final Context context, final int status, final int loanType) {

        // The request passes no Activity and uses a fixed code. Failures and empty data are
        // ignored silently, so no situation is set in those cases.
        AuthApi.fetchOrgType(null, "AYSCAPP", new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleOrgTypeResponse((AuthOrgTypeResponse)bean);
            }

            public void handleOrgTypeResponse(AuthOrgTypeResponse response) {

                if (response == null || response.data == null) {
                    // 什么都不做
                    return;
                }

                dispatchCashLoan(context, status, loanType, new CashLoanRouteParamsWrapper(response.data.orgType));
            }

            @Override
            public void onError(BaseBean bean) {
                // 什么都不做
            }
        });

    }

    public static void dispatchCashLoan(final Context context, final int status, final int loanType, CashLoanRouteParamsWrapper wrapper) {

        AuthUtils.setCashLoanWrapper(wrapper);

        // loanType 20 goes to name entry unless status is 1400, and loanType 10 picks a step from
        // status. Any other combination, such as 20 with 1400, only records the wrapper, and
        // status 70 with loanType 10 likewise opens nothing.
        if (loanType == 20 && status != 1400) {

            AuthNameActivity.startAuthNameWithType(context, "");

        } else if (loanType == 10) {

            int type;
            switch (status) {
                case 40:
                case 50:
                    type = 2;
                    AuthActivity.startAuthWithType(context, type, "");
                    break;

                case 60:
                    type = 3;
                    AuthActivity.startAuthWithType(context, type, "");
                    break;

                case 70:
                    break;

                default:
                    type = 0;
                    AuthActivity.startAuthWithType(context, type, "");
                    break;
            }

        }
    }

    public static void clearWrapper() {
        pendingWrapper = null;
    }

    public static void setWrapper(CashLoanRouteParamsWrapper wrapper) {

        pendingWrapper = wrapper;
    }

    /**
     * Returns null both when no wrapper is stored and when its org type is empty.
     */
    public static String getOrgType() {

        if (pendingWrapper != null && StringUtils.isNotEmpty(pendingWrapper.orgType)) {
            return pendingWrapper.orgType;
        }

        return null;
    }

    public static class CashLoanRouteParamsWrapper implements Serializable {

        public String orgType;

        public CashLoanRouteParamsWrapper(String orgType) {

            this.orgType = orgType;
        }
    }

}
