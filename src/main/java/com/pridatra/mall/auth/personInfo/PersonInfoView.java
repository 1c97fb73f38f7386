package com.pridatra.mall.auth.personInfo;

import android.widget.TextView;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.auth.data.AuthCashLoanPersonInfoResponse;
import com.pridatra.mall.auth.data.AuthPersonInfoOptionResponse;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.QueryPersonInfoResponse;

import java.util.List;

/**
 * View of the personal-info step (both forms).
 */
public interface PersonInfoView extends ArchitectureView {

    void onPersonInfoQueried(QueryPersonInfoResponse data);

    void fillFromLoanInfo(AuthCashLoanPersonInfoResponse data);

    void showAgreements(List<CommonAgreementGroupBean> agreements);

    void showPersonTypeOptions(List<AuthPersonInfoOptionResponse> options, int category, TextView view);

    void handleAuthResult(AuthResultResponse response);

    void onRequestFinished();
}
