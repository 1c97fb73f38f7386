package com.pridatra.mall.me.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatra.app.net.retrofit.RetrofitManager;
import com.pridatra.app.util.prefs.EnvironmentManager;
import com.pridatra.mall.model.bean.response.LoginResponse;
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
public class LoginApiTest {

    @Test
    public void loginPostsOneJsonBodyWithTheStaticValueMergedIn() throws Exception {
        final String[] request = new String[3];
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            request[0] = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            request[1] = ex.getRequestHeaders().getFirst("Content-Type");
            request[2] = read(ex.getRequestBody());
            byte[] body = "{\"result\":\"success\",\"code\":\"sc000000\",\"message\":\"登录成功\",\"data\":{}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            EnvironmentManager.getInstance().setDomain("http://127.0.0.1:" + http.getAddress().getPort() + "/");

            LoginResponse response = RetrofitManager.getInstance().getService(LoginApi.class)
                    .login("dev-1", "13800000000", "secret", "push-1", "{\"gps\":1}").blockingFirst();

            assertEquals("登录成功", response.message);
            assertEquals("POST /v1/personCenter/account/login", request[0]);
            assertEquals("application/json; charset=UTF-8", request[1]);
            JsonObject sent = new JsonParser().parse(request[2]).getAsJsonObject();
            assertEquals(6, sent.size());
            assertEquals("dev-1", sent.get("deviceId").getAsString());
            assertEquals("13800000000", sent.get("userName").getAsString());
            assertEquals("secret", sent.get("password").getAsString());
            assertEquals("push-1", sent.get("pushId").getAsString());
            assertEquals("{\"gps\":1}", sent.get("riskInfo").getAsString());
            assertEquals("Android", sent.get("platforms").getAsString());
        } finally {
            http.stop(0);
        }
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
