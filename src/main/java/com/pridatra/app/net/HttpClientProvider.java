/*
 * Lazily builds one OkHttpClient with a 15-second connect timeout, 30-second read and write
 * timeouts and a header interceptor. For each request the interceptor copies out a JSON body as
 * text, asks GlobalContext.getNetConfig().buildHeaders() for that request's headers and sends the
 * request with them set.
 */
package com.pridatra.app.net;

import com.pridatra.app.architecture.GlobalContext;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 全局唯一的 OkHttpClient（BaseRequestAgent 和 Retrofit 共用），给每个请求加上 GlobalContext.getNetConfig() 的请求头。
 */
public class HttpClientProvider {

    private static OkHttpClient client;

    /**
     * synchronized so two threads asking at once cannot build two clients; every caller gets the
     * same instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
        return client;
    }

    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only a JSON body is signed; an upload is sent without the sign header.
            String postData = null;
            RequestBody body = request.body();
            MediaType type = body == null ? null : body.contentType();
            // Only the subtype is compared, so "application/json; charset=UTF-8" matches, while
            // multipart/form-data does not and leaves postData null.
            if (type != null && "json".equals(type.subtype())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                postData = buffer.readUtf8();
            }
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : GlobalContext.getNetConfig().buildHeaders(postData).entrySet()) {
                // A value not known yet (no user logged in) is left out.
                if (header.getValue() != null) {
                    // header() replaces any header of the same name already on the request rather
                    // than adding a second one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
