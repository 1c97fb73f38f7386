package com.pridatra.mall.auth.card;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.model.bean.response.AuthIdcardResponse;

import java.util.List;

/**
 * View of the ID-card verification step.
 */
public interface AuthView extends ArchitectureView {

    void showAgreements(List<AuthAgreementResponse> agreements);

    /**
     * One side of the ID card was uploaded; front tells which.
     */
    void onAuthResult(String action, boolean front, BaseBean response);

    void onIdCardResult(AuthIdcardResponse response);

    void dismissAgreements();
}
