/*
 * Single callback by which the presenter delivers loaded active info to the fragment.
 */
package com.pridatra.mall.loan.main.aiyouqian;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanAiYouQianActiveResponse;

public interface LoanAiYouQianView extends ArchitectureView {
    void showActiveInfo(LoanAiYouQianActiveResponse data);
}
