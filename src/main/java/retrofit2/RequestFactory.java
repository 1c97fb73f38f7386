/*
 * Turns an annotated interface method into POST requests. Builder.build reads the annotations once
 * per method: it offers each one first to o.a, takes the path from @o and requires @q on every
 * parameter. create then runs for each call, keying each argument through the body handler and
 * tagging the request with the method and its arguments.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 本项目改过的请求工厂：接口方法用 @o 声明 POST 及路径，r~v 声明固定值，每个参数用 @q 声明键；
 * 调用时参数按键合成一个 HashMap，由 o.a_2 合入固定值并转换成 JSON 请求体。
 */
final class RequestFactory {

    static RequestFactory parseAnnotations(Retrofit retrofit, Method method) {
        return new Builder(retrofit, method).build();
    }

    private final Method method;
    private final HttpUrl baseUrl;
    final String httpMethod;
    private final String relativeUrl;
    private final o.a_2<?> bodyHandler;
    /**
     * Fixed to false, so no method is treated as a suspend function here.
     */
    final boolean isKotlinSuspendFunction;

    RequestFactory(Builder builder) {
        method = builder.method;
        baseUrl = builder.retrofit.baseUrl();
        httpMethod = builder.httpMethod;
        relativeUrl = builder.relativeUrl;
        bodyHandler = builder.x;
        isKotlinSuspendFunction = false;
    }

    @SuppressWarnings("unchecked")
    Request create(Object[] args) throws IOException {
        // Posts to baseUrl plus the @o path, with no extra headers or content type, with a body,
        // and with neither form nor multipart encoding.
        RequestBuilder requestBuilder = new RequestBuilder(httpMethod, baseUrl, relativeUrl, null, null,
                true, false, false);
        if (bodyHandler != null) {
            HashMap<String, Object> body = new HashMap<>();
            // Keys come from bodyHandler.a(i) in argument order; if two indices give the same key,
            // the later argument replaces the earlier one.
            for (int i = 0; i < args.length; i++) {
                body.put(bodyHandler.a(i), args[i]);
            }
            ((o.a_2<HashMap<String, Object>>) bodyHandler).apply(requestBuilder, body);
        }
        // The Invocation tag lets OkHttp interceptors see which method and arguments made the
        // request.
        return requestBuilder.get()
                .tag(Invocation.class, Invocation.of(method, Arrays.asList(args)))
                .build();
    }

    static final class Builder {
        final Retrofit retrofit;
        final Method method;
        /** The one body handler of this method, shared by its static values and @q keys (see o). */
        o.a_2<?> x;
        String httpMethod;
        String relativeUrl;

        Builder(Retrofit retrofit, Method method) {
            this.retrofit = retrofit;
            this.method = method;
        }

        RequestFactory build() {
            // Static values first, so a @q key that repeats one of them is reported.
            for (Annotation annotation : method.getAnnotations()) {
                // When o.a returns true, the annotation is settled there and is not checked as @o.
                if (o.a(method, this, retrofit, annotation)) {
                    continue;
                }
                if (annotation instanceof retrofit2.a.o) {
                    // A second @o on the same method is an error rather than a silent override.
                    if (httpMethod != null) {
                        throw Utils.methodError(method, "只能有一个 HTTP 方法注解");
                    }
                    httpMethod = "POST";
                    relativeUrl = ((retrofit2.a.o) annotation).a();
                }
            }
            if (httpMethod == null) {
                throw Utils.methodError(method, "缺少 @o 注解");
            }
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            for (int p = 0; p < parameterAnnotations.length; p++) {
                String key = null;
                // If a parameter carries several @q, the last one's key is used.
                for (Annotation annotation : parameterAnnotations[p]) {
                    if (annotation instanceof retrofit2.a.q) {
                        key = ((retrofit2.a.q) annotation).a();
                    }
                }
                if (key == null) {
                    throw Utils.parameterError(method, p, "缺少 @q 注解");
                }
                o.a(method, this, retrofit, p).a(p, key);
            }
            return new RequestFactory(this);
        }
    }
}
