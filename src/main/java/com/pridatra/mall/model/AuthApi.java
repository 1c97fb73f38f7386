/*
 * Turns each server call of the app into one static method that pairs a path constant with a
 * response bean class and a flat list of alternating keys and values. post and upload pass that
 * list through toMap into an ordered map and hand it to BaseRequestAgent with the path, the bean
 * class and the listener; upload also passes a file key and a list of file paths. The class holds
 * no state besides its path constants, so the methods can be called in any order. Results reach
 * callers only through their listener.
 */
package com.pridatra.mall.model;

import android.content.Context;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.ad.data.AdResponse;
import com.pridatra.mall.auth.data.AgreementService;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.data.AuthBankSmsCodeResponse;
import com.pridatra.mall.auth.data.AuthCashLoanPersonInfoResponse;
import com.pridatra.mall.auth.data.AuthOrgTypeResponse;
import com.pridatra.mall.auth.data.AuthPersonInfoOptionResponse;
import com.pridatra.mall.auth.data.AuthQueryPPMResponse;
import com.pridatra.mall.checkout.data.AhPintecRepaymentSmsResponse;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.CheckoutAmfCreditInfoBean;
import com.pridatra.mall.checkout.data.CheckoutAmfInfoSubmitResponse;
import com.pridatra.mall.checkout.data.CheckoutAmfResultResponse;
import com.pridatra.mall.checkout.data.CheckoutConfirmOrderResponse;
import com.pridatra.mall.checkout.data.CheckoutDownPaymentResponse;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.checkout.data.CheckoutGetPayResultResponse;
import com.pridatra.mall.checkout.data.CheckoutLoanPayTypeResponse;
import com.pridatra.mall.checkout.data.CheckoutProductBean;
import com.pridatra.mall.checkout.data.CheckoutSingResponse;
import com.pridatra.mall.checkout.data.CheckoutStatusResponse;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.increase.data.IncreaseInfoInitResponse;
import com.pridatra.mall.increase.data.IncreaseInfoSubmitResponse;
import com.pridatra.mall.increase.data.IncreaseResultResponse;
import com.pridatra.mall.loan.data.LoanAiYouQianActiveResponse;
import com.pridatra.mall.loan.data.LoanBillDetailResponse;
import com.pridatra.mall.loan.data.LoanBillMonthResponse;
import com.pridatra.mall.loan.data.LoanBillYearResponse;
import com.pridatra.mall.loan.data.LoanConsumeBriefResponse;
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;
import com.pridatra.mall.loan.data.LoanDetailResponse;
import com.pridatra.mall.loan.data.LoanInstallmentResponse;
import com.pridatra.mall.loan.data.LoanMsBillResponse;
import com.pridatra.mall.loan.data.LoanMsHistoryResponse;
import com.pridatra.mall.loan.data.LoanOrNotRequestResponse;
import com.pridatra.mall.loan.data.LoanRefundDetailResponse;
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;
import com.pridatra.mall.loan.data.LoanRepaymentDetailResponse;
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;
import com.pridatra.mall.model.bean.param.RiskPersonalInfoParam;
import com.pridatra.mall.model.bean.param.TravelAddParam;
import com.pridatra.mall.model.bean.response.AddAddressResponse;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.AfterSaleTypeResponse;
import com.pridatra.mall.model.bean.response.AlertBean;
import com.pridatra.mall.model.bean.response.Amf2StatusResponse;
import com.pridatra.mall.model.bean.response.ApkUgradeResponse;
import com.pridatra.mall.model.bean.response.ApplyOrderResponse;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.AuthIdcardResponse;
import com.pridatra.mall.model.bean.response.AuthResultResponse;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.BankListResponse;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.model.bean.response.CertificateResponse;
import com.pridatra.mall.model.bean.response.CheckSmsResponse;
import com.pridatra.mall.model.bean.response.CollectionResponse;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.ConfirmPayResponse;
import com.pridatra.mall.model.bean.response.CompanyAddressResponse;
import com.pridatra.mall.model.bean.response.CompanyResponse;
import com.pridatra.mall.model.bean.response.ContactsResponse;
import com.pridatra.mall.model.bean.response.ContractResponse;
import com.pridatra.mall.model.bean.response.ControlResponse;
import com.pridatra.mall.model.bean.response.CouponList20Response;
import com.pridatra.mall.model.bean.response.CouponReceiveBean;
import com.pridatra.mall.model.bean.response.CreditWeBankParamsResponse;
import com.pridatra.mall.model.bean.response.DownPayMonthPayResponse;
import com.pridatra.mall.model.bean.response.EnchashmentAmountListResponse;
import com.pridatra.mall.model.bean.response.ExtPayInitResponse;
import com.pridatra.mall.model.bean.response.FeedBackResponse;
import com.pridatra.mall.model.bean.response.GoodsInfoResponse;
import com.pridatra.mall.model.bean.response.GoodsSearchResponse;
import com.pridatra.mall.model.bean.response.HandlerMarketWindowBean;
import com.pridatra.mall.model.bean.response.IdentityNameBean;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.InstalmentDetailResponse;
import com.pridatra.mall.model.bean.response.ListInstalmentResponse;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.model.bean.response.LoveCostBean;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.model.bean.response.MessageListResponse;
import com.pridatra.mall.model.bean.response.MonthSupplyResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.model.bean.response.OrderTraceAfterResponse;
import com.pridatra.mall.model.bean.response.PayPwdResponse;
import com.pridatra.mall.model.bean.response.PayQueryResponse;
import com.pridatra.mall.model.bean.response.PersonalFaceRecognitionResponse;
import com.pridatra.mall.model.bean.response.PersonalRouteResponse;
import com.pridatra.mall.model.bean.response.Province;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;
import com.pridatra.mall.model.bean.response.QueryPersonInfoResponse;
import com.pridatra.mall.model.bean.response.RandCodeResponse;
import com.pridatra.mall.model.bean.response.RechargeResponse;
import com.pridatra.mall.model.bean.response.RegisterResponse;
import com.pridatra.mall.model.bean.response.RepaymentActionResponse;
import com.pridatra.mall.model.bean.response.RepaymentResponse;
import com.pridatra.mall.model.bean.response.RpmDetailResponse;
import com.pridatra.mall.model.bean.response.SearchHotWordsResponse;
import com.pridatra.mall.model.bean.response.SegmentResponse;
import com.pridatra.mall.model.bean.response.OrderTraceResponse;
import com.pridatra.mall.model.bean.response.ShareBean;
import com.pridatra.mall.model.bean.response.ShopTypesBean;
import com.pridatra.mall.model.bean.response.ShopTypesResponse;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.model.bean.response.SxResponse;
import com.pridatra.mall.model.bean.response.TransactionDetailResponse;
import com.pridatra.mall.model.bean.response.TravelAddBean;
import com.pridatra.mall.model.bean.response.TravelOrderResponse;
import com.pridatra.mall.model.bean.response.UploadCallRecordResponse;
import com.pridatra.mall.model.bean.response.UploadContractResponse;
import com.pridatra.mall.model.bean.response.UploadFilesResponse;
import com.pridatra.mall.model.bean.response.UserOtherInfoResponse;
import com.pridatra.mall.model.bean.response.VocationResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有业务接口。每个方法把参数（键名即参数名）以 JSON POST 到 ApiConfig.getApiV1() + 下表中它自己的路径，
 * 应答按调用方读取的 bean 解析后交给 listener；第一个 Context 参数只表示调用方，不发送。
 */
public class AuthApi {

    // ---- 账户：登录、注册、密码、个人资料 ----
    public static final String ACCOUNT_LOGIN = "personCenter/account/login";
    /**
     * Paths are relative strings with no leading slash. post and upload pass them unchanged to
     * BaseRequestAgent as the first argument, so editing a value here changes the request of every
     * method that names the constant.
     */
    public static final String ACCOUNT_LOGIN_AGAIN = "personCenter/account/loginAgain";
    public static final String ACCOUNT_LOGIN_WITH_CODE = "personCenter/account/loginWithCode";
    public static final String ACCOUNT_LOGOUT = "personCenter/account/logout";
    public static final String ACCOUNT_REGISTER = "personCenter/account/register";
    public static final String ACCOUNT_REGISTER_USER = "personCenter/account/registerUser";
    public static final String ACCOUNT_RESET_PASSWORD = "personCenter/account/resetPassword";
    public static final String ACCOUNT_CHECK_PHONE = "personCenter/account/checkPhone";
    public static final String ACCOUNT_FIRST_ACTION = "personCenter/account/firstAction";
    public static final String ACCOUNT_SECOND_ACTION = "personCenter/account/secondAction";
    public static final String ACCOUNT_USER_INFO = "personCenter/account/userInfo";
    public static final String ACCOUNT_OTHER_INFO = "personCenter/account/otherInfo";
    public static final String ACCOUNT_SAVE_AVATAR = "personCenter/account/saveAvatar";
    public static final String ACCOUNT_FACE_RECOGNITION = "personCenter/account/faceRecognition";
    /**
     * submitInfo reaches this path through upload rather than post, so its fields travel together
     * with an image file list.
     */
    public static final String ACCOUNT_UPLOAD_INFO = "personCenter/account/uploadInfo";

    // ---- 短信与验证码 ----
    public static final String SMS_SEND = "personCenter/sms/send";
    public static final String SMS_CHECK = "personCenter/sms/check";
    public static final String SMS_REQUEST = "personCenter/sms/request";
    public static final String SMS_VERIFY = "personCenter/sms/verify";
    public static final String RAND_CODE_REQUEST = "personCenter/randCode/request";
    public static final String RAND_CODE_GET = "personCenter/randCode/get";

    // ---- 支付密码 ----
    public static final String PAY_PASSWORD_CHECK = "personCenter/payPassword/check";
    public static final String PAY_PASSWORD_VERIFY = "personCenter/payPassword/verify";
    public static final String PAY_PASSWORD_VERIFY_PWD = "personCenter/payPassword/verifyPwd";
    public static final String PAY_PASSWORD_SET = "personCenter/payPassword/set";

    // ---- 银行卡 ----
    public static final String BANK_CARD_LIST = "personCenter/bankCard/list";
    public static final String BANK_LIST = "personCenter/bankCard/banks";
    public static final String BANK_NAME = "personCenter/bankCard/bankName";
    public static final String BANK_CARD_CHECK = "personCenter/bankCard/check";
    public static final String BANK_CARD_BIND = "personCenter/bankCard/bind";
    public static final String BANK_CARD_BIND_BY_CODE = "personCenter/bankCard/bindByCode";
    public static final String BANK_CARD_BIND_XYD = "personCenter/bankCard/bindXyd";
    public static final String BANK_CARD_VERIFY_CODE = "personCenter/bankCard/sendVerifyCode";
    public static final String BANK_CARD_SET_DEFAULT = "personCenter/bankCard/setDefault";
    /**
     * Another upload path: uploadFile sends its files here under a file key that the caller
     * chooses.
     */
    public static final String BANK_CARD_UPLOAD = "personCenter/bankCard/upload";

    // ---- 消息、反馈、收藏、证明、行程、地址 ----
    public static final String MESSAGE_LIST = "personCenter/message/list";
    public static final String MESSAGE_READ = "personCenter/message/read";
    public static final String FEEDBACK_LIST = "personCenter/feedback/list";
    /**
     * addFeedBack sends to this path through upload, with its images as files and content and
     * phone as fields.
     */
    public static final String FEEDBACK_ADD = "personCenter/feedback/add";
    public static final String COLLECTION_ALL = "personCenter/collection/all";
    public static final String COLLECTION_PRICE = "personCenter/collection/price";
    public static final String COLLECTION_PROMOTION = "personCenter/collection/promotion";
    public static final String COLLECTION_DELETE = "personCenter/collection/delete";
    public static final String COLLECTION_TOP = "personCenter/collection/top";
    public static final String COLLECTION_ADD = "personCenter/collection/add";
    public static final String CERTIFICATE_LIST = "personCenter/certificate/list";
    /**
     * uploadCertificate sends to this path through upload, so the photos go as files and the
     * amount as a field.
     */
    public static final String CERTIFICATE_UPLOAD = "personCenter/certificate/upload";
    public static final String ROUTE_LIST = "personCenter/route/list";
    public static final String TRAVEL_LIST = "personCenter/travel/list";
    public static final String TRAVEL_DETAIL = "personCenter/travel/detail";
    public static final String TRAVEL_ADD = "personCenter/travel/add";
    public static final String TRAVEL_UPDATE = "personCenter/travel/update";
    public static final String TRAVEL_DELETE = "personCenter/travel/delete";
    public static final String TRAVEL_ORDER_CREATE = "personCenter/travel/createOrder";
    public static final String ADDRESS_LIST = "personCenter/address/list";
    public static final String ADDRESS_ADD = "personCenter/address/add";
    /**
     * These two area paths start with common/ although they sit among the personCenter address
     * paths. getAddressList and getAreaList send no keys and both parse the answer as Province.
     */
    public static final String AREA_ADDRESS_LIST = "common/area/addressList";
    public static final String AREA_LIST = "common/area/list";
    public static final String COUPON_LIST = "personCenter/coupon/list";

    // ---- 文件上传 ----
    public static final String FILES_UPLOAD = "common/file/uploadFiles";

    // ---- 首页、广告、配置、设备 ----
    public static final String INDEX = "mall/index/get";
    /**
     * fetchMainIndex sends the same four keys to this path that getIndex sends to INDEX, and both
     * parse IndexResponseNew, so the path alone tells the two calls apart.
     */
    public static final String INDEX_CACHE = "mall/index/cache";
    public static final String INDEX_AUTH_ENTRANCE = "mall/index/authEntrance";
    public static final String INDEX_MARKET_WINDOW = "mall/index/marketWindow";
    public static final String AD_QUERY = "mall/ad/query";
    public static final String AD_CLOSE = "mall/ad/close";
    public static final String CONTROL_CONFIG = "common/control/config";
    public static final String CONTROL_INFO = "common/control/info";
    public static final String CONTROL_REQUEST = "common/control/request";
    public static final String APK_UPDATE = "common/app/checkUpdate";
    public static final String DEVICE_INFO_UPLOAD = "common/device/upload";
    public static final String DEVICE_TOKEN = "common/device/token";
    public static final String OCR_ERROR_REPORT = "common/ocr/reportError";
    public static final String WEBANK_PARAMS = "common/webank/params";
    public static final String INTRODUCE_CONTENT = "common/introduce/content";
    public static final String SHARE_INFO = "common/share/info";
    public static final String SHARE_REPORT = "common/share/report";

