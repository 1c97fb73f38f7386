/*
 * Callbacks the presenter uses to deliver verification results, bank names, agreement lists and
 * failures to the screen.
 */
package com.pridatra.mall.auth.name;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.model.bean.response.IdentityNameBean;

import java.util.List;

/**
 * @desp 客户认证
 */
public interface AuthNameView extends ArchitectureView {
    void showRealNameResult(BaseBean result);

    void showBankNameResult(BankNameBean bean);

    void showIdentityNameResult(IdentityNameBean identityNameBean);

    void showAgreements(List<AuthAgreementResponse> datas);

    /**
     * Receives the bank-name lookup's error as the presenter gets it.
     */
    void showFailure(BaseBean result);
}
