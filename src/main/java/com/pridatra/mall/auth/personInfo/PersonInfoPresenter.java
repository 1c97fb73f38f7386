package com.pridatra.mall.auth.personInfo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.data.AuthCashLoanPersonInfoResponse;
import com.pridatra.mall.auth.data.AuthPersonInfoOptionResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.param.RiskPersonalInfoParam;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.QueryPersonInfoResponse;
import com.pridatra.mall.model.bean.response.UploadCallRecordResponse;
import com.pridatra.mall.model.bean.response.UploadContractResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the personal-info step: the saved info to prefill, the option lists of the cash-loan
 * form, its submit, and the upload of contacts and call records the control switches allow.
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoView> {

    public PersonInfoPresenter(PersonInfoView view) {
        super(view);
    }

    public void queryPersonInfo(String authInfoType) {
        AuthApi.queryPersonInfo(getView().getAct(), authInfoType, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() == null) {
                    return;
                }
                getView().onPersonInfoQueried(((QueryPersonInfoResponse) response).data);
                getView().onRequestFinished();
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().onRequestFinished();
                }
            }
        });
    }

    public void loadCashLoanInfo() {
        AuthApi.queryCashLoanPersonInfo(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() == null) {
                    return;
                }
                getView().fillFromLoanInfo(((AuthCashLoanPersonInfoResponse) response).data);
                getView().onRequestFinished();
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().onRequestFinished();
                }
            }
        });
    }

    /**
     * Loads the choices of one option list (1 payroll day, 4 vocation, 5 industry, 6 income, 7 house,
     * 8 and 9 relations, 10 loan use) for the given view.
     */
    public void loadOptions(final int type, final TextView view) {
        AuthApi.queryPersonInfoOptions(getView().getAct(), type, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                List<AuthPersonInfoOptionResponse> options = ((AuthPersonInfoOptionResponse) response).data;
                if (getView() != null && options != null) {
                    getView().showPersonTypeOptions(options, type, view);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    /**
     * Submits the cash-loan personal info. A pass goes on to the bank-card step; the answers that
     * stop the flow (activeStatus "0" or "1") are left to the view.
     */
    public void submitAuth(final FragmentActivity activity, String companyAddress, String companyCity, String companyPhone,
                           String companyName, String companyProvince, String companyRegion, String familyName,
                           String familyPhone, String familyRelation, int income, String incomeSource, String industry,
                           String latitude, String liveAddress, String liveCity, String liveProvince, String liveRegion,
                           String liveType, String loanUse, String longitude, String otherName, String otherPhone,
                           String otherRelation, String profession, RiskPersonalInfoParam param, String salaryOffDay,
                           String userId, String familyRelationCode, String incomeCode, String industryCode,
                           String liveTypeCode, String loanUseCode, String otherRelationCode, String professionCode,
                           String companyProviceCode, String companyCityCode, String companyRegionCode,
                           String liveProviceCode, String liveCityCode, String liveRegionCode, String email) {
        AuthApi.submitCashLoanPersonInfo(activity, companyAddress, companyCity, companyPhone, companyName,
                companyProvince, companyRegion, familyName, familyPhone, familyRelation, income, incomeSource, industry,
                latitude, liveAddress, liveCity, liveProvince, liveRegion, liveType, loanUse, longitude, otherName,
                otherPhone, otherRelation, profession, param, salaryOffDay, userId, familyRelationCode, incomeCode,
                industryCode, liveTypeCode, loanUseCode, otherRelationCode, professionCode, companyProviceCode,
                companyCityCode, companyRegionCode, liveProviceCode, liveCityCode, liveRegionCode, email,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (getView() == null) {
                            return;
                        }
                        AuthResultResponse response = (AuthResultResponse) bean;
                        if (response.data != null && ("0".equals(response.data.activeStatus)
                                || "1".equals(response.data.activeStatus))) {
                            getView().handleAuthResult(response);
                        } else {
                            ((AuthActivity) activity).showStep(3);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        ToastUtils.showLongToast(error.message);
                    }
                });
    }

    /**
     * Uploads the phone book (when baseOpen) and the call log (when extOpen) with the location. Runs
     * on the caller's worker thread.
     */
    public void submitPersonInfo(String areaCode, boolean baseOpen, boolean extOpen, String longitude, String latitude) {
        if (!baseOpen && !extOpen) {
            return;
        }
        ContentResolver resolver = getView().getAct().getContentResolver();
        List<UploadContractResponse> contacts = new ArrayList<>();
        List<UploadCallRecordResponse> callRecords = new ArrayList<>();
        try {
            if (baseOpen) {
                readContacts(resolver, contacts);
            }
            if (extOpen) {
                readCallRecords(resolver, callRecords);
            }
        } catch (SecurityException e) {
            // Without the permission nothing is read.
        }
        AuthApi.uploadContacts(getView().getAct(), areaCode, longitude, latitude, contacts, callRecords, null);
    }

    public static void readContacts(ContentResolver resolver, List<UploadContractResponse> contacts) {
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            UploadContractResponse contact = new UploadContractResponse();
            contact.contactName = cursor.getString(0);
            contact.contactMobile1 = cursor.getString(1);
            contacts.add(contact);
        }
        cursor.close();
    }

    public static void readCallRecords(ContentResolver resolver, List<UploadCallRecordResponse> callRecords) {
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DURATION,
                        CallLog.Calls.TYPE, CallLog.Calls.DATE}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            UploadCallRecordResponse record = new UploadCallRecordResponse();
            record.callName = cursor.getString(0);
            record.callMobile = cursor.getString(1);
            record.talkSecond = cursor.getLong(2);
            record.callType = cursor.getInt(3);
            record.callTime = cursor.getLong(4);
            callRecords.add(record);
        }
        cursor.close();
    }
}