    // ---- 商品与优惠券 ----
    public static final String GOODS_SKU_INTRODUCTION = "mall/goods/skuIntroduction";
    public static final String GOODS_INFO = "mall/goods/info";
    public static final String GOODS_DOWN_PAY_MONTH_PAY = "mall/goods/downPayMonthPay";
    public static final String GOODS_MONTH_SUPPLY = "mall/goods/monthSupply";
    public static final String GOODS_COUPON_LIST = "mall/goods/couponList";
    public static final String GOODS_AREA_STOCK = "mall/goods/areaStock";
    public static final String SHOP_TYPES = "mall/shopType/list";
    public static final String SHOP_TYPE_CHILDREN = "mall/shopType/children";
    public static final String GOODS_SEARCH = "mall/goods/search";
    public static final String SEARCH_HOT_WORDS = "mall/search/hotWords";
    public static final String COUPON_RECEIVE = "mall/coupon/receive";
    /**
     * The three-String receiveCoupon overload posts here and parses CouponReceiveBean; the
     * two-String overload posts to COUPON_RECEIVE and parses BaseBean.
     */
    public static final String COUPON_RECEIVE_CODE = "mall/coupon/receiveByCode";

    // ---- 订单 ----
    public static final String ORDER_CREATE = "mall/order/create";
    public static final String ORDER_CREATE_BY_SKU = "mall/order/createBySku";
    public static final String ORDER_PAY = "mall/order/pay";
    public static final String ORDER_CONFIRM_PAY = "mall/order/confirmPay";
    public static final String ORDER_DETAIL = "mall/order/detail";
    public static final String ORDER_SHOPPING_DETAIL = "mall/order/shoppingDetail";
    /**
     * Used by the three-String getOrderDetail overload, while the four-String overload uses
     * ORDER_DETAIL.
     */
    public static final String ORDER_INSURANCE_DETAIL = "mall/order/insuranceDetail";
    public static final String ORDER_CANCEL = "mall/order/cancel";
    public static final String ORDER_CONFIRM_RECEIPT = "mall/order/confirmReceipt";
    public static final String ORDER_CONFIRM_RECEIPT_DETAIL = "mall/order/confirmReceiptDetail";
    public static final String ORDER_REMIND_SHIPMENT = "mall/order/remindShipment";
    public static final String ORDER_APPLY_REFUND = "mall/order/applyRefund";
    public static final String ORDER_QUERY = "mall/order/query";
    /**
     * queryPpmStatus posts here and queryPpm posts to CHECKOUT_PPM_STATUS further down; neither
     * sends a key, and both parse AuthQueryPPMResponse.
     */
    public static final String ORDER_PPM_STATUS = "mall/order/ppmStatus";
    public static final String ORDER_LOGISTICS = "mall/order/logistics";
    public static final String AFTER_SALE_TYPES = "mall/afterSale/types";
    public static final String AFTER_SALE_SUBMIT = "mall/afterSale/submit";
    public static final String AFTER_SALE_TRACE = "mall/afterSale/trace";
    public static final String AFTER_SALE_CANCEL = "mall/afterSale/cancel";

    // ---- 收银台 ----
    public static final String CHECKOUT_GET = "checkout/order/get";
    public static final String CHECKOUT_PRODUCTS = "checkout/order/products";
    public static final String CHECKOUT_INSTALLMENT_DETAIL = "checkout/order/installmentDetail";
    public static final String CHECKOUT_RISK_ALERT = "checkout/order/riskAlert";
    public static final String CHECKOUT_CONFIRM_ORDER = "checkout/order/confirm";
    public static final String CHECKOUT_VERIFY_PASSWORD = "checkout/order/verifyPassword";
    public static final String CHECKOUT_DOWN_PAYMENT_TYPES = "checkout/downPayment/types";
    public static final String CHECKOUT_DEPOSIT = "checkout/pay/deposit";
    public static final String CHECKOUT_MALL = "checkout/pay/mall";
    public static final String CHECKOUT_PAY_RESULT = "checkout/pay/result";
    public static final String CHECKOUT_PPM = "checkout/ppm/query";
    public static final String CHECKOUT_PPM_AUTH = "checkout/ppm/auth";
    public static final String CHECKOUT_PPM_ORDER_AUTH = "checkout/ppm/orderAuth";
    public static final String CHECKOUT_PPM_STATUS = "checkout/ppm/status";
    public static final String DEPOSIT_INIT = "checkout/deposit/init";

    // ---- 爱买分 / 合同分期 ----
    public static final String AMF_CREDIT_INFO = "checkout/amf/creditInfo";
    public static final String AMF_VOCATIONS = "checkout/amf/vocations";
    public static final String AMF_CONTACTS = "checkout/amf/contacts";
    public static final String AMF_SUBMIT = "checkout/amf/submit";
    public static final String AMF_RESULT = "checkout/amf/result";
    public static final String AMF2_STATUS = "checkout/amf/status2";
    /**
     * Although listed in this section, the instalment, contract, repayment and transaction paths
     * start with personCenter/, not checkout/.
     */
    public static final String INSTALMENT_LIST = "personCenter/instalment/list";
    public static final String INSTALMENT_DETAIL = "personCenter/instalment/detail";
    public static final String INSTALMENT_CONFIRM_PAYMENT = "personCenter/instalment/confirmPayment";
    public static final String INSTALMENT_DOWN_PAYMENT = "personCenter/instalment/downPayment";
    public static final String INSTALMENT_PAY_RESULT = "personCenter/instalment/payResult";
    public static final String INSTALMENT_REPAYMENT_ACTION = "personCenter/instalment/repaymentAction";
    public static final String CONTRACT_LIST = "personCenter/contract/list";
    public static final String CONTRACT_CHECK = "personCenter/contract/check";
    public static final String REPAYMENT_LIST = "personCenter/repayment/list";
    public static final String TRANSACTION_DETAIL = "personCenter/transaction/detail";

    // ---- 还款 ----
    public static final String REPAY_PAY_TYPES = "loan/repay/payTypes";
    /**
     * The repayment paths all start with loan/repay/. The amounts sent to them change type from
     * method to method: long, BigDecimal or double.
     */
    public static final String REPAY_FUNDING_BANKCARD = "loan/repay/fundingBankcard";
    public static final String REPAY_FUNDING_BANKCARD_LOAD = "loan/repay/fundingBankcardLoad";
    public static final String REPAY_FUNDING_BANKCARD_QUERY = "loan/repay/fundingBankcardQuery";
    public static final String REPAY_APPLY_BANK = "loan/repay/applyBank";
    public static final String REPAY_APPLY_FUNDING = "loan/repay/applyFunding";
    public static final String REPAY_REQUEST = "loan/repay/request";
    public static final String REPAY_WITH_SMS = "loan/repay/withSms";
    public static final String REPAY_SUBMIT = "loan/repay/submit";
    public static final String REPAY_PINTEC_SMS = "loan/repay/pintecSms";
    public static final String REPAY_SEND_SMS = "loan/repay/sendSms";
    public static final String REPAY_VERIFY_SMS = "loan/repay/verifySms";
    public static final String REPAY_BIND_CARD_SMS = "loan/repay/bindCardSms";
    public static final String REPAY_BIND_CARD_VERIFY = "loan/repay/bindCardVerify";

    // ---- 借款、账单、额度 ----
    public static final String LOAN_BORROW = "loan/cash/borrow";
    public static final String LOAN_AUDIT_STATUS = "loan/cash/auditStatus";
    public static final String LOAN_ENCHASHMENT_AMOUNTS = "loan/cash/amountList";
    public static final String LOAN_CASH_REPAY_PLAN = "loan/cash/repayPlan";
    public static final String LOAN_CASH_ACTIVE = "loan/cash/active";
    /**
     * getCashLoanActive (LOAN_CASH_ACTIVE) and getAiYouQianActiveInfo (this path) both send no
     * keys and parse LoanAiYouQianActiveResponse.
     */
    public static final String LOAN_AIYOUQIAN_ACTIVE = "loan/aiyouqian/active";
    public static final String LOAN_LOVE_COST = "loan/aihua/loveCost";
    public static final String LOAN_LOVE_COST_DETAIL = "loan/aihua/loveCostDetail";
    public static final String LOAN_APPLY_INCREASE = "loan/aihua/applyIncrease";
    public static final String LOAN_BILL_YEAR = "loan/bill/year";
    public static final String LOAN_BILL_MONTH = "loan/bill/month";
    public static final String LOAN_BILL_DETAIL = "loan/bill/detail";
    public static final String LOAN_REPAY_STATUS = "loan/bill/repayStatus";
    public static final String LOAN_MS_BILL = "loan/funding/bill";
    public static final String LOAN_MS_HISTORY = "loan/funding/history";
    public static final String LOAN_CONSUME_BRIEF = "loan/consume/brief";
    public static final String LOAN_CONSUME_RECORDS = "loan/consume/records";
    public static final String LOAN_DETAIL_LIST = "loan/detail/list";
    public static final String LOAN_INSTALLMENT = "loan/installment/list";
    public static final String LOAN_REFUND_DETAIL = "loan/refund/detail";
    public static final String LOAN_REFUND_RECORDS = "loan/refund/records";
    public static final String LOAN_REPAYMENT_DETAIL = "loan/repayment/detail";
    public static final String LOAN_REPAYMENT_RECORDS = "loan/repayment/records";

    // ---- 提额 ----
    public static final String INCREASE_INFO = "loan/increase/info";
    public static final String INCREASE_SUBMIT = "loan/increase/submit";
    public static final String INCREASE_RESULT = "loan/increase/result";
    /**
     * The three-String sendBankSmsCode overload posts here; the four-String overload posts to
     * AUTH_BANK_SMS. Both parse AuthBankSmsCodeResponse.
     */
    public static final String INCREASE_SMS = "loan/increase/sendSms";

    // ---- 授信认证 ----
    public static final String AUTH_BANNER_LOGIN = "auth/banner/login";
    /**
     * The banner and status paths below feed seven methods that all parse AuthBannerLoginResponse,
     * even where the path says status.
     */
    public static final String AUTH_BANNER_LOGIN_QUERY = "auth/banner/loginQuery";
    public static final String AUTH_BANNER_LOGIN_STATUS = "auth/banner/loginStatus";
    public static final String AUTH_STATUS = "auth/status/query";
    public static final String AUTH_AMF_STATUS = "auth/status/amf";
    public static final String AUTH_AMFT_STATUS = "auth/status/amft";
    public static final String AUTH_ACTIVE_STATUS = "auth/status/active";
    public static final String AUTH_AUDIT_STATUS = "auth/status/audit";
    public static final String AUTH_PRODUCT_AUDIT_STATUS = "auth/status/productAudit";
    public static final String AUTH_COMPLETE = "auth/status/complete";
    public static final String AUTH_ORG_TYPE = "auth/orgType";
    public static final String AUTH_AGREEMENTS = "auth/agreements";
    public static final String AUTH_REAL_NAME = "auth/identity/realName";
    public static final String AUTH_IDENTITY_NAME = "auth/identity/submit";
    public static final String AUTH_INFO_SUBMIT = "auth/personInfo/submit";
    public static final String AUTH_BANK_INIT = "auth/bank/init";
    public static final String AUTH_FUNDING_BANK_INIT = "auth/bank/fundingInit";
    public static final String AUTH_BANK_SMS = "auth/bank/sendSms";
    public static final String AUTH_BANK_CARD = "auth/bank/submitCard";
    public static final String AUTH_BANK_AUTH = "auth/bank/submitAuth";
    public static final String AUTH_SERVICE_AUTH = "auth/bank/submitService";
    public static final String AUTH_ID_CARD = "auth/identity/idCard";
    public static final String AUTH_PERSON_INFO = "auth/personInfo/query";
    public static final String AUTH_PERSON_INFO_OPTIONS = "auth/personInfo/options";
    public static final String AUTH_CASH_LOAN_PERSON_INFO = "auth/personInfo/cashLoan";
    public static final String AUTH_CASH_LOAN_PERSON_INFO_SUBMIT = "auth/personInfo/submitCashLoan";
    public static final String AUTH_CONTACTS_UPLOAD = "auth/personInfo/uploadContacts";
    public static final String AUTH_COMPANY_NAME = "auth/personInfo/companyName";
    public static final String AUTH_COMPANY_ADDRESS = "auth/personInfo/companyAddress";

    // ---- 充值 ----
    public static final String RECHARGE_INFO = "recharge/info";
    /**
     * The recharge paths have no module prefix such as personCenter/ or loan/; they start directly
     * with recharge/.
     */
    public static final String RECHARGE_SEGMENTS = "recharge/segments";
    public static final String RECHARGE_PAY_URL = "recharge/payUrl";
    public static final String RECHARGE_CONFIRM = "recharge/confirm";

    // ================= 账户 =================

    public static void login(Context context, String userName, String password, String riskInfo,
            String pushId, BaseRequestAgent.ResponseListener listener) {
        // The map gets userName, password, riskInfo and pushId in that order. riskInfo is a plain
        // String here, while confirmOrder and the bank-auth calls send a RiskInfo object.
        post(ACCOUNT_LOGIN, LoginResponse.class, listener, "userName", userName, "password", password,
                "riskInfo", riskInfo, "pushId", pushId);
    }

