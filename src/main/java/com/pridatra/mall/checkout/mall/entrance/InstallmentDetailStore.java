/*
 * Caches installment details by down-payment ratio, keyed by the ratio's string value, and within
 * each ratio by installment term. putDetail records the installment list, the selected installment
 * and its detail together. getRateGroup and getDetail read them back by ratio and by term.
 */
package com.pridatra.mall.checkout.mall.entrance;

import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 *  存储分期详单
 *
 */
class InstallmentDetailStore {

    private HashMap<String, RateGroup> rateGroups = new HashMap<>();

    /**
     * 存储分期详单
     * @param rateItem  首付比例
     * @param installments 所有分期
     * @param selectedIns 选中分期
     * @param detail 分期详单
     */
    public void putDetail(CheckOutBean.downPaymentRateItem rateItem, List<CheckOutBean.InstallmentItem> installments, CheckOutBean.InstallmentItem selectedIns, InstallmentDetailBean detail) {
        // rateItem must not be null, since groups are found by its ratio string. Two items with
        // the same ratio share one group, and the first item stays as that group's rateItem.
        RateGroup rateGroup = rateGroups.get(rateItem.downPaymentRate);
        if (rateGroup == null) {
            rateGroup = new RateGroup();
            rateGroup.rateItem = rateItem;
            rateGroups.put(rateItem.downPaymentRate, rateGroup);
        }
        // The list and the selection are overwritten on every call, while details already stored
        // for other terms stay cached.
        rateGroup.installments = installments;
        rateGroup.selectedInstallment = selectedIns;
        // Without a selected installment, the detail argument is dropped.
        if (selectedIns != null) {
            rateGroup.detailsByTerm.put(selectedIns.term, detail);//存储分期详情
        }
    }

    public RateGroup getRateGroup(String rate) {
        return rateGroups.get(rate);
    }
    
    public InstallmentDetailBean getDetail(CheckOutBean.downPaymentRateItem rateItem, CheckOutBean.InstallmentItem installment) {
        if (rateItem == null || installment == null) return null;
        
        RateGroup rateGroup = rateGroups.get(rateItem.downPaymentRate);
        if (rateGroup == null) return null;
        
        // Returns null when no detail was stored for that term.
        return rateGroup.getDetailByTerm(installment.term);
    }

    /**
     * 首付比例对应分期详情
     */
    class RateGroup {

        private CheckOutBean.downPaymentRateItem rateItem;
        private List<CheckOutBean.InstallmentItem> installments;
        private CheckOutBean.InstallmentItem selectedInstallment;
        private HashMap<Integer, InstallmentDetailBean> detailsByTerm = new HashMap<>();

        public CheckOutBean.InstallmentItem getSelectedInstallment() {
            return selectedInstallment;
        }

        public List<CheckOutBean.InstallmentItem> getInstallments() {
            return installments;
        }

        /**
         * 不同分期期数对应 分期详单
         */
        public InstallmentDetailBean getDetailByTerm(int term) {
            return detailsByTerm.get(term);
        }
    }
}
