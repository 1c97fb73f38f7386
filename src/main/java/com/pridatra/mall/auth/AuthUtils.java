/*
 * Keeps the process-wide authorization situation, which tells which flow is in progress, together
 * with the AMF order wrapper. Each setter wipes the previous flow's state before installing the
 * new one.
 */
package com.pridatra.mall.auth;

import android.support.v4.app.FragmentActivity;

public class AuthUtils {

    private static AuthSituation situation = AuthSituation.Ah;

    private static AuthAmfUtils.AmfRouteParamsWrapper amfWrapper = null;

    public static AuthSituation getSituation() {
        return situation;
    }

    public static void setSituation(AuthSituation newSituation) {

        // The reset runs before the null check, so a null argument throws and leaves the situation
        // null.
        reset();

        if (newSituation == null) {
            throw new RuntimeException("");
        }

        situation = newSituation;
    }

    private static void reset() {
        situation = null;
        amfWrapper = null;

        // Also drops the AMFT pending order, but not the cash-loan wrapper, which
        // setCashLoanWrapper clears itself.
        AuthAmftUtils.clearWrapper();
    }

    public static void setAmfWrapper(AuthAmfUtils.AmfRouteParamsWrapper wrapper) {

        reset();

        setSituation(AuthSituation.AMF);

        // Assigned after setSituation because its reset would otherwise wipe the wrapper again.
        amfWrapper = wrapper;
    }

    public static void setAmftWrapper(AuthAmftUtils.AmftRouteParamsWrapper wrapper) {

        AuthAmftUtils.clearWrapper();

        setSituation(AuthSituation.AMFT_WITH_ORDER);

        AuthAmftUtils.setWrapper(wrapper);
    }

    public static void setCashLoanWrapper(AuthCashLoanUtils.CashLoanRouteParamsWrapper wrapper) {

        AuthCashLoanUtils.clearWrapper();

        setSituation(AuthSituation.CASH_LOAN);

        AuthCashLoanUtils.setWrapper(wrapper);
    }

    public static void setAmftSituation() {

        reset();

        setSituation(AuthSituation.AMFT);
    }

    /**
     * Returns true as soon as the asynchronous AMF request starts, whatever its outcome.
     */
    public static boolean tryRouteAmf(FragmentActivity activity) {
        if (getSituation() != null && getSituation() == AuthSituation.AMF) {

            AuthAmfUtils.routeAmf(activity, amfWrapper);

            return true;
        }

        return false;
    }

    public enum AuthSituation {

        Ah(""),

        AMF(""),

        CASH_LOAN("CASH_LOAN"),// 现金借款

        AMFT_WITH_ORDER("AMFT_WITH_ORDER"),

        AMFT("AMFT");

        private String mSituation;

        AuthSituation(String situation) {

            mSituation = situation;
        }
    }

}
