/*
 * Drives the bank-card authentication flow by sending AuthApi requests and turning each reply into
 * a View call, a toast or navigation. loadBankInit fetches init data and, depending on its SMS
 * switch, shows either a bare card list or the full bank form. sendSmsCode stores the returned
 * smsNo, which submitBankAuth reads from the field, so a code request must have succeeded first
 * for that number to be sent. The three submit methods all report success through showAuthResult;
 * they differ in their extra request arguments and in what follows.
 */
package com.pridatra.mall.auth.bank;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.data.AuthBankSmsCodeResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.exception.CloudDataException;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.DateUtils2;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

public class AuthBankPresenter extends BasePresenter<AuthBankContract.View> implements
    AuthBankContract.Presenter {

    private boolean initialFlag = true;
    private AuthBankInitResponse initResponse;
    /**
     * Set only by a sendSmsCode reply that carries data, and read by submitBankAuth; it stays null
     * until then, and each later successful code request overwrites it.
     */
    private String smsNo;

    public AuthBankPresenter(AuthBankContract.View view) {
        super(view);
    }

    @Override public void loadBankInit(final String bankType) {
        // The listener is built before the branch so both init endpoints share the same success
        // and error handling.
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean baseBean) {
                handleBankInitResponse((AuthBankInitResponse) baseBean);
            }

            private void handleBankInitResponse(AuthBankInitResponse response) {
                // Validation failures become a long toast; both throws in handleBankInit come
                // before any View call, so a rejected reply leaves the screen as it was.
                try {
                    handleBankInit(response, bankType);
                } catch (CloudDataException e) {
                    ToastUtils.showLongToast(e.getMessage());
                }
            }

            @Override public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        };
        // An empty bankType goes to the general init endpoint and any other value to the funding
        // variant; equals is called on bankType, so it must be non-null.
        if (bankType.equals("")) {
            AuthApi.getBankInit(getView().getAct(), listener);
        } else {
            String assetProvider = "";
            if (bankType.equals("AMFT")) {
                assetProvider = "";
            } else if (bankType.equals("")) {
                assetProvider = "";
            }
            AuthApi.getFundingBankInit(getView().getAct(), assetProvider, listener);
        }
    }

    private void handleBankInit(AuthBankInitResponse response, String bankType) throws CloudDataException {
        // A reply without a data block is rejected before anything is stored or shown.
        if (response == null || response.data == null) throw new CloudDataException("");
        AuthBankInitResponse data = response.data;
        // Stored before the funding check, so a reply rejected just below still replaces the
        // previous payload.
        this.initResponse = data;
        // Funding is required only on the general path (empty bankType); a funding-variant reply
        // may lack it.
        if (TextUtils.isEmpty(data.funding) && bankType.equals("")) {
            throw new CloudDataException("后台数据缺失资金方");
        }

        InspectDataItem inspectDataItem;
        // The inspect event name follows the same bankType split as the request and carries the
        // funding value, which may be empty on the funding-variant path.
        if (bankType.equals("")) {
            inspectDataItem = new InspectDataItem("AHCredit_V_BankCard");
        } else {
            inspectDataItem = new InspectDataItem("AMFTCredit_V_BankInfor");
        }
        inspectDataItem.funding = data.funding;
        InspectManager.catchData(null, inspectDataItem);
        // With SMS verification off, only the card list is shown. With it on, the view also gets
        // funding, name, services and agreements to build the full form.
        if (!data.smsVerifySwitch) {
            getView().showBankList(data.bankList);
        } else {
            getView().showBankInfo(data.funding, data.name, data.bankList, data.serviceList,
                    data.agreementList);
        }
    }

    @Override
    public void submitBankCard(String realName, String idCard, String bankCardNo,
        String bankPhone, String smsCode, String bankCode, int bankMobileSwitch, final String jumpType) {
        // The view receives the result with empty bankType and jumpType; the jumpType argument
        // goes only into the request.
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean response) {
                handleSubmitResult((AuthResultResponse) response);
            }

            private void handleSubmitResult(AuthResultResponse response) {
                getView().showAuthResult(response, "", "");
            }

            @Override public void onError(BaseBean error) {
                // Errors here toast the server's message text directly, whereas init, SMS and
                // service-auth errors go through CommonLoadingView's error toast.
                ToastUtils.showLongToast(error.message);
            }
        };
        AuthApi.submitBankCard(getView().getAct(), realName, idCard, bankCardNo, bankPhone,
            smsCode, bankCode, bankMobileSwitch, jumpType, listener);
    }

    @Override
    public void sendSmsCode(String bankType, String phone, String idCard, String cardNo) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean baseBean) {
                handleSmsCodeResponse((AuthBankSmsCodeResponse) baseBean);
            }

            private void handleSmsCodeResponse(AuthBankSmsCodeResponse response) {
                // A reply without data only shows a toast and leaves smsNo unchanged, so a number
                // from an earlier successful request stays in place for submitBankAuth.
                if (response == null || response.data == null) ToastUtils.showLongToast("");
                if (response != null && response.data != null) {
                    smsNo = response.data.smsNo;
                    getView().showSmsCodeSent(smsNo);
                }
            }

            @Override public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        };

        String assetProvider = "";
        if (bankType.equals("AMFT")) {
            assetProvider = "";
        } else if (bankType.equals("")) {
            assetProvider = "";
        }
        // equals is called on bankType above, so it must be non-null even though only the asset
        // provider reaches the request.
        AuthApi.sendBankSmsCode(getView().getAct(), phone, idCard, cardNo, assetProvider, listener);
    }

    @Override
    public void submitBankAuth(String realName, String idCard, String bankCardNo, String bankPhone,
        String smsCode, String bankCode, int bankMobileSwitch, String bankName, String assetProvider,
            String agreeVersion, final String bankType, RiskInfo riskInfo, String jumpType) {
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean response) {
                handleSubmitResult((AuthResultResponse) response);
            }

            private void handleSubmitResult(AuthResultResponse response) {
                // showAuthResult runs first even for a null response; the redirect below happens
                // only when the reply carries a non-empty url.
                getView().showAuthResult(response, bankType, "");
                if (response != null && response.data != null && StringUtils.isNotEmpty(response.data.url)) {
                    // urlType 2 routes the url through UrlRouter; any other value opens it in
                    // CustomWebViewActivity and records an inspect event for that page.
                    if (response.data.urlType == 2) {
                        UrlRouter.navigate(
                            getView().getAct(), "", response.data.url, "");
                    } else {
                        CustomWebViewActivity.start(
                            getView().getAct(), response.data.url, null, true);
                        InspectManager.catchData(null,
                            new InspectDataItem("AHCredit_V_MSBankCardAssent"));
                    }
                }
            }

            @Override public void onError(BaseBean error) {
                ToastUtils.showLongToast(error.message);
            }
        };
        // smsNo is taken from the presenter field rather than a parameter, so it is null unless a
        // sendSmsCode reply with data arrived earlier.
        AuthApi.submitBankAuth(getView().getAct(), realName, idCard, bankCardNo, bankPhone,
            smsCode, bankCode, bankMobileSwitch, bankName, assetProvider,
                agreeVersion, riskInfo, smsNo, jumpType, listener);
    }

    @Override
    public void submitServiceAuth(String realName, String idCard, String bankCardNo,
        String bankPhone, String smsCode, String bankCode, String bankName, String bankType,
        String assetProvider, List<AuthBankInitResponse.ServiceItem> serviceList,
            String agreeVersion, RiskInfo riskInfo, final String authType) {
        // The toast is shown before the request is even sent, and only when authType equals the
        // literal checked here.
        if (StringUtils.isEqual(authType, "PINTEC")) {
            ToastUtils.showShortToast("资料提交中\n补充运营商授权，极大提升审核通过率哦");
        }
        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean response) {
                handleSubmitResult((AuthResultResponse) response);
            }

            private void handleSubmitResult(AuthResultResponse response) {
                // authType is handed to the view in the jumpType slot, together with an empty
                // bankType.
                getView().showAuthResult(response, "", authType);
            }

            @Override public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        };
        // the bank type argument is replaced by the current time
        AuthApi.submitServiceAuth(getView().getAct(), realName, idCard, bankCardNo, bankPhone,
            smsCode, bankCode, bankName, DateUtils2.formatMillis(System.currentTimeMillis()),
                assetProvider, serviceList, agreeVersion, riskInfo, listener);
    }
}
