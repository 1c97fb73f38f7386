package com.pridatra.mall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.net.HeaderProvider;
import com.pridatra.app.util.prefs.EnvironmentManager;
import com.pridatra.mall.loan.data.LoanBillMonthResponse;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.YearMonth;
import java.util.HashMap;

import server.StandInServer;

/**
 * Requests sent by the app's own AuthApi to the stand-in server come back to their callers as the
 * beans they read, built from the seeded state and the request's values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthApiStandInTest {

    private StandInServer server;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalContext.setApplication(app);
        // the header the app's CommonParams sends for the logged-in user: here the seeded one
        GlobalContext.setNetConfig(new HeaderProvider() {
            @Override
            public HashMap<String, String> buildHeaders(String postData) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("userId", "10001");
                return headers;
            }

            @Override
            public String getSecret() {
                return "";
            }

            @Override
            public String getServerUrl() {
                return ApiConfig.getDomain();
            }
        });
        server = StandInServer.start(0);
        EnvironmentManager.getInstance().setDomain(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Collects the one callback a request ends in, idling the main looper until it comes. */
    static class Reply<T extends BaseBean> implements BaseRequestAgent.ResponseListener<T> {
        T success;
        BaseBean error;

        @Override
        public void onSuccess(T response) {
            success = response;
        }

        @Override
        public void onError(BaseBean response) {
            error = response;
        }

        Reply<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && success == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", success != null || error != null);
            return this;
        }
    }

    @Test
    public void homeFeedAndTheAskedSkuComeBackAsTheirBeans() throws Exception {
        Reply<IndexResponseNew> index = new Reply<>();
        AuthApi.getIndex(null, "APP", "", "", "", index);
        IndexResponseNew feed = index.await().success.data;
        IndexResponseNew.NormalBean goods = null;
        for (IndexResponseNew.NormalBean section : feed.normal) {
            goods = "CDT00012".equals(section.typeValue) ? section : goods;
        }
        assertEquals("SKU100101", goods.decorations.get(0).skus.resultList.get(0).skuCode);
        assertEquals("2999.00", goods.decorations.get(0).skus.resultList.get(0).salePrice);

        Reply<SkuIntroductionResponse> sku = new Reply<>();
        AuthApi.querySkuIntroduction(null, "G1001", "SKU100102", "APP", sku);
        SkuIntroductionResponse detail = sku.await().success.data;
        assertEquals("熊猫手机 X1 白色 256G", detail.skuInfo.name);
        assertEquals("3399.00", detail.skuInfo.salePrice);
        assertTrue(detail.skuInfo.isCredit());
        // the other colour of the same goods is offered as its own sku
        assertEquals("SKU100101", detail.skuSpecs.get(0).specValues.get(0).skuCode);

        // an unknown sku is answered with the code the goods page sends to the off-shelf page
        Reply<SkuIntroductionResponse> gone = new Reply<>();
        AuthApi.querySkuIntroduction(null, "G9", "SKU999999", "APP", gone);
        assertEquals("sc100200", gone.await().error.code);
    }

    @Test
    public void loginChecksThePasswordAndRegisteringNeedsTheSmsCode() throws Exception {
        Reply<LoginResponse> wrong = new Reply<>();
        AuthApi.login(null, "13800138000", "wrong", "{}", "", wrong);
        assertNotNull(wrong.await().error);
        assertEquals("账号或密码错误", wrong.error.message);

        Reply<LoginResponse> right = new Reply<>();
        AuthApi.login(null, "13800138000", "abc123456", "{}", "", right);
        LoginResponse user = right.await().success.data;
        assertEquals("10001", user.userId);
        assertFalse(user.token.isEmpty());

        Reply<BaseBean> sent = new Reply<>();
        AuthApi.sendSmsCode(null, "13900002222", "", sent);
        sent.await();
        Reply<BaseBean> badCode = new Reply<>();
        AuthApi.register(null, "13900002222", "000000x", "pw2", "", "", badCode);
        assertEquals("短信验证码错误", badCode.await().error.message);
        Reply<BaseBean> registered = new Reply<>();
        AuthApi.register(null, "13900002222", server.lastSmsCode("13900002222"), "pw2", "", "", registered);
        assertNotNull(registered.await().success);
        Reply<LoginResponse> newUser = new Reply<>();
        AuthApi.login(null, "13900002222", "pw2", "{}", "", newUser);
        assertFalse(newUser.await().success.data.realNameAuthed);
    }

    @Test
    public void cancellingAnOrderAndTheBillOfTheAskedMonthFollowTheState() throws Exception {
        Reply<BaseBean> cancel = new Reply<>();
        AuthApi.cancelOrder(null, "SC", "10001", "SC202406010001", "", cancel);
        assertNotNull(cancel.await().success);
        Reply<ShoppingDetailResponse> order = new Reply<>();
        AuthApi.getShoppingDetail(null, "SC202406010001", "10001", "", order);
        assertEquals(6, order.await().success.data.status);
        assertEquals("SKU200201", order.success.data.skuInfo.skuCode);
        // the Me page's "to pay" counter, read at login, no longer counts it
        Reply<LoginResponse> login = new Reply<>();
        AuthApi.login(null, "13800138000", "abc123456", "{}", "", login);
        assertEquals(1, login.await().success.data.waitingPayCount); // the presale order's balance still waits

        // this month: the seeded loans' installments due now, not yet repaid
        Reply<BaseBean> bill = new Reply<>();
        YearMonth now = YearMonth.now();
        AuthApi.getBillMonth(null, now.getYear(), now.getMonthValue(), bill);
        LoanBillMonthResponse month = (LoanBillMonthResponse) bill.await().success;
        assertEquals(2, month.data.itemNum);
        assertEquals(1, month.data.status);
        assertEquals(now.atDay(10).toString(), month.data.repayDate);
    }
}
