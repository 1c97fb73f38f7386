/*
 * Splits a card's product entries into unpaid and paid lists. Both filters skip null entries and
 * keep at most one entry whose code is AMF or AMFT, treating the two codes as one. The filters
 * differ only in the pay test. hasUnpaidSituations reuses the unpaid filter to decide whether any
 * unpaid product remains.
 */
package com.pridatra.mall.me.view.activity;

import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardSituations {

    public static boolean hasUnpaidSituations(List<BankCardListResponse.Situation> allSituations) {
        // Null and empty lists give false before any filtering; otherwise the result is true only
        // if the unpaid filter keeps at least one entry.
        return (allSituations != null && allSituations.size() != 0 && getUnpaidSituations(allSituations).size() > 0);
    }

    public static List<BankCardListResponse.Situation> getUnpaidSituations(List<BankCardListResponse.Situation> allSituations) {
        List<BankCardListResponse.Situation> rituations = new ArrayList<>();
        // Null or empty input yields a fresh empty list, never null, so callers can call size() on
        // the result directly.
        if (allSituations == null || allSituations.size() == 0) {
            return rituations;
        }

        // One flag covers both AMF and AMFT: for unpaid [AMFT, AMF, X] the result is [AMFT, X],
        // because whichever of the two comes first is kept.
        boolean addedAMF = false;
        for (BankCardListResponse.Situation situation : allSituations) {
            if (situation != null && !situation.pay) {
                // Only the first AMF or AMFT entry is kept
                if (StringUtils.isEqual(situation.productCode, "AMF") || StringUtils.isEqual(situation.productCode, "AMFT")) {
                    if (addedAMF) {
                        continue;
                    }

                    addedAMF = true;
                }

                rituations.add(situation);
            }
        }
        return rituations;
    }

    public static List<BankCardListResponse.Situation> getPaidSituations(List<BankCardListResponse.Situation> allSituations) {
        List<BankCardListResponse.Situation> rituations = new ArrayList<>();
        if (allSituations == null || allSituations.size() == 0) {
            return rituations;
        }

        // The same rule applies among paid entries, so paid [AMF, AMFT] yields [AMF]; the flag is
        // local, so an AMF kept here does not affect the unpaid list.
        boolean addedAMF = false;
        for (BankCardListResponse.Situation situation : allSituations) {
            if (situation != null && situation.pay) {
                // Only the first AMF or AMFT entry is kept
                if (StringUtils.isEqual(situation.productCode, "AMF") || StringUtils.isEqual(situation.productCode, "AMFT")) {
                    if (addedAMF) {
                        continue;
                    }

                    addedAMF = true;
                }

                rituations.add(situation);
            }
        }
        return rituations;
    }
}
