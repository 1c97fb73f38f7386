package com.pridatra.mall.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.util.prefs.EnvironmentManager;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {

    private final Object[] got = new Object[1];

    /** The listener every call below passes: keeps what reached it. */
    private final BaseRequestAgent.ResponseListener<BankNameBean> keep = new BaseRequestAgent.ResponseListener<BankNameBean>() {
        @Override
        public void onSuccess(BankNameBean response) {
            got[0] = response;
        }

        @Override
        public void onError(BaseBean error) {
            got[0] = error;
        }
    };

    @Test
    public void failuresReachOnErrorWithCodeAndMessage() throws Exception {
        final String[] answer = {"200", ""};
        final String[] request = new String[3];
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            request[0] = ex.getRequestURI().getPath();
            request[1] = read(ex.getRequestBody());
            request[2] = ex.getRequestHeaders().getFirst("sign");
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        EnvironmentManager.getInstance().setDomain("http://127.0.0.1:" + http.getAddress().getPort() + "/");

        // a failed status: the answer's own code and message, and the arguments went as JSON
        answer[1] = "{\"result\":\"fail\",\"code\":\"sc100201\",\"message\":\"银行卡号有误\"}";
        AuthApi.queryBankName("6222", keep);
        BaseBean error = (BaseBean) await();
        assertEquals("fail", error.result);
        assertEquals("sc100201", error.code);
        assertEquals("银行卡号有误", error.message);
        assertEquals(answer[1], error.originResultString);
        assertEquals("/v1/" + AuthApi.BANK_NAME, request[0]);
        JsonObject sent = new JsonParser().parse(request[1]).getAsJsonObject();
        assertEquals("6222", sent.get("bankCardNo").getAsString());
        assertNotNull("signed with CommonParams' headers", request[2]);

        // an HTTP error and an unreadable answer: -803
        answer[0] = "500";
        answer[1] = "busy";
        AuthApi.queryBankName("6222", keep);
        assertEquals(-803, BaseBean.getResultCode(((BaseBean) await()).result));
        answer[0] = "200";
        answer[1] = "<html>";
        AuthApi.queryBankName("6222", keep);
        assertEquals(-803, BaseBean.getResultCode(((BaseBean) await()).result));

        // no server: -801
        http.stop(0);
        AuthApi.queryBankName("6222", keep);
        error = (BaseBean) await();
        assertEquals(-801, BaseBean.getResultCode(error.result));
        assertEquals("请检查网络连接", error.message);
    }

    /** Runs the main looper until a callback has come. */
    private Object await() {
        for (int i = 0; i < 1000 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (got[0] == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        Object result = got[0];
        assertNotNull("no callback", result);
        got[0] = null;
        return result;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
