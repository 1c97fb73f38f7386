/*
 * Drives the checkout information screen by issuing AuthApi requests and feeding their results to
 * the view. loadRouteParams must run first: it stores the route parameters whose order number
 * submitCheckout later reads, then fetches credit info and reveals the content. Vocation and
 * contact lists are fetched once, kept in fields and replayed from memory on later calls. Each
 * success callback returns early when the view is gone, so a response that arrives after the
 * screen is detached changes nothing.
 */
package com.pridatra.mall.checkout.amf;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.data.CheckoutAmfCreditInfoBean;
import com.pridatra.mall.checkout.data.CheckoutAmfInfoSubmitResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

class CheckoutAmfPresenter extends BasePresenter<CheckoutAmfContract.CheckoutAmfView> implements CheckoutAmfContract.Presenter {

    /**
     * Set by loadRouteParams from the Intent extra and null if that extra is missing, so
     * submitCheckout depends on a successful earlier load.
     */
    private AuthAmfUtils.AmfRouteParamsWrapper routeParams;
    /**
     * Cache filled by a successful vocation query; while it is null, onConfirm sends a request
     * instead of reusing it.
     */
    private List<VocationResponse> vocations;
    private List<ContactsResponse> contacts;

    public CheckoutAmfPresenter(CheckoutAmfContract.CheckoutAmfView view) {
        super(view);
    }

    @Override
    public void loadRouteParams(Intent intent) {
        // The extra key must match the one CheckoutAmfResultActivity.start writes.
        routeParams = (AuthAmfUtils.AmfRouteParamsWrapper) intent.getSerializableExtra("EXTRA_AMF_PARAMS");
        // Without parameters no request is made and showContent is never called from here.
        if (null == routeParams) {
            ToastUtils.showLongToast("内部错误，缺失路由参数");
            return;
        }
        AuthApi.queryCreditInfo(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleCreditInfo((CheckoutAmfCreditInfoBean) bean);
            }

            @Override
            public void onError(BaseBean bean) {
                // A failed credit query still reveals the content, so the screen stays usable
                // without credit info.
                if (getView() == null) {
                    return;
                }
                getView().showContent();
            }

            public void handleCreditInfo(CheckoutAmfCreditInfoBean bean) {
                if (getView() == null) {
                    return;
                }
                if (null == bean) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }

                // A missing data payload is replaced by an empty bean, so showCreditInfo always
                // receives a non-null object.
                if (null == bean.data) {
                    bean.data = new CheckoutAmfCreditInfoBean();
                }

                getView().showCreditInfo(bean.data);
                getView().showContent();
            }
        });
    }

    @Override
    public void submitCheckout(String name, String idNumber, String mobile, String address,
                               String city, String birthY,
                               String birthM, String birthD,
                               String vocationCode, String income, String education,
                               String contactsType,
                               String contactsMobile) {
        // Builds year-month-day, for example "1990", "05" and "12" give "1990-05-12"; the day is
        // appended only when it is non-empty.
        String birthday = birthY + "-" + birthM + "-";
        if (!TextUtils.isEmpty(birthD)) {
            birthday += birthD;
        }
        // A null contacts type becomes empty so the concatenation below does not insert "null";
        // type "2" with mobile "555" is sent as "2555".
        String ct = contactsType == null ? "" : contactsType;
        AuthApi.submitCheckoutAmf(getView().getAct(), routeParams.orderNo,
                name, idNumber, mobile,
                address, city, birthday,
                vocationCode, income, education,
                ct + contactsMobile,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        handleSubmitResponse((CheckoutAmfInfoSubmitResponse) bean);
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        CommonLoadingView.showErrorToast(bean);
                    }

                    public void handleSubmitResponse(CheckoutAmfInfoSubmitResponse bean) {
                        if (getView() == null) {
                            return;
                        }
                        // Success needs both a response and its data; the result screen is started
                        // before this one finishes, using the same route parameters.
                        if (null != bean && null != bean.data) {
                            CheckoutAmfResultActivity.start(getView().getAct(), routeParams);
                            // 提交成功放行，页面即关闭
                            getView().getAct().finish();
                            return;
                        }

                        ToastUtils.showLongToast("系统数据缺失！");
                    }
                });
    }

    @Override
    public void onConfirm() {
        // The first call fetches for the current user, and later calls reuse the cached list
        // without a network request.
        if (null == vocations) {
            AuthApi.queryVocations(getView().getAct(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener() {
                @Override
                public void onSuccess(BaseBean bean) {
                    handleVocations((VocationResponse) bean);
                }

                @Override
                public void onError(BaseBean bean) {
                    // A null error bean is ignored rather than passed to showErrorToast.
                    if (null != bean) {
                        CommonLoadingView.showErrorToast(bean);
                    }
                }

                public void handleVocations(VocationResponse response) {
                    if (getView() == null) {
                        return;
                    }
                    if (null != response) {
                        // If the response data is null, vocations stays null and the next
                        // onConfirm fetches again.
                        vocations = (List) response.data;
                        getView().showVocations(vocations);
                    }
                }
            });
        } else {
            getView().showVocations(vocations);
        }
    }

    @Override
    public void loadContacts() {
        // Same fetch-once pattern as onConfirm; the number is passed to queryContacts as is.
        if (null == contacts) {
            AuthApi.queryContacts(getView().getAct(), 11, new BaseRequestAgent.ResponseListener() {
                @Override
                public void onSuccess(BaseBean bean) {
                    handleContacts((ContactsResponse) bean);
                }

                @Override
                public void onError(BaseBean bean) {
                    CommonLoadingView.showErrorToast(bean);
                }

                public void handleContacts(ContactsResponse response) {
                    if (getView() == null) {
                        return;
                    }
                    if (null != response) {
                        contacts = (List) response.data;
                        getView().showContacts(contacts);
                    }
                }
            });
        } else {
            getView().showContacts(contacts);
        }
    }
}