    /**
     * Sends only userName and password, with no riskInfo or pushId, and hands on BaseBean, not
     * LoginResponse, as the answer class.
     */
    public static void loginAgain(Context context, String userName, String password,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_LOGIN_AGAIN, BaseBean.class, listener, "userName", userName, "password", password);
    }

    /**
     * Here pushId comes before riskInfo, the reverse of login. Both are Strings, so swapped
     * arguments still compile and send each value under the other key.
     */
    public static void loginWithCode(Context context, String userName, String password, String pushId,
            String riskInfo, String smsCode, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_LOGIN_WITH_CODE, LoginResponse.class, listener, "userName", userName,
                "password", password, "pushId", pushId, "riskInfo", riskInfo, "smsCode", smsCode);
    }

    /**
     * With no key/value pairs toMap gets an empty array and returns an empty LinkedHashMap. That
     * map is still passed to BaseRequestAgent.post.
     */
    public static void logout(Context context, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_LOGOUT, BaseBean.class, listener);
    }

    /**
     * Five String fields. A null referrer or refereeCode is stored as a null map value, not left
     * out of the map.
     */
    public static void register(Context context, String loginName, String verifyCode, String loginPwd,
            String referrer, String refereeCode, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_REGISTER, RegisterResponse.class, listener, "loginName", loginName,
                "verifyCode", verifyCode, "loginPwd", loginPwd, "referrer", referrer,
                "refereeCode", refereeCode);
    }

    /**
     * Sends the phone as phoneNumber and the code as authCode, where register uses loginName and
     * verifyCode; both hand on RegisterResponse.
     */
    public static void registerUser(Context context, String phoneNumber, String password, String authCode,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_REGISTER_USER, RegisterResponse.class, listener, "phoneNumber", phoneNumber,
                "password", password, "authCode", authCode);
    }

    /**
     * password and confirmPassword are both sent as given; nothing in this method compares them.
     * The answer class is RegisterResponse, the same as for the register calls.
     */
    public static void resetPassword(Context context, String phoneNumber, String password,
            String confirmPassword, String authCode, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_RESET_PASSWORD, RegisterResponse.class, listener, "phoneNumber", phoneNumber,
                "password", password, "confirmPassword", confirmPassword, "authCode", authCode);
    }

    /**
     * Two keys, newPhone then smsCode; the answer is parsed as plain BaseBean.
     */
    public static void checkPhone(Context context, String newPhone, String smsCode,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_CHECK_PHONE, BaseBean.class, listener, "newPhone", newPhone, "smsCode", smsCode);
    }

    /**
     * userId comes before token here, while handleSecondAction takes token first and adds
     * randCode. All are Strings, so arguments must follow each signature's own order.
     */
    public static void handleFirstAction(Context context, String userId, String token,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_FIRST_ACTION, BaseBean.class, listener, "userId", userId, "token", token);
    }

    public static void handleSecondAction(Context context, String token, String userId, String randCode,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_SECOND_ACTION, BaseBean.class, listener, "token", token, "userId", userId,
                "randCode", randCode);
    }

    /** The logged-in user's profile (BaseApplication.fetchUserInfo). */
    public static void getUserInfo(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // Hands on LoginResponse, the same class that login and loginWithCode use, with userId as
        // the only key.
        post(ACCOUNT_USER_INFO, LoginResponse.class, listener, "userId", userId);
    }

    public static void getUserOtherInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_OTHER_INFO, UserOtherInfoResponse.class, listener);
    }

    /**
     * Sends the avatar as a url string under the key url; no file goes with this request, unlike
     * the methods built on upload.
     */
    public static void saveAvatar(Context context, String url, BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_SAVE_AVATAR, BaseBean.class, listener, "url", url);
    }

    /**
     * Like saveAvatar it sends an imageUrl string, not image bytes, with token as the first key
     * and imageUrl second.
     */
    public static void personalFaceRecognition(Context context, String token, String imageUrl,
            BaseRequestAgent.ResponseListener listener) {
        post(ACCOUNT_FACE_RECOGNITION, PersonalFaceRecognitionResponse.class, listener, "token", token,
                "imageUrl", imageUrl);
    }

    public static void submitInfo(String userId, List<String> images, int id, String phoneNumber,
            String bankName, String bankCard, String bankerCard, String positiveAffidavit,
            String reverseAffidavit, BaseRequestAgent.ResponseProgressListerer listener) {
        // Goes through upload, so the listener must be a ResponseProgressListerer. The images list
        // goes under the fixed file key "images", and the eight other values become fields. id is
        // an int and is stored as an Integer.
        upload(ACCOUNT_UPLOAD_INFO, "images", images, BaseBean.class, listener, "userId", userId, "id", id,
                "phoneNumber", phoneNumber, "bankName", bankName, "bankCard", bankCard,
                "bankerCard", bankerCard, "positiveAffidavit", positiveAffidavit,
                "reverseAffidavit", reverseAffidavit);
    }

    // ================= 短信 =================

    public static void sendSmsCode(Context context, String mobile, String captcha,
            BaseRequestAgent.ResponseListener listener) {
        // The key is mobile here, while checkSmsCode, requestSmsCode and verifySmsCode call the
        // phone phoneNum, so the key name depends on the method.
        post(SMS_SEND, BaseBean.class, listener, "mobile", mobile, "captcha", captcha);
    }

    public static void checkSmsCode(Context context, String phoneNum, String smsCode, String captcha,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Hands on CheckSmsResponse, the same class as verifySmsCode, but also sends captcha and
        // token.
        post(SMS_CHECK, CheckSmsResponse.class, listener, "phoneNum", phoneNum, "smsCode", smsCode,
                "captcha", captcha, "token", token);
    }

    public static void requestSmsCode(Context context, String bizType, String phoneNum,
            BaseRequestAgent.ResponseListener listener) {
        // bizType is an arbitrary String passed straight into the map; this class does not check
        // it against any list.
        post(SMS_REQUEST, BaseBean.class, listener, "bizType", bizType, "phoneNum", phoneNum);
    }

    public static void verifySmsCode(Context context, String phoneNum, String code,
            BaseRequestAgent.ResponseListener listener) {
        // Sends the code under the key code, not smsCode as checkSmsCode does.
        post(SMS_VERIFY, CheckSmsResponse.class, listener, "phoneNum", phoneNum, "code", code);
    }

    public static void requestRandCode(Context context, String bizType, String phoneNum, String idCard,
            BaseRequestAgent.ResponseListener listener) {
        // Adds idCard to the bizType and phoneNum that requestSmsCode sends. The answer is parsed
        // as plain BaseBean, while getRandCode hands on RandCodeResponse.
        post(RAND_CODE_REQUEST, BaseBean.class, listener, "bizType", bizType, "phoneNum", phoneNum,
                "idCard", idCard);
    }

    public static void getRandCode(Context context, String id, String account, String phone, String token,
            BaseRequestAgent.ResponseListener listener) {
        // Four String keys in the order id, account, phone, token.
        post(RAND_CODE_GET, RandCodeResponse.class, listener, "id", id, "account", account, "phone", phone,
                "token", token);
    }

    // ================= 支付密码 =================

    public static void checkPayPassword(Context context, String userId, String payPassword,
            BaseRequestAgent.ResponseListener listener) {
        // The three pay-password checks send the secret under three key names: payPassword here,
        // password in verifyPayPassword, and pwd in verifyPayPwd. All three hand on PayPwdResponse
        // with userId as the first key.
        post(PAY_PASSWORD_CHECK, PayPwdResponse.class, listener, "userId", userId,
                "payPassword", payPassword);
    }

    public static void verifyPayPassword(Context context, String userId, String password,
            BaseRequestAgent.ResponseListener listener) {
        // Same answer class and userId key as checkPayPassword; only the path and the password key
        // differ.
        post(PAY_PASSWORD_VERIFY, PayPwdResponse.class, listener, "userId", userId, "password", password);
    }

    public static void verifyPayPwd(Context context, String userId, String pwd,
            BaseRequestAgent.ResponseListener listener) {
        // Same pattern as the two checks above, with the key pwd and the path
        // PAY_PASSWORD_VERIFY_PWD.
        post(PAY_PASSWORD_VERIFY_PWD, PayPwdResponse.class, listener, "userId", userId, "pwd", pwd);
    }

    public static void setPayPassword(Context context, String payPassword, String smsCode,
            BaseRequestAgent.ResponseListener listener) {
        // Unlike the three checks it sends no userId, only payPassword and smsCode, and it parses
        // plain BaseBean.
        post(PAY_PASSWORD_SET, BaseBean.class, listener, "payPassword", payPassword, "smsCode", smsCode);
    }

    // ================= 银行卡 =================

    public static void getBankCardList(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // userId is the only key, and the answer class is BankCardListResponse.
        post(BANK_CARD_LIST, BankCardListResponse.class, listener, "userId", userId);
    }

    public static void getBankList(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses BankListResponse.
        post(BANK_LIST, BankListResponse.class, listener);
    }

    /**
     * Has no Context parameter, so callers without one can use it. The card number goes under
     * bankCardNo and the answer is parsed as BankNameBean.
     */
    public static void queryBankName(String bankCardNo, BaseRequestAgent.ResponseListener listener) {
        post(BANK_NAME, BankNameBean.class, listener, "bankCardNo", bankCardNo);
    }

    public static void checkBankCard(Context context, String bankCardNo,
            BaseRequestAgent.ResponseListener listener) {
        // Uses the same bankCardNo key as queryBankName but a different path, and parses only
        // BaseBean.
        post(BANK_CARD_CHECK, BaseBean.class, listener, "bankCardNo", bankCardNo);
    }

    /**
     * Overloaded: three Strings select this version and BANK_CARD_BIND, while five Strings select
     * the next one and BANK_CARD_BIND_BY_CODE. For example bindBankCard(ctx, a, b, c, l) sends
     * mobile=a, phone=b, bankCardNo=c.
     */
    public static void bindBankCard(Context context, String mobile, String phone, String bankCardNo,
            BaseRequestAgent.ResponseListener listener) {
        post(BANK_CARD_BIND, BaseBean.class, listener, "mobile", mobile, "phone", phone,
                "bankCardNo", bankCardNo);
    }

    public static void bindBankCard(Context context, String cardNumber, String uid, String token,
            String phone, String verifyCode, BaseRequestAgent.ResponseListener listener) {
        // Sends the same five keys in the same order as bindBankCardXyd; only the path differs.
        post(BANK_CARD_BIND_BY_CODE, BaseBean.class, listener, "cardNumber", cardNumber, "uid", uid,
                "token", token, "phone", phone, "verifyCode", verifyCode);
    }

    public static void bindBankCardXyd(Context context, String cardNumber, String uid, String token,
            String phone, String verifyCode, BaseRequestAgent.ResponseListener listener) {
        post(BANK_CARD_BIND_XYD, BaseBean.class, listener, "cardNumber", cardNumber, "uid", uid,
                "token", token, "phone", phone, "verifyCode", verifyCode);
    }

    public static void sendVerifyCode(Context context, String cardNumber, String uid, String token,
            String phone, String type, String bizType, String funding,
            BaseRequestAgent.ResponseListener listener) {
        // Seven String fields: cardNumber, uid, token and phone as in the bind calls, followed by
        // type, bizType and funding.
        post(BANK_CARD_VERIFY_CODE, BaseBean.class, listener, "cardNumber", cardNumber, "uid", uid,
                "token", token, "phone", phone, "type", type, "bizType", bizType, "funding", funding);
    }

    public static void setBankCard(Context context, String payToken, String bankCardId, String userId,
            String productCode, BaseRequestAgent.ResponseListener listener) {
        // Four String keys starting with payToken, posted to BANK_CARD_SET_DEFAULT, with BaseBean
        // as the answer.
        post(BANK_CARD_SET_DEFAULT, BaseBean.class, listener, "payToken", payToken,
                "bankCardId", bankCardId, "userId", userId, "productCode", productCode);
    }

    public static void uploadFile(String fileKey, List<String> fileList, String type, String customerId,
            BaseRequestAgent.ResponseProgressListerer listener) {
        // The caller chooses the file key here, unlike submitInfo and addFeedBack, which fix it as
        // "images". type and customerId are sent as fields next to the files.
        upload(BANK_CARD_UPLOAD, fileKey, fileList, BaseBean.class, listener, "type", type,
                "customerId", customerId);
    }

    // ================= 消息 反馈 收藏 证明 行程 地址 =================

    public static void getMessageList(Context context, String page, String pageSize, String userId,
            BaseRequestAgent.ExpandResponseListener listener) {
        // post takes a ResponseListener, so this only compiles because ExpandResponseListener is a
        // subtype of it. page and pageSize are Strings here, while several other paged calls pass
        // ints, so the map value type differs between endpoints.
        post(MESSAGE_LIST, MessageListResponse.class, listener, "page", page, "pageSize", pageSize,
                "userId", userId);
    }

    public static void markMessageRead(String msgNo, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // Has no Context parameter. msgNo and userId are sent in that order and the answer is
        // parsed as BaseBean.
        post(MESSAGE_READ, BaseBean.class, listener, "msgNo", msgNo, "userId", userId);
    }

    public static void getFeedBackList(Context context, String keywords, String status, int pageNum,
            String params, BaseRequestAgent.ResponseListener listener) {
        // pageNum is an int stored as an Integer; params is one String sent as given, next to
        // keywords and status.
        post(FEEDBACK_LIST, FeedBackResponse.class, listener, "keywords", keywords, "status", status,
                "pageNum", pageNum, "params", params);
    }

    public static void addFeedBack(String content, String phone, List<String> images,
            BaseRequestAgent.ResponseProgressListerer listener) {
        // Goes through upload: the images list under "images", with content and phone as fields,
        // and the answer parsed as BaseBean.
        upload(FEEDBACK_ADD, "images", images, BaseBean.class, listener, "content", content, "phone", phone);
    }

    public static void getAllCollections(Context context, String platform, String userId, int pageIndex,
            int pageSize, BaseRequestAgent.ResponseListener listener) {
        // The three collection lists send the same four keys in the same order and parse
        // CollectionResponse, so the path alone picks the list. pageIndex and pageSize are ints.
        post(COLLECTION_ALL, CollectionResponse.class, listener, "platform", platform, "userId", userId,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static void getPriceCollections(Context context, String platform, String userId, int pageIndex,
            int pageSize, BaseRequestAgent.ResponseListener listener) {
        // Same keys and answer class as getAllCollections; only the path is COLLECTION_PRICE.
        post(COLLECTION_PRICE, CollectionResponse.class, listener, "platform", platform, "userId", userId,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static void getPromotionCollections(Context context, String platform, String userId,
            int pageIndex, int pageSize, BaseRequestAgent.ResponseListener listener) {
        // Same keys and answer class as getAllCollections; only the path is COLLECTION_PROMOTION.
        post(COLLECTION_PROMOTION, CollectionResponse.class, listener, "platform", platform,
                "userId", userId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static void deleteCollections(Context context, String platform, String userId,
            List<String> goodsCodes, int type, BaseRequestAgent.ResponseListener listener) {
        // goodsCodes is a List put into the map as one value, the list object itself; how it is
        // written out is left to BaseRequestAgent. type is stored as an Integer.
        post(COLLECTION_DELETE, BaseBean.class, listener, "platform", platform, "userId", userId,
                "goodsCodes", goodsCodes, "type", type);
    }

    public static void setCollectionTop(Context context, String skuCode,
            BaseRequestAgent.ResponseListener listener) {
        // setCollectionTop and addCollection both send only skuCode and parse BaseBean; they
        // differ only in path.
        post(COLLECTION_TOP, BaseBean.class, listener, "skuCode", skuCode);
    }

    public static void addCollection(Context context, String skuCode, BaseRequestAgent.ResponseListener listener) {
        post(COLLECTION_ADD, BaseBean.class, listener, "skuCode", skuCode);
    }

    public static void queryCertificates(Context context, String type, String userId,
            BaseRequestAgent.ExpandResponseListener listener) {
        // Takes an ExpandResponseListener, as getMessageList does. type and userId are sent and
        // the answer class is CertificateResponse.
        post(CERTIFICATE_LIST, CertificateResponse.class, listener, "type", type, "userId", userId);
    }

    public static void uploadCertificate(List<String> paths, String type, String fileKey, String userId,
            String amount, String path, BaseRequestAgent.ResponseProgressListerer listener) {
        // The parameter order differs from the call: paths comes first but fileKey is third. The
        // files go under fileKey, while type, userId, amount and path become fields, so path (a
        // String) and paths (the files) are two separate values.
        upload(CERTIFICATE_UPLOAD, fileKey, paths, BaseBean.class, listener, "type", type, "userId", userId,
                "amount", amount, "path", path);
    }

    public static void getPersonalRoute(Context context, String passportNumber,
            BaseRequestAgent.ResponseListener listener) {
        // passportNumber is the only key; the answer class is PersonalRouteResponse.
        post(ROUTE_LIST, PersonalRouteResponse.class, listener, "passportNumber", passportNumber);
    }

    public static void getTravelList(Context context, BaseRequestAgent.ResponseListener listener) {
        // TravelListResponse is written with its full package name because it is not among the
        // imports.
        post(TRAVEL_LIST, com.pridatra.mall.model.bean.response.TravelListResponse.class, listener);
    }

    public static void getTravelDetail(Context context, int travelId,
            BaseRequestAgent.ResponseListener listener) {
        // travelId is an int stored as an Integer, and the answer is parsed as TravelAddBean.
        post(TRAVEL_DETAIL, TravelAddBean.class, listener, "travelId", travelId);
    }

    public static void addTravel(Context context, TravelAddParam travel,
            BaseRequestAgent.ResponseListener listener) {
        // The whole TravelAddParam goes into the map under the single key travel; updateTravel
        // sends the same shape to TRAVEL_UPDATE.
        post(TRAVEL_ADD, BaseBean.class, listener, "travel", travel);
    }

    public static void updateTravel(Context context, TravelAddParam travel,
            BaseRequestAgent.ResponseListener listener) {
        post(TRAVEL_UPDATE, BaseBean.class, listener, "travel", travel);
    }

    public static void deleteTravel(Context context, String travelIds,
            BaseRequestAgent.ResponseListener listener) {
        // travelIds is one String, not a list; createTravelOrder takes the same String form.
        post(TRAVEL_DELETE, BaseBean.class, listener, "travelIds", travelIds);
    }

    public static void createTravelOrder(Context context, String name, String email, String phone,
            String content, String travelIds, BaseRequestAgent.ResponseListener listener) {
        // Five String keys, name to travelIds, with TravelOrderResponse as the answer class.
        post(TRAVEL_ORDER_CREATE, TravelOrderResponse.class, listener, "name", name, "email", email,
                "phone", phone, "content", content, "travelIds", travelIds);
    }

    public static void queryAddressList(Context context, String userId, String pageSize,
            BaseRequestAgent.ResponseListener listener) {
        // pageSize is a String and no page number key is sent; the answer is parsed as
        // AddressListResponse.
        post(ADDRESS_LIST, AddressListResponse.class, listener, "userId", userId, "pageSize", pageSize);
    }

    public static void addAddress(Context context, String custName, String phone, String province, String city,
            String region, String street, String address, String isDefault, BaseRequestAgent.ResponseListener listener) {
        // Eight String fields from custName to isDefault, in that order. isDefault is a String
        // passed as given, not a boolean.
        post(ADDRESS_ADD, AddAddressResponse.class, listener, "custName", custName, "phone", phone,
                "province", province, "city", city, "region", region, "street", street, "address", address,
                "isDefault", isDefault);
    }

    public static void getAddressList(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends no keys; the answer class is Province, the same class getAreaList hands on for
        // AREA_LIST.
        post(AREA_ADDRESS_LIST, Province.class, listener);
    }

    public static void getAreaList(Context context, BaseRequestAgent.ResponseListener listener) {
        post(AREA_LIST, Province.class, listener);
    }

    public static void getCouponList(Context context, String userNo,
            BaseRequestAgent.ResponseListener listener) {
        // The user goes under userNo, not userId; the answer class is CouponList20Response.
        post(COUPON_LIST, CouponList20Response.class, listener, "userNo", userNo);
    }

    // ================= 文件上传 =================

    public static void uploadFiles(String fileKey, List<String> paths, String type, String token,
            BaseRequestAgent.ResponseProgressListerer listener) {
        // Two overloads share FILES_UPLOAD and UploadFilesResponse. This one, chosen by passing
        // four Strings before the listener, adds type before token.
        upload(FILES_UPLOAD, fileKey, paths, UploadFilesResponse.class, listener, "type", type, "token", token);
    }

    public static void uploadFiles(String fileKey, List<String> paths, String token,
            BaseRequestAgent.ResponseProgressListerer listener) {
        // With three Strings before the listener this overload is chosen and only token is sent as
        // a field next to the files.
        upload(FILES_UPLOAD, fileKey, paths, UploadFilesResponse.class, listener, "token", token);
    }

    // ================= 首页 广告 配置 设备 =================

    public static void getIndex(Context context, String platform, String channel, String token,
            String userId, BaseRequestAgent.ResponseListener listener) {
        // platform, channel, token, userId in that order; the answer class is IndexResponseNew.
        post(INDEX, IndexResponseNew.class, listener, "platform", platform, "channel", channel,
                "token", token, "userId", userId);
    }

    public static void fetchMainIndex(Context context, String platform, String channel, String token,
            String userId, BaseRequestAgent.ResponseListener listener) {
        // The same four keys and answer class as getIndex, sent to INDEX_CACHE.
        post(INDEX_CACHE, IndexResponseNew.class, listener, "platform", platform, "channel", channel,
                "token", token, "userId", userId);
    }

    public static void getAuthEntrance(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses MainAuthEntranceResponse.
        post(INDEX_AUTH_ENTRANCE, MainAuthEntranceResponse.class, listener);
    }

    public static void getMarketWindow(Context context, BaseRequestAgent.ResponseListener listener) {
        post(INDEX_MARKET_WINDOW, HandlerMarketWindowBean.class, listener);
    }

    public static void queryAd(Context context, String code, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // Sends code and orderId and parses AdResponse; closeAd sends only code and parses
        // BaseBean.
        post(AD_QUERY, AdResponse.class, listener, "code", code, "orderId", orderId);
    }

    public static void closeAd(Context context, String code, BaseRequestAgent.ResponseListener listener) {
        post(AD_CLOSE, BaseBean.class, listener, "code", code);
    }

    public static void getControlConfig(Context context, BaseRequestAgent.ResponseListener listener) {
        // getControlConfig, getControlInfo and requestControl all send an empty map and parse
        // ControlResponse, so only the path differs.
        post(CONTROL_CONFIG, ControlResponse.class, listener);
    }

    public static void getControlInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        post(CONTROL_INFO, ControlResponse.class, listener);
    }

    public static void requestControl(Context context, BaseRequestAgent.ResponseListener listener) {
        post(CONTROL_REQUEST, ControlResponse.class, listener);
    }

    public static void checkApkUpdate(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map; no version field is added in this method.
        post(APK_UPDATE, ApkUgradeResponse.class, listener);
    }

    public static void uploadDeviceInfo(Context context, String uuid, String versionCode, String channel,
            String internetType, String platform, String systemVersion, String brand, String model,
            String deviceId, String os, String resolution, BaseRequestAgent.ResponseListener listener) {
        // Eleven String fields in a fixed order, which LinkedHashMap keeps in the map it hands on.
        post(DEVICE_INFO_UPLOAD, BaseBean.class, listener, "uuid", uuid, "versionCode", versionCode,
                "channel", channel, "internetType", internetType, "platform", platform,
                "systemVersion", systemVersion, "brand", brand, "model", model, "deviceId", deviceId,
                "os", os, "resolution", resolution);
    }

    public static void reportOcrError(String code, String message, int type,
            BaseRequestAgent.ResponseListener listener) {
        // Has no Context parameter. type is an int stored as an Integer, sent after code and
        // message.
        post(OCR_ERROR_REPORT, BaseBean.class, listener, "code", code, "message", message, "type", type);
    }

    public static void getWeBankParams(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses CreditWeBankParamsResponse.
        post(WEBANK_PARAMS, CreditWeBankParamsResponse.class, listener);
    }

    public static void getIntroduceContent(Context context, String type,
            BaseRequestAgent.ResponseListener listener) {
        // type is the only key, and the answer is parsed as plain BaseBean.
        post(INTRODUCE_CONTENT, BaseBean.class, listener, "type", type);
    }

    public static void getShareInfo(Context context, String webUrl, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // webUrl and userId, parsed as ShareBean; reportShare sends the same two keys without a
        // Context and parses BaseBean.
        post(SHARE_INFO, ShareBean.class, listener, "webUrl", webUrl, "userId", userId);
    }

    public static void reportShare(String webUrl, String userId, BaseRequestAgent.ResponseListener listener) {
        post(SHARE_REPORT, BaseBean.class, listener, "webUrl", webUrl, "userId", userId);
    }

    // ================= 商品与优惠券 =================

    public static void querySkuIntroduction(Context context, String goodsId, String skuId, String channel,
            BaseRequestAgent.ResponseListener listener) {
        // goodsId, skuId, channel in that order; the answer class is SkuIntroductionResponse.
        post(GOODS_SKU_INTRODUCTION, SkuIntroductionResponse.class, listener, "goodsId", goodsId,
                "skuId", skuId, "channel", channel);
    }

    /** The down-payment options (首付) of the sku: id is the down-payment rate in percent. */
    public static void queryGoodsInfo(Context context, String channel, String skuId,
            BaseRequestAgent.ResponseListener listener) {
        // channel comes before skuId here, while querySkuIntroduction sends channel last.
        post(GOODS_INFO, GoodsInfoResponse.class, listener, "channel", channel, "skuId", skuId);
    }

    /** The installment products (terms and monthly payments) of quantity x sku after the down payment. */
    public static void queryDownPayMonthPay(Context context, String channel, String userId, int downPaymentRate,
            String skuId, int quantity, BaseRequestAgent.ResponseListener listener) {
        // downPaymentRate and quantity are ints stored as Integers. For a rate of 30 and a
        // quantity of 2 the map holds downPaymentRate=30 and quantity=2 as numbers, not Strings.
        post(GOODS_DOWN_PAY_MONTH_PAY, DownPayMonthPayResponse.class, listener, "channel", channel,
                "userId", userId, "downPaymentRate", downPaymentRate, "skuId", skuId, "quantity", quantity);
    }

    /** The repayment plan of one term (the installment product's id). */
    public static void queryMonthSupply(Context context, String channel, String userId, int downPaymentRate,
            long term, int payType, String skuId, int quantity, BaseRequestAgent.ResponseListener listener) {
        // term is a long and becomes a Long; payType is an int. The first three keys and the last
        // two match queryDownPayMonthPay, with term and payType placed between them.
        post(GOODS_MONTH_SUPPLY, MonthSupplyResponse.class, listener, "channel", channel, "userId", userId,
                "downPaymentRate", downPaymentRate, "term", term, "payType", payType, "skuId", skuId,
                "quantity", quantity);
    }

    /** The stock of the sku for the delivery area: data 0 in stock, 1 none in the area, 2 sold out. */
    public static void queryAreaStock(Context context, String province, String city, String district, String street,
            String skuId, int located, String latitude, String longitude, BaseRequestAgent.ResponseListener listener) {
        // located is an int, while latitude and longitude are Strings passed unchanged. The answer
        // class is plain BaseBean.
        post(GOODS_AREA_STOCK, BaseBean.class, listener, "province", province, "city", city, "district", district,
                "street", street, "skuId", skuId, "located", located, "latitude", latitude, "longitude", longitude);
    }

    public static void queryCouponList(Context context, String count, String token, String skuId,
            String channel, BaseRequestAgent.ResponseListener listener) {
        // count is a String here; count, token, skuId and channel are sent and the answer is
        // parsed as ShoppingCouponListBean.
        post(GOODS_COUPON_LIST, ShoppingCouponListBean.class, listener, "count", count, "token", token,
                "skuId", skuId, "channel", channel);
    }

    /** searchType "SC": the mall's top categories. */
    public static void queryShopTypes(Context context, String searchType, BaseRequestAgent.ResponseListener listener) {
        // searchType is the only key; the answer class is ShopTypesResponse.
        post(SHOP_TYPES, ShopTypesResponse.class, listener, "searchType", searchType);
    }

    public static void queryChildTypes(Context context, long shopTypeId, BaseRequestAgent.ResponseListener listener) {
        // shopTypeId is a long stored as a Long, and the answer is parsed as ShopTypesBean, not
        // ShopTypesResponse.
        post(SHOP_TYPE_CHILDREN, ShopTypesBean.class, listener, "shopTypeId", shopTypeId);
    }

    /** sort: 0 综合, 1 销量, 2 价格; empty conditions are not applied. */
    public static void searchGoods(Context context, long shopTypeId, String keyword, String couponCode, String code,
            int sort, int pageNum, int pageSize, BaseRequestAgent.ResponseListener listener) {
        // shopTypeId is a long; sort, pageNum and pageSize are ints. keyword, couponCode and code
        // are stored as given, null included.
        post(GOODS_SEARCH, GoodsSearchResponse.class, listener, "shopTypeId", shopTypeId, "keyword", keyword,
                "couponCode", couponCode, "code", code, "sort", sort, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static void querySearchHotWords(Context context, int pageNum, BaseRequestAgent.ResponseListener listener) {
        // pageNum is the only key, stored as an Integer.
        post(SEARCH_HOT_WORDS, SearchHotWordsResponse.class, listener, "pageNum", pageNum);
    }

    public static void receiveCoupon(Context context, String userId, String token,
            BaseRequestAgent.ResponseListener listener) {
        // Overloaded by String count: receiveCoupon(ctx, u, t, l) posts userId and token to
        // COUPON_RECEIVE and parses BaseBean, while adding a couponCode selects the next overload,
        // COUPON_RECEIVE_CODE and CouponReceiveBean.
        post(COUPON_RECEIVE, BaseBean.class, listener, "userId", userId, "token", token);
    }

    public static void receiveCoupon(Context context, String userId, String token, String couponCode,
            BaseRequestAgent.ResponseListener listener) {
        // userId, token and couponCode, with CouponReceiveBean as the answer class.
        post(COUPON_RECEIVE_CODE, CouponReceiveBean.class, listener, "userId", userId, "token", token,
                "couponCode", couponCode);
    }

    // ================= 订单 =================

    public static void createOrder(Context context, String userId, String productsId, long explore,
            String remark, int amount, String paymentNum, String token,
            BaseRequestAgent.ResponseListener listener) {
        // This overload is chosen by its long explore argument and posts to ORDER_CREATE, parsing
        // ConfirmOrderResponse; the sku-based overload posts to ORDER_CREATE_BY_SKU and parses
        // BaseBean. amount is an int here.
        post(ORDER_CREATE, ConfirmOrderResponse.class, listener, "userId", userId, "productsId", productsId,
                "explore", explore, "remark", remark, "amount", amount, "paymentNum", paymentNum,
                "token", token);
    }

    /**
     * @param cardCode         the coupon used, empty for none
     * @param deliverAreaId    the id of the delivery address
     * @param valueAddSkuCodes the value-added services bought with the goods
     * @param sendDate         the booked delivery date, empty for none; installDate likewise
     */
    public static void createOrder(Context context, String count, String token, String skuId, String remark,
            String thirdReferrer, String cardCode, String channel, String deliverAreaId,
            List<String> valueAddSkuCodes, String sendDate, String installDate,
            BaseRequestAgent.ResponseListener listener) {
        // valueAddSkuCodes is a List stored as one map value; the other ten values are Strings,
        // sent in the parameter order count to installDate.
        post(ORDER_CREATE_BY_SKU, BaseBean.class, listener, "count", count, "token", token, "skuId", skuId,
                "remark", remark, "thirdReferrer", thirdReferrer, "cardCode", cardCode, "channel", channel,
                "deliverAreaId", deliverAreaId, "valueAddSkuCodes", valueAddSkuCodes, "sendDate", sendDate,
                "installDate", installDate);
    }

    public static void payOrder(Context context, String userId, String orderNo, String amount,
            int firstExplore, String productsId, String type, String token,
            BaseRequestAgent.ResponseListener listener) {
        // amount is a String but firstExplore an int; the answer class is ConfirmPayResponse, the
        // same as confirmPay.
        post(ORDER_PAY, ConfirmPayResponse.class, listener, "userId", userId, "orderNo", orderNo,
                "amount", amount, "firstExplore", firstExplore, "productsId", productsId, "type", type,
                "token", token);
    }

    public static void confirmPay(Context context, String tradeId, String tradeType, String orderNo,
            int payTimes, String payPassword, String smsCode, String token,
            BaseRequestAgent.ResponseListener listener) {
        // payTimes is an int; payPassword and smsCode are both sent in one request, followed by
        // token.
        post(ORDER_CONFIRM_PAY, ConfirmPayResponse.class, listener, "tradeId", tradeId,
                "tradeType", tradeType, "orderNo", orderNo, "payTimes", payTimes,
                "payPassword", payPassword, "smsCode", smsCode, "token", token);
    }

    public static void getOrderDetail(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Overloaded by String count: four Strings (source, userId, orderNo, token) reach
        // ORDER_DETAIL and parse OrderDetailResponse, while three Strings reach
        // ORDER_INSURANCE_DETAIL. orderNo moves from third to first place between the two.
        post(ORDER_DETAIL, OrderDetailResponse.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void getOrderDetail(Context context, String orderNo, String userId, String token,
            BaseRequestAgent.ResponseListener listener) {
        // Three Strings orderNo, userId, token, parsed as ShoppingDetailResponse, the same class
        // getShoppingDetail hands on.
        post(ORDER_INSURANCE_DETAIL, ShoppingDetailResponse.class, listener, "orderNo", orderNo,
                "userId", userId, "token", token);
    }

    public static void getShoppingDetail(Context context, String orderNo, String userId, String token,
            BaseRequestAgent.ResponseListener listener) {
        // The same three keys and answer class as the three-String getOrderDetail; only the path
        // is ORDER_SHOPPING_DETAIL.
        post(ORDER_SHOPPING_DETAIL, ShoppingDetailResponse.class, listener, "orderNo", orderNo,
                "userId", userId, "token", token);
    }

    public static void cancelOrder(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // cancelOrder, confirmReceipt, confirmOrderReceipt, remindShipment and applyRefund send
        // the same four keys source, userId, orderNo, token in that order and parse BaseBean; only
        // the path differs.
        post(ORDER_CANCEL, BaseBean.class, listener, "source", source, "userId", userId, "orderNo", orderNo,
                "token", token);
    }

    public static void confirmReceipt(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Same keys and answer class as cancelOrder, posted to ORDER_CONFIRM_RECEIPT.
        post(ORDER_CONFIRM_RECEIPT, BaseBean.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void confirmOrderReceipt(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Differs from confirmReceipt only in its path, ORDER_CONFIRM_RECEIPT_DETAIL.
        post(ORDER_CONFIRM_RECEIPT_DETAIL, BaseBean.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void remindShipment(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Same four keys as the other order actions, sent to ORDER_REMIND_SHIPMENT.
        post(ORDER_REMIND_SHIPMENT, BaseBean.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void applyRefund(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Same four keys as the other order actions, sent to ORDER_APPLY_REFUND.
        post(ORDER_APPLY_REFUND, BaseBean.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void queryOrder(Context context, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // The key is orderId, not orderNo as in the order actions above; the answer class is
        // QueryOrderResponse.
        post(ORDER_QUERY, QueryOrderResponse.class, listener, "orderId", orderId);
    }

    public static void queryPpmStatus(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses AuthQueryPPMResponse.
        post(ORDER_PPM_STATUS, AuthQueryPPMResponse.class, listener);
    }

    public static void queryOrderLogistics(Context context, String orderNo, BaseRequestAgent.ResponseListener listener) {
        // orderNo is the only key; the answer class is OrderTraceResponse, while getAfterSaleTrace
        // uses OrderTraceAfterResponse.
        post(ORDER_LOGISTICS, OrderTraceResponse.class, listener, "orderNo", orderNo);
    }

    public static void getAfterSaleTypes(Context context, String orderId, String productId, String userId,
            String token, BaseRequestAgent.ResponseListener listener) {
        // orderId and productId, then userId and token; the answer class is AfterSaleTypeResponse.
        post(AFTER_SALE_TYPES, AfterSaleTypeResponse.class, listener, "orderId", orderId,
                "productId", productId, "userId", userId, "token", token);
    }

    public static void submitAfterSale(Context context, String source, String userId, String orderId,
            String token, String reason, String serviceTypeNo, String picUrls, int pickingType,
            int productNum, int pickTime, int pickDate, String expressType, String tmpUrl,
            String confirmDate, String expressDesc, String address, String phone, String userIdNameNo,
            String invoiceCode, String invoiceDate, String invoiceAmount, String lid, String returnQty,
            BaseRequestAgent.ResponseListener listener) {
        // Twenty-three values: pickingType, productNum, pickTime and pickDate are ints stored as
        // Integers and the rest are Strings, picUrls included as one String. Most share the type
        // String, so an argument out of place still compiles and lands under the wrong key.
        post(AFTER_SALE_SUBMIT, BaseBean.class, listener, "source", source, "userId", userId,
                "orderId", orderId, "token", token, "reason", reason, "serviceTypeNo", serviceTypeNo,
                "picUrls", picUrls, "pickingType", pickingType, "productNum", productNum,
                "pickTime", pickTime, "pickDate", pickDate, "expressType", expressType, "tmpUrl", tmpUrl,
                "confirmDate", confirmDate, "expressDesc", expressDesc, "address", address, "phone", phone,
                "userIdNameNo", userIdNameNo, "invoiceCode", invoiceCode, "invoiceDate", invoiceDate,
                "invoiceAmount", invoiceAmount, "lid", lid, "returnQty", returnQty);
    }

    public static void getAfterSaleTrace(Context context, String source, String userId, String orderNo,
            String token, BaseRequestAgent.ResponseListener listener) {
        // Same four keys as the order actions; the answer class is OrderTraceAfterResponse.
        post(AFTER_SALE_TRACE, OrderTraceAfterResponse.class, listener, "source", source, "userId", userId,
                "orderNo", orderNo, "token", token);
    }

    public static void cancelAfterSale(Context context, String source, String orderNo, String userId,
            String token, BaseRequestAgent.ResponseListener listener) {
        // orderNo comes before userId here, the reverse of the other order actions, and both are
        // Strings.
        post(AFTER_SALE_CANCEL, BaseBean.class, listener, "source", source, "orderNo", orderNo,
                "userId", userId, "token", token);
    }

    // ================= 收银台 =================

    public static void getCheckOut(Context context, String orderNo, String mallPayParam,
            BaseRequestAgent.ResponseListener listener) {
        // orderNo and mallPayParam, both Strings; the answer class is CheckOutBean.
        post(CHECKOUT_GET, CheckOutBean.class, listener, "orderNo", orderNo, "mallPayParam", mallPayParam);
    }

    public static void fetchProducts(Context context, String downPaymentRate, double orderAmount,
            String orderNo, String payType, String personId, BaseRequestAgent.ResponseListener listener) {
        // downPaymentRate is a String here but an int in queryDownPayMonthPay; orderAmount is a
        // double stored as a Double.
        post(CHECKOUT_PRODUCTS, CheckoutProductBean.class, listener, "downPaymentRate", downPaymentRate,
                "orderAmount", orderAmount, "orderNo", orderNo, "payType", payType, "personId", personId);
    }

    public static void getInstallmentDetail(Context context, String payType, String downPaymentRate,
            List<CheckOutBean.ExtraService> feeList, double orderAmount, String orderNo, String personId,
            long productId, int term, BaseRequestAgent.ResponseListener listener) {
        // feeList, a List of CheckOutBean.ExtraService, goes in as one value; productId is a long
        // and term an int.
        post(CHECKOUT_INSTALLMENT_DETAIL, InstallmentDetailBean.class, listener, "payType", payType,
                "downPaymentRate", downPaymentRate, "feeList", feeList, "orderAmount", orderAmount,
                "orderNo", orderNo, "personId", personId, "productId", productId, "term", term);
    }

    public static void getRiskAlert(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses AlertBean.
        post(CHECKOUT_RISK_ALERT, AlertBean.class, listener);
    }

    public static void confirmOrder(Context context, String downPaymentAmount, String downPaymentRate,
            String downPaymentPayType, List<CheckOutBean.ExtraService> feeList, double monthlyPayment,
            double orderAmount, String orderNo, double realPayAmount, String payType, String personId,
            long productId, int term, RiskInfo riskInfo, BaseRequestAgent.ResponseListener listener) {
        // Thirteen keys. downPaymentAmount and downPaymentRate are Strings while monthlyPayment,
        // orderAmount and realPayAmount are doubles, and riskInfo is a RiskInfo object rather than
        // login's String.
        post(CHECKOUT_CONFIRM_ORDER, CheckoutConfirmOrderResponse.class, listener,
                "downPaymentAmount", downPaymentAmount, "downPaymentRate", downPaymentRate,
                "downPaymentPayType", downPaymentPayType, "feeList", feeList,
                "monthlyPayment", monthlyPayment, "orderAmount", orderAmount, "orderNo", orderNo,
                "realPayAmount", realPayAmount, "payType", payType, "personId", personId,
                "productId", productId, "term", term, "riskInfo", riskInfo);
    }

    public static void verifyPassword(Context context, String orderNo, String password,
            BaseRequestAgent.ResponseListener listener) {
        // orderNo and password; the answer class is CheckoutStatusResponse, unlike the
        // pay-password checks, which use PayPwdResponse.
        post(CHECKOUT_VERIFY_PASSWORD, CheckoutStatusResponse.class, listener, "orderNo", orderNo,
                "password", password);
    }

    public static void getDownPaymentTypes(Context context, String orderNo, double amount, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // amount is a double stored as a Double, placed between orderNo and userId.
        post(CHECKOUT_DOWN_PAYMENT_TYPES, CheckoutDownPaymentResponse.class, listener, "orderNo", orderNo,
                "amount", amount, "userId", userId);
    }

    public static void checkoutDeposit(Context context, String shoppingOrderNo, String payChannel,
            BaseRequestAgent.ResponseListener listener) {
        // checkoutDeposit and checkoutMall both parse CheckoutSingResponse; checkoutMall adds
        // extraOne and extraTwo after the same shoppingOrderNo and payChannel.
        post(CHECKOUT_DEPOSIT, CheckoutSingResponse.class, listener, "shoppingOrderNo", shoppingOrderNo,
                "payChannel", payChannel);
    }

    public static void checkoutMall(Context context, String shoppingOrderNo, String payChannel,
            String extraOne, String extraTwo, BaseRequestAgent.ResponseListener listener) {
        // Four String keys; extraOne and extraTwo are sent as given, null included.
        post(CHECKOUT_MALL, CheckoutSingResponse.class, listener, "shoppingOrderNo", shoppingOrderNo,
                "payChannel", payChannel, "extraOne", extraOne, "extraTwo", extraTwo);
    }

    public static void getPayResult(Context context, String orderNo, String payChannel,
            BaseRequestAgent.ResponseListener listener) {
        // orderNo and payChannel; the answer class is CheckoutGetPayResultResponse.
        post(CHECKOUT_PAY_RESULT, CheckoutGetPayResultResponse.class, listener, "orderNo", orderNo,
                "payChannel", payChannel);
    }

    public static void queryPPM(Context context, String orderNo, BaseRequestAgent.ResponseListener listener) {
        // Five methods parse AuthQueryPPMResponse: queryPpmStatus and queryPpm send nothing,
        // queryPPM and getPpmAuth send orderNo, and queryPPMAuth sends shoppingOrderNo. queryPPM
        // and queryPpm differ in letter case and parameters, so a call with an order number
        // reaches this one.
        post(CHECKOUT_PPM, AuthQueryPPMResponse.class, listener, "orderNo", orderNo);
    }

    public static void getPpmAuth(Context context, String orderNo,
            BaseRequestAgent.ResponseListener listener) {
        // Same key and answer class as queryPPM; only the path, CHECKOUT_PPM_AUTH, differs.
        post(CHECKOUT_PPM_AUTH, AuthQueryPPMResponse.class, listener, "orderNo", orderNo);
    }

    public static void queryPPMAuth(Context context, String shoppingOrderNo,
            BaseRequestAgent.ResponseListener listener) {
        // The key is shoppingOrderNo, not orderNo, sent to CHECKOUT_PPM_ORDER_AUTH.
        post(CHECKOUT_PPM_ORDER_AUTH, AuthQueryPPMResponse.class, listener,
                "shoppingOrderNo", shoppingOrderNo);
    }

    public static void queryPpm(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map to CHECKOUT_PPM_STATUS.
        post(CHECKOUT_PPM_STATUS, AuthQueryPPMResponse.class, listener);
    }

    public static void loadDepositInit(Context context, String orderId, int bizType,
            BaseRequestAgent.ResponseListener listener) {
        // bizType is an int here, while requestSmsCode takes a String bizType; the answer class is
        // ExtPayInitResponse.
        post(DEPOSIT_INIT, ExtPayInitResponse.class, listener, "orderId", orderId, "bizType", bizType);
    }

    // ================= 爱买分 合同分期 =================

    public static void queryCreditInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses CheckoutAmfCreditInfoBean.
        post(AMF_CREDIT_INFO, CheckoutAmfCreditInfoBean.class, listener);
    }

    public static void queryVocations(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // userId is the only key; the answer class is VocationResponse.
        post(AMF_VOCATIONS, VocationResponse.class, listener, "userId", userId);
    }

    public static void queryContacts(Context context, int type, BaseRequestAgent.ResponseListener listener) {
        // type is an int stored as an Integer; the answer class is ContactsResponse.
        post(AMF_CONTACTS, ContactsResponse.class, listener, "type", type);
    }

    public static void submitCheckoutAmf(Context context, String orderNo, String name, String idNumber,
            String mobile, String address, String city, String birthday, String vocationCode, String income,
            String education, String contacts, BaseRequestAgent.ResponseListener listener) {
        // Eleven Strings from orderNo to contacts. contacts is one String here, not a list, and
        // income is a String, while submitCashLoanPersonInfo sends income as an int.
        post(AMF_SUBMIT, CheckoutAmfInfoSubmitResponse.class, listener, "orderNo", orderNo, "name", name,
                "idNumber", idNumber, "mobile", mobile, "address", address, "city", city,
                "birthday", birthday, "vocationCode", vocationCode, "income", income,
                "education", education, "contacts", contacts);
    }

    public static void queryAmfResult(Context context, String orderNo,
            BaseRequestAgent.ResponseListener listener) {
        // orderNo is the only key; the answer class is CheckoutAmfResultResponse.
        post(AMF_RESULT, CheckoutAmfResultResponse.class, listener, "orderNo", orderNo);
    }

    public static void getAmf2Status(Context context, String userId, String token,
            BaseRequestAgent.ResponseListener listener) {
        // userId and token; the answer class is Amf2StatusResponse.
        post(AMF2_STATUS, Amf2StatusResponse.class, listener, "userId", userId, "token", token);
    }

    public static void getInstalmentList(Context context, String contractNo,
            BaseRequestAgent.ResponseListener listener) {
        // contractNo is the only key; the answer class is ListInstalmentResponse.
        post(INSTALMENT_LIST, ListInstalmentResponse.class, listener, "contractNo", contractNo);
    }

    public static void getInstalmentDetail(Context context, String contractNo, boolean isCurrent,
            String type, String period, BaseRequestAgent.ResponseListener listener) {
        // isCurrent is a boolean stored as a Boolean; type and period are Strings.
        post(INSTALMENT_DETAIL, InstalmentDetailResponse.class, listener, "contractNo", contractNo,
                "isCurrent", isCurrent, "type", type, "period", period);
    }

    public static void confirmPayment(Context context, String contractNo, String instalmentNo,
            BaseRequestAgent.ResponseListener listener) {
        // contractNo and instalmentNo, parsed as plain BaseBean.
        post(INSTALMENT_CONFIRM_PAYMENT, BaseBean.class, listener, "contractNo", contractNo,
                "instalmentNo", instalmentNo);
    }

    public static void submitDownPayment(Context context, String instalmentNo, String downPaymentNo,
            String shoppingOrderNo, String userId, BaseRequestAgent.ResponseListener listener) {
        // Four String keys from instalmentNo to userId; the answer class is BaseBean.
        post(INSTALMENT_DOWN_PAYMENT, BaseBean.class, listener, "instalmentNo", instalmentNo,
                "downPaymentNo", downPaymentNo, "shoppingOrderNo", shoppingOrderNo, "userId", userId);
    }

    public static void queryPayResult(Context context, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // The key is orderId; the answer class is PayQueryResponse.
        post(INSTALMENT_PAY_RESULT, PayQueryResponse.class, listener, "orderId", orderId);
    }

    public static void repaymentAction(Context context, String contractNo, String period, long amount,
            String bankCode, String payChannel, String repayType, String bankCardNo,
            BaseRequestAgent.ResponseListener listener) {
        // amount is a long stored as a Long; the answer class is RepaymentActionResponse, the same
        // as requestRepayment.
        post(INSTALMENT_REPAYMENT_ACTION, RepaymentActionResponse.class, listener, "contractNo", contractNo,
                "period", period, "amount", amount, "bankCode", bankCode, "payChannel", payChannel,
                "repayType", repayType, "bankCardNo", bankCardNo);
    }

    public static void loadContracts(Context context, String userId, String orderId, String orderNo,
            String loanPlatform, int pageNum, int pageSize, String termOn,
            BaseRequestAgent.ResponseListener listener) {
        // pageNum and pageSize are ints; termOn is a String placed last.
        post(CONTRACT_LIST, ContractResponse.class, listener, "userId", userId, "orderId", orderId,
                "orderNo", orderNo, "loanPlatform", loanPlatform, "pageNum", pageNum, "pageSize", pageSize,
                "termOn", termOn);
    }

    public static void checkContract(Context context, String contractNo, String creditType,
            BaseRequestAgent.ResponseListener listener) {
        // contractNo and creditType; the answer class is SxResponse.
        post(CONTRACT_CHECK, SxResponse.class, listener, "contractNo", contractNo, "creditType", creditType);
    }

    public static void loadRepayment(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // userId is the only key; the answer class is RepaymentResponse.
        post(REPAYMENT_LIST, RepaymentResponse.class, listener, "userId", userId);
    }

    public static void loadTransactionDetail(Context context, String userId, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // userId and orderId; the answer class is TransactionDetailResponse.
        post(TRANSACTION_DETAIL, TransactionDetailResponse.class, listener, "userId", userId,
                "orderId", orderId);
    }

    // ================= 还款 =================

    public static void getLoanPayTypes(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses CheckoutLoanPayTypeResponse.
        post(REPAY_PAY_TYPES, CheckoutLoanPayTypeResponse.class, listener);
    }

    public static void getFundingBankcard(Context context, String funding, String businessType,
            String orderId, BaseRequestAgent.ResponseListener listener) {
        // getFundingBankcard and loadFundingBankcard send the same three keys and parse
        // CheckoutFundingBankcardResponse; only the path differs.
        post(REPAY_FUNDING_BANKCARD, CheckoutFundingBankcardResponse.class, listener, "funding", funding,
                "businessType", businessType, "orderId", orderId);
    }

    public static void loadFundingBankcard(Context context, String funding, String businessType,
            String orderId, BaseRequestAgent.ResponseListener listener) {
        // Identical to getFundingBankcard apart from the path REPAY_FUNDING_BANKCARD_LOAD.
        post(REPAY_FUNDING_BANKCARD_LOAD, CheckoutFundingBankcardResponse.class, listener,
                "funding", funding, "businessType", businessType, "orderId", orderId);
    }

    public static void queryFundingBankcard(Context context, String funding, String businessType,
            BaseRequestAgent.ResponseListener listener) {
        // Drops orderId from the two calls above and sends only funding and businessType.
        post(REPAY_FUNDING_BANKCARD_QUERY, CheckoutFundingBankcardResponse.class, listener,
                "funding", funding, "businessType", businessType);
    }

    public static void applyBankRepay(Context context, long amount, String bankCode, String bankName,
            String bankNo, String bankPerson, String loanId, String userId, String repayType,
            String billDate, int term, BaseRequestAgent.ResponseListener listener) {
        // Ten keys; amount is a long and term an int. loanId and repayType are sent, unlike
        // applyFundingRepay.
        post(REPAY_APPLY_BANK, ApplyOrderResponse.class, listener, "amount", amount, "bankCode", bankCode,
                "bankName", bankName, "bankNo", bankNo, "bankPerson", bankPerson, "loanId", loanId,
                "userId", userId, "repayType", repayType, "billDate", billDate, "term", term);
    }

    public static void applyFundingRepay(Context context, long amount, String bankCode, String bankName,
            String bankNo, String bankPerson, String userId, String billDate, String funding,
            String businessType, String userName, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // Same answer class ApplyOrderResponse as applyBankRepay, but without loanId, repayType
        // and term, and with funding, businessType, userName and orderId added.
        post(REPAY_APPLY_FUNDING, ApplyOrderResponse.class, listener, "amount", amount,
                "bankCode", bankCode, "bankName", bankName, "bankNo", bankNo, "bankPerson", bankPerson,
                "userId", userId, "billDate", billDate, "funding", funding, "businessType", businessType,
                "userName", userName, "orderId", orderId);
    }

    public static void requestRepayment(Context context, String loanId, String userId, long amount,
            String bankCode, String payChannel, String repayType, String billDate,
            BaseRequestAgent.ResponseListener listener) {
        // Uses the same answer class as repaymentAction, but sends loanId where that method sends
        // contractNo and billDate where it sends period.
        post(REPAY_REQUEST, RepaymentActionResponse.class, listener, "loanId", loanId, "userId", userId,
                "amount", amount, "bankCode", bankCode, "payChannel", payChannel, "repayType", repayType,
                "billDate", billDate);
    }

    public static void repayWithSms(Context context, String funding, BigDecimal amount, String bankName,
            String bankNo, String bankPerson, String smsCode, int term, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // repayWithSms and submitRepayment take the same parameters and send the same nine keys;
        // only the path differs. amount is a BigDecimal, which this class passes on without
        // rounding.
        post(REPAY_WITH_SMS, AhPintecRepaymentSmsResponse.class, listener, "funding", funding,
                "amount", amount, "bankName", bankName, "bankNo", bankNo, "bankPerson", bankPerson,
                "smsCode", smsCode, "term", term, "orderId", orderId);
    }

    public static void submitRepayment(Context context, String funding, BigDecimal amount, String bankName,
            String bankNo, String bankPerson, String smsCode, int term, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // Identical to repayWithSms apart from the path REPAY_SUBMIT.
        post(REPAY_SUBMIT, AhPintecRepaymentSmsResponse.class, listener, "funding", funding,
                "amount", amount, "bankName", bankName, "bankNo", bankNo, "bankPerson", bankPerson,
                "smsCode", smsCode, "term", term, "orderId", orderId);
    }

    public static void requestPintecRepaymentSms(Context context, double amount, String bankNo, int term,
            String orderId, BaseRequestAgent.ResponseListener listener) {
        // amount is a double here, while repayWithSms and submitRepayment take a BigDecimal, so
        // these endpoints receive different number types for an amount.
        post(REPAY_PINTEC_SMS, AhPintecRepaymentSmsResponse.class, listener, "amount", amount,
                "bankNo", bankNo, "term", term, "orderId", orderId);
    }

    public static void sendRepaymentSms(Context context, String userId, BigDecimal amount, String bankName,
            String bankNo, String bankPerson, String smsCode, int term, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // Same keys as repayWithSms except that userId takes the place of funding as the first
        // key.
        post(REPAY_SEND_SMS, AhPintecRepaymentSmsResponse.class, listener, "userId", userId,
                "amount", amount, "bankName", bankName, "bankNo", bankNo, "bankPerson", bankPerson,
                "smsCode", smsCode, "term", term, "orderId", orderId);
    }

    public static void verifyRepaymentSms(Context context, String smsCode,
            BaseRequestAgent.ResponseListener listener) {
        // smsCode is the only key; the answer class is BaseBean.
        post(REPAY_VERIFY_SMS, BaseBean.class, listener, "smsCode", smsCode);
    }

    public static void sendBindCardSms(Context context, String bankNo, double amount, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // amount is a double stored as a Double, placed between bankNo and orderId.
        post(REPAY_BIND_CARD_SMS, BaseBean.class, listener, "bankNo", bankNo, "amount", amount,
                "orderId", orderId);
    }

    public static void verifyBindCard(Context context, String verifyCode,
            BaseRequestAgent.ResponseListener listener) {
        // Sends the code under verifyCode, whereas verifyRepaymentSms calls it smsCode.
        post(REPAY_BIND_CARD_VERIFY, BaseBean.class, listener, "verifyCode", verifyCode);
    }

    // ================= 借款 账单 额度 =================

    public static void borrowMoney(Context context, BigDecimal amount, String phase, int borrowTerm,
            BaseRequestAgent.ResponseListener listener) {
        // amount is a BigDecimal, phase a String and borrowTerm an int stored as an Integer.
        post(LOAN_BORROW, BaseBean.class, listener, "amount", amount, "phase", phase,
                "borrowTerm", borrowTerm);
    }

    public static void queryAuditStatus(Context context, BaseRequestAgent.ResponseListener listener) {
        // Overloaded: with no arguments besides the listener this posts an empty map to
        // LOAN_AUDIT_STATUS, while the overload taking userId and authType posts to
        // AUTH_AUDIT_STATUS. Both parse AuthAuditResponse.
        post(LOAN_AUDIT_STATUS, AuthAuditResponse.class, listener);
    }

    public static void getEnchashmentAmountList(Context context, BaseRequestAgent.ResponseListener listener) {
        // Uses the nested class QuotaResponse, which must extend BaseBean for the post call to
        // compile.
        post(LOAN_ENCHASHMENT_AMOUNTS, EnchashmentAmountListResponse.QuotaResponse.class, listener);
    }

    /** The monthly payments of a cash loan of that amount over that term. */
    public static void getCashRepayPlan(Context context, int amount, int term, BaseRequestAgent.ResponseListener listener) {
        // amount and term are ints stored as Integers.
        post(LOAN_CASH_REPAY_PLAN, RpmDetailResponse.class, listener, "amount", amount, "term", term);
    }

    public static void getCashLoanActive(Context context, BaseRequestAgent.ResponseListener listener) {
        post(LOAN_CASH_ACTIVE, LoanAiYouQianActiveResponse.class, listener);
    }

    public static void getAiYouQianActiveInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        post(LOAN_AIYOUQIAN_ACTIVE, LoanAiYouQianActiveResponse.class, listener);
    }

    public static void getLoveCost(Context context, BaseRequestAgent.ResponseListener listener) {
        // getLoveCost and getLoveCostDetail both send nothing and parse LoveCostBean; only the
        // path differs.
        post(LOAN_LOVE_COST, LoveCostBean.class, listener);
    }

    public static void getLoveCostDetail(Context context, BaseRequestAgent.ResponseListener listener) {
        post(LOAN_LOVE_COST_DETAIL, LoveCostBean.class, listener);
    }

    public static void applyIncrease(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses BaseBean.
        post(LOAN_APPLY_INCREASE, BaseBean.class, listener);
    }

    public static void getBillYear(Context context, int year, BaseRequestAgent.ResponseListener listener) {
        // year is an int stored as an Integer.
        post(LOAN_BILL_YEAR, LoanBillYearResponse.class, listener, "year", year);
    }

    public static void getBillMonth(Context context, int year, int month,
            BaseRequestAgent.ResponseListener listener) {
        // year and month are ints here, while loadLoanBillDetail sends them as Strings, so the
        // value type differs between the two endpoints.
        post(LOAN_BILL_MONTH, LoanBillMonthResponse.class, listener, "year", year, "month", month);
    }

    public static void loadLoanBillDetail(Context context, String year, String month,
            BaseRequestAgent.ResponseListener listener) {
        // year and month are Strings, passed unchanged.
        post(LOAN_BILL_DETAIL, LoanBillDetailResponse.class, listener, "year", year, "month", month);
    }

    public static void getRepayStatus(Context context, String billDate,
            BaseRequestAgent.ResponseListener listener) {
        // billDate is a String; the answer class is LoanOrNotRequestResponse.
        post(LOAN_REPAY_STATUS, LoanOrNotRequestResponse.class, listener, "billDate", billDate);
    }

    public static void getLoanMsBill(Context context, BaseRequestAgent.ResponseListener listener) {
        // getLoanMsBill and getLoanMsHistory send nothing and parse different classes.
        post(LOAN_MS_BILL, LoanMsBillResponse.class, listener);
    }

    public static void getLoanMsHistory(Context context, BaseRequestAgent.ResponseListener listener) {
        post(LOAN_MS_HISTORY, LoanMsHistoryResponse.class, listener);
    }

    public static void getLoanConsumeBrief(Context context, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // orderId is the only key; the answer class is LoanConsumeBriefResponse.
        post(LOAN_CONSUME_BRIEF, LoanConsumeBriefResponse.class, listener, "orderId", orderId);
    }

    public static void getLoanConsumeRecords(Context context, int year, int page, int pageSize,
            BaseRequestAgent.ResponseListener listener) {
        // getLoanConsumeRecords, getLoanRefundRecords and fetchRepaymentRecords all send the int
        // keys year, page and pageSize in that order; only the path and the answer class differ.
        post(LOAN_CONSUME_RECORDS, LoanConsumeRecordResponse.class, listener, "year", year, "page", page,
                "pageSize", pageSize);
    }

    public static void getLoanDetailList(Context context, int page, int pageSize,
            BaseRequestAgent.ResponseListener listener) {
        // page and pageSize only, with no year, unlike the record lists.
        post(LOAN_DETAIL_LIST, LoanDetailResponse.class, listener, "page", page, "pageSize", pageSize);
    }

    public static void getLoanInstallment(Context context, String orderId,
            BaseRequestAgent.ResponseListener listener) {
        // orderId is the only key; the answer class is LoanInstallmentResponse.
        post(LOAN_INSTALLMENT, LoanInstallmentResponse.class, listener, "orderId", orderId);
    }

    public static void getLoanRefundDetail(Context context, String refundId,
            BaseRequestAgent.ResponseListener listener) {
        // refundId is the only key; the answer class is LoanRefundDetailResponse.
        post(LOAN_REFUND_DETAIL, LoanRefundDetailResponse.class, listener, "refundId", refundId);
    }

    public static void getLoanRefundRecords(Context context, int year, int page, int pageSize,
            BaseRequestAgent.ResponseListener listener) {
        // Same three int keys as getLoanConsumeRecords; the answer class is
        // LoanRefundRecordResponse.
        post(LOAN_REFUND_RECORDS, LoanRefundRecordResponse.class, listener, "year", year, "page", page,
                "pageSize", pageSize);
    }

    public static void fetchRepaymentDetail(Context context, String orderNo,
            BaseRequestAgent.ResponseListener listener) {
        // The key is orderNo here, while the other loan detail calls send orderId.
        post(LOAN_REPAYMENT_DETAIL, LoanRepaymentDetailResponse.class, listener, "orderNo", orderNo);
    }

    public static void fetchRepaymentRecords(Context context, int year, int page, int pageSize,
            BaseRequestAgent.ResponseListener listener) {
        // Same three int keys as getLoanConsumeRecords; the answer class is
        // LoanRepaymentRecordResponse.
        post(LOAN_REPAYMENT_RECORDS, LoanRepaymentRecordResponse.class, listener, "year", year,
                "page", page, "pageSize", pageSize);
    }

    // ================= 提额 =================

    public static void getIncreaseInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses IncreaseInfoInitResponse.
        post(INCREASE_INFO, IncreaseInfoInitResponse.class, listener);
    }

    public static void submitIncreaseInfo(Context context, String companyMobile, String name, String email,
            String bank, String bankName, String bankNo, String idCardNo, String smsNo, RiskInfo riskInfo,
            List<AuthBankInitResponse.ServiceItem> serviceItems, BaseRequestAgent.ResponseListener listener) {
        // riskInfo is a RiskInfo object and serviceItems a List of
        // AuthBankInitResponse.ServiceItem, each stored as one map value; submitServiceAuth sends
        // the same list type under serviceList.
        post(INCREASE_SUBMIT, IncreaseInfoSubmitResponse.class, listener, "companyMobile", companyMobile,
                "name", name, "email", email, "bank", bank, "bankName", bankName, "bankNo", bankNo,
                "idCardNo", idCardNo, "smsNo", smsNo, "riskInfo", riskInfo, "serviceItems", serviceItems);
    }

    public static void getIncreaseResult(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses IncreaseResultResponse.
        post(INCREASE_RESULT, IncreaseResultResponse.class, listener);
    }

    public static void sendBankSmsCode(Context context, String bankNo, String mobile, String funding,
            BaseRequestAgent.ResponseListener listener) {
        // The three-String overload: bankNo, mobile, funding to INCREASE_SMS. Passing four Strings
        // selects the auth overload with different keys.
        post(INCREASE_SMS, AuthBankSmsCodeResponse.class, listener, "bankNo", bankNo, "mobile", mobile,
                "funding", funding);
    }

    // ================= 授信认证 =================

    public static void authBannerLogin(Context context, String token,
            BaseRequestAgent.ResponseListener listener) {
        // token is the only key; seven methods here parse AuthBannerLoginResponse.
        post(AUTH_BANNER_LOGIN, AuthBannerLoginResponse.class, listener, "token", token);
    }

    public static void queryAuthBannerLogin(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // queryAuthBannerLogin and getAuthBannerLogin both send only userId and parse
        // AuthBannerLoginResponse; only the path differs.
        post(AUTH_BANNER_LOGIN_QUERY, AuthBannerLoginResponse.class, listener, "userId", userId);
    }

    public static void getAuthBannerLogin(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // Same key and answer class as queryAuthBannerLogin, sent to AUTH_BANNER_LOGIN_STATUS.
        post(AUTH_BANNER_LOGIN_STATUS, AuthBannerLoginResponse.class, listener, "userId", userId);
    }

    public static void fetchAuthStatus(Context context, String userId,
            BaseRequestAgent.ResponseListener listener) {
        // Also sends only userId and parses AuthBannerLoginResponse, posted to AUTH_STATUS.
        post(AUTH_STATUS, AuthBannerLoginResponse.class, listener, "userId", userId);
    }

    public static void fetchAmfStatus(Context context, String orderNo,
            BaseRequestAgent.ResponseListener listener) {
        // Sends orderNo rather than userId, still parsed as AuthBannerLoginResponse.
        post(AUTH_AMF_STATUS, AuthBannerLoginResponse.class, listener, "orderNo", orderNo);
    }

    public static void fetchAmftStatus(Context context, String userId, String productCode,
            BaseRequestAgent.ResponseListener listener) {
        // userId and productCode, parsed as AuthBannerLoginResponse.
        post(AUTH_AMFT_STATUS, AuthBannerLoginResponse.class, listener, "userId", userId,
                "productCode", productCode);
    }

    public static void queryActiveStatus(Context context, String userId, String queryType,
            BaseRequestAgent.ResponseListener listener) {
        // userId and queryType; the answer class is again AuthBannerLoginResponse.
        post(AUTH_ACTIVE_STATUS, AuthBannerLoginResponse.class, listener, "userId", userId,
                "queryType", queryType);
    }

    public static void queryAuditStatus(Context context, String userId, String authType,
            BaseRequestAgent.ResponseListener listener) {
        // The two-String queryAuditStatus overload: userId and authType to AUTH_AUDIT_STATUS.
        post(AUTH_AUDIT_STATUS, AuthAuditResponse.class, listener, "userId", userId, "authType", authType);
    }

    public static void queryProductAuditStatus(Context context, String userId, String productCode,
            BaseRequestAgent.ResponseListener listener) {
        // Same answer class as queryAuditStatus, but sends productCode instead of authType.
        post(AUTH_PRODUCT_AUDIT_STATUS, AuthAuditResponse.class, listener, "userId", userId,
                "productCode", productCode);
    }

    public static void confirmAuthComplete(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses BaseBean.
        post(AUTH_COMPLETE, BaseBean.class, listener);
    }

    public static void fetchOrgType(Context context, String appCode,
            BaseRequestAgent.ResponseListener listener) {
        // appCode is the only key; the answer class is AuthOrgTypeResponse.
        post(AUTH_ORG_TYPE, AuthOrgTypeResponse.class, listener, "appCode", appCode);
    }

    public static void queryAgreements(Context context, String productCode,
            BaseRequestAgent.ResponseListener listener) {
        // productCode is the only key; the answer class is AuthAgreementResponse.
        post(AUTH_AGREEMENTS, AuthAgreementResponse.class, listener, "productCode", productCode);
    }

    public static void submitRealName(Context context, String bankCard, String idCard, String realName,
            String phone, String authType, String authChannel, BaseRequestAgent.ResponseListener listener) {
        // Six String keys from bankCard to authChannel, parsed as BaseBean.
        post(AUTH_REAL_NAME, BaseBean.class, listener, "bankCard", bankCard, "idCard", idCard,
                "realName", realName, "phone", phone, "authType", authType, "authChannel", authChannel);
    }

    public static void submitIdentityName(Context context, String mobile, String idCard, String bankCard,
            String city, String idAddress, String source, List<AgreementService> agreements,
            BaseRequestAgent.ResponseListener listener) {
        // agreements, a List of AgreementService, is stored as one value after six String fields;
        // the answer class is IdentityNameBean.
        post(AUTH_IDENTITY_NAME, IdentityNameBean.class, listener, "mobile", mobile, "idCard", idCard,
                "bankCard", bankCard, "city", city, "idAddress", idAddress, "source", source,
                "agreements", agreements);
    }

    public static void submitAuthInfo(Context context, String address, String city, String companyPhone,
            String companyName, String province, String region, String email, String homeContactsName,
            String homeContactsPhone, String homeRelationName, String homePersonType, String contactsName,
            String contactsPhone, String otherRelationName, String otherPersonType, String userId,
            String vocationCode, String vocationName, String longitude, String latitude, String locationId,
            String locationDistrict, String locationCity, String locationAddress,
            RiskPersonalInfoParam riskPersonalInfo, String authInfoType,
            BaseRequestAgent.ResponseListener listener) {
        // Twenty-six keys: twenty-five Strings and one RiskPersonalInfoParam, riskPersonalInfo.
        // longitude comes before latitude here, the reverse of submitCashLoanPersonInfo; both are
        // Strings, so a swap would still compile.
        post(AUTH_INFO_SUBMIT, AuthResultResponse.class, listener, "address", address, "city", city,
                "companyPhone", companyPhone, "companyName", companyName, "province", province,
                "region", region, "email", email, "homeContactsName", homeContactsName,
                "homeContactsPhone", homeContactsPhone, "homeRelationName", homeRelationName,
                "homePersonType", homePersonType, "contactsName", contactsName,
                "contactsPhone", contactsPhone, "otherRelationName", otherRelationName,
                "otherPersonType", otherPersonType, "userId", userId, "vocationCode", vocationCode,
                "vocationName", vocationName, "longitude", longitude, "latitude", latitude,
                "locationId", locationId, "locationDistrict", locationDistrict,
                "locationCity", locationCity, "locationAddress", locationAddress,
                "riskPersonalInfo", riskPersonalInfo, "authInfoType", authInfoType);
    }

    public static void getBankInit(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses AuthBankInitResponse.
        post(AUTH_BANK_INIT, AuthBankInitResponse.class, listener);
    }

    public static void getFundingBankInit(Context context, String assetProvider,
            BaseRequestAgent.ResponseListener listener) {
        // Same answer class as getBankInit, with assetProvider as the only key.
        post(AUTH_FUNDING_BANK_INIT, AuthBankInitResponse.class, listener, "assetProvider", assetProvider);
    }

    public static void sendBankSmsCode(Context context, String phone, String idCard, String cardNo,
            String assetProvider, BaseRequestAgent.ResponseListener listener) {
        // The four-String sendBankSmsCode overload: phone, idCard, cardNo and assetProvider to
        // AUTH_BANK_SMS.
        post(AUTH_BANK_SMS, AuthBankSmsCodeResponse.class, listener, "phone", phone, "idCard", idCard,
                "cardNo", cardNo, "assetProvider", assetProvider);
    }

    public static void submitBankCard(Context context, String realName, String idCard, String bankCardNo,
            String bankPhone, String smsCode, String bankCode, int bankMobileSwitch, String jumpType,
            BaseRequestAgent.ResponseListener listener) {
        // Eight keys; bankMobileSwitch is an int and the rest are Strings, with jumpType last.
        post(AUTH_BANK_CARD, AuthResultResponse.class, listener, "realName", realName, "idCard", idCard,
                "bankCardNo", bankCardNo, "bankPhone", bankPhone, "smsCode", smsCode, "bankCode", bankCode,
                "bankMobileSwitch", bankMobileSwitch, "jumpType", jumpType);
    }

    public static void submitBankAuth(Context context, String realName, String idCard, String bankCardNo,
            String bankPhone, String smsCode, String bankCode, int bankMobileSwitch, String bankName,
            String assetProvider, String agreeVersion, RiskInfo riskInfo, String smsNo, String jumpType,
            BaseRequestAgent.ResponseListener listener) {
        // Shares the first seven keys with submitBankCard, then adds bankName, assetProvider,
        // agreeVersion, riskInfo and smsNo before jumpType.
        post(AUTH_BANK_AUTH, AuthResultResponse.class, listener, "realName", realName, "idCard", idCard,
                "bankCardNo", bankCardNo, "bankPhone", bankPhone, "smsCode", smsCode, "bankCode", bankCode,
                "bankMobileSwitch", bankMobileSwitch, "bankName", bankName, "assetProvider", assetProvider,
                "agreeVersion", agreeVersion, "riskInfo", riskInfo, "smsNo", smsNo, "jumpType", jumpType);
    }

    public static void submitServiceAuth(Context context, String realName, String idCard, String bankCardNo,
            String bankPhone, String smsCode, String bankCode, String bankName, long applyTime,
            String assetProvider, List<AuthBankInitResponse.ServiceItem> serviceList, String agreeVersion,
            RiskInfo riskInfo, BaseRequestAgent.ResponseListener listener) {
        // applyTime is a long stored as a Long, and serviceList a List of
        // AuthBankInitResponse.ServiceItem. No bankMobileSwitch or jumpType is sent.
        post(AUTH_SERVICE_AUTH, AuthResultResponse.class, listener, "realName", realName, "idCard", idCard,
                "bankCardNo", bankCardNo, "bankPhone", bankPhone, "smsCode", smsCode, "bankCode", bankCode,
                "bankName", bankName, "applyTime", applyTime, "assetProvider", assetProvider,
                "serviceList", serviceList, "agreeVersion", agreeVersion, "riskInfo", riskInfo);
    }

    public static void submitIdCardAuth(Context context, String token, String idNumberInput, String name,
            String gender, String nation, String issueAuthority, String birthDate, String address,
            String idNumber, String validStart, String validEnd, String mobile, String sex, String nationality,
            BaseRequestAgent.ResponseListener listener) {
        // Fifteen Strings. idNumberInput and idNumber, gender and sex, nation and nationality are
        // separate keys, each carrying whatever its own argument holds.
        post(AUTH_ID_CARD, AuthIdcardResponse.class, listener, "token", token, "idNumberInput", idNumberInput,
                "name", name, "gender", gender, "nation", nation, "issueAuthority", issueAuthority,
                "birthDate", birthDate, "address", address, "idNumber", idNumber, "validStart", validStart,
                "validEnd", validEnd, "mobile", mobile, "sex", sex, "nationality", nationality);
    }

    public static void queryPersonInfo(Context context, String authInfoType,
            BaseRequestAgent.ResponseListener listener) {
        // Sends authInfoType, the same key that ends submitAuthInfo's map.
        post(AUTH_PERSON_INFO, QueryPersonInfoResponse.class, listener, "authInfoType", authInfoType);
    }

    /** type: 1 payroll day, 4 vocation, 5 industry, 6 income, 7 house, 8 and 9 relations, 10 loan use. */
    public static void queryPersonInfoOptions(Context context, int type, BaseRequestAgent.ResponseListener listener) {
        // type is an int stored as an Integer; the answer class is AuthPersonInfoOptionResponse.
        post(AUTH_PERSON_INFO_OPTIONS, AuthPersonInfoOptionResponse.class, listener, "type", type);
    }

    public static void queryCashLoanPersonInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses AuthCashLoanPersonInfoResponse.
        post(AUTH_CASH_LOAN_PERSON_INFO, AuthCashLoanPersonInfoResponse.class, listener);
    }

    public static void submitCashLoanPersonInfo(Context context, String companyAddress, String companyCity,
            String companyPhone, String companyName, String companyProvince, String companyRegion,
            String familyName, String familyPhone, String familyRelation, int income, String incomeSource,
            String industry, String latitude, String liveAddress, String liveCity, String liveProvince,
            String liveRegion, String liveType, String loanUse, String longitude, String otherName,
            String otherPhone, String otherRelation, String profession, RiskPersonalInfoParam riskPersonalInfo,
            String salaryOffDay, String userId, String familyRelationCode, String incomeCode,
            String industryCode, String liveTypeCode, String loanUseCode, String otherRelationCode,
            String professionCode, String companyProviceCode, String companyCityCode, String companyRegionCode,
            String liveProviceCode, String liveCityCode, String liveRegionCode, String email,
            BaseRequestAgent.ResponseListener listener) {
        // Forty-one keys: income is an int, riskPersonalInfo a RiskPersonalInfoParam, and the rest
        // Strings, so each name and its code (for example income and incomeCode) are sent as
        // separate values. The key strings are literal, so companyProviceCode is sent exactly as
        // written.
        post(AUTH_CASH_LOAN_PERSON_INFO_SUBMIT, AuthResultResponse.class, listener,
                "companyAddress", companyAddress, "companyCity", companyCity, "companyPhone", companyPhone,
                "companyName", companyName, "companyProvince", companyProvince, "companyRegion", companyRegion,
                "familyName", familyName, "familyPhone", familyPhone, "familyRelation", familyRelation,
                "income", income, "incomeSource", incomeSource, "industry", industry, "latitude", latitude,
                "liveAddress", liveAddress, "liveCity", liveCity, "liveProvince", liveProvince,
                "liveRegion", liveRegion, "liveType", liveType, "loanUse", loanUse, "longitude", longitude,
                "otherName", otherName, "otherPhone", otherPhone, "otherRelation", otherRelation,
                "profession", profession, "riskPersonalInfo", riskPersonalInfo, "salaryOffDay", salaryOffDay,
                "userId", userId, "familyRelationCode", familyRelationCode, "incomeCode", incomeCode,
                "industryCode", industryCode, "liveTypeCode", liveTypeCode, "loanUseCode", loanUseCode,
                "otherRelationCode", otherRelationCode, "professionCode", professionCode,
                "companyProviceCode", companyProviceCode, "companyCityCode", companyCityCode,
                "companyRegionCode", companyRegionCode, "liveProviceCode", liveProviceCode,
                "liveCityCode", liveCityCode, "liveRegionCode", liveRegionCode, "email", email);
    }

    /** The phone book and call log, with where the phone is. */
    public static void uploadContacts(Context context, String areaCode, String longitude, String latitude,
            List<UploadContractResponse> contacts, List<UploadCallRecordResponse> callRecords,
            BaseRequestAgent.ResponseListener listener) {
        // contacts and callRecords are Lists stored as single map values. The call goes through
        // post, not upload, so no file part is involved.
        post(AUTH_CONTACTS_UPLOAD, BaseBean.class, listener, "areaCode", areaCode, "longitude", longitude,
                "latitude", latitude, "contacts", contacts, "callRecords", callRecords);
    }

    /** Company names like the typed one. */
    public static void queryCompanyNames(Context context, String companyName, BaseRequestAgent.ResponseListener listener) {
        // companyName is the only key; the answer class is CompanyResponse.
        post(AUTH_COMPANY_NAME, CompanyResponse.class, listener, "companyName", companyName);
    }

    /** Company addresses in the area like the typed one. */
    public static void queryCompanyAddresses(Context context, String area, String keyword,
            BaseRequestAgent.ResponseListener listener) {
        // area and keyword; the answer class is CompanyAddressResponse.
        post(AUTH_COMPANY_ADDRESS, CompanyAddressResponse.class, listener, "area", area, "keyword", keyword);
    }

    // ================= 充值 =================

    public static void getRechargeInfo(Context context, BaseRequestAgent.ResponseListener listener) {
        // Sends an empty map and parses RechargeResponse.
        post(RECHARGE_INFO, RechargeResponse.class, listener);
    }

    public static void getSegments(Context context, String goodsId,
            BaseRequestAgent.ResponseListener listener) {
        // goodsId is the only key; the answer class is SegmentResponse.
        post(RECHARGE_SEGMENTS, SegmentResponse.class, listener, "goodsId", goodsId);
    }

    public static void getPayUrl(Context context, String account, String number, long money,
            BaseRequestAgent.ResponseListener listener) {
        // money is a long stored as a Long; the answer class is plain BaseBean.
        post(RECHARGE_PAY_URL, BaseBean.class, listener, "account", account, "number", number,
                "money", money);
    }

    public static void confirmRecharge(Context context, String orderId, String referenceNumber, long money,
            String orderNo, int totalPrice, String password, String params,
            BaseRequestAgent.ResponseListener listener) {
        // money is a long and totalPrice an int; the answer class is ConfirmOrderResponse, the
        // same as the ORDER_CREATE overload of createOrder.
        post(RECHARGE_CONFIRM, ConfirmOrderResponse.class, listener, "orderId", orderId,
                "referenceNumber", referenceNumber, "money", money, "orderNo", orderNo,
                "totalPrice", totalPrice, "password", password, "params", params);
    }

    /** Sends the key/value pairs as one JSON object to the path. */
    private static void post(String path, Class<? extends BaseBean> bean,
                             BaseRequestAgent.ResponseListener listener, Object... keyValues) {
        // toMap runs before BaseRequestAgent.post, so an odd-length or wrongly typed keyValues
        // array throws in the caller's thread and no request is started. The Class<? extends
        // BaseBean> bound makes every answer class used here extend BaseBean.
        BaseRequestAgent.post(path, toMap(keyValues), bean, listener);
    }

    /** Sends the files under fileKey and the key/value pairs as fields of one multipart request. */
    private static void upload(String path, String fileKey, List<String> files,
            Class<? extends BaseBean> bean,
                               BaseRequestAgent.ResponseProgressListerer listener, Object... keyValues) {
        // fileKey and files are passed apart from the field map, so the file list never goes
        // through toMap.
        BaseRequestAgent.upload(path, toMap(keyValues), fileKey, files, bean, listener);
    }

    /**
     * Reads keyValues as pairs: even indexes are keys and must be Strings, odd indexes are values
     * of any type, null included. For ("orderNo", "A1", "term", 12) the loop runs at i = 0 and i =
     * 2 and yields {orderNo=A1, term=12}, with 12 as an Integer.
     */
    private static Map<String, Object> toMap(Object... keyValues) {
        // LinkedHashMap keeps keys in call order. A repeated key keeps its first position but
        // takes the later value.
        Map<String, Object> params = new LinkedHashMap<>();
        // An odd-length array makes keyValues[i + 1] run past the end on the last step, which
        // throws ArrayIndexOutOfBoundsException. A non-String at an even index throws
        // ClassCastException at the cast.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A new map is built on every call; this class keeps no reference to it once the method
        // returns.
        return params;
    }
}
