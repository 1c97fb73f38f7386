/*
 * Sends API calls in two shapes. post() turns a parameter map into JSON, and upload() builds a
 * multipart form with files and wraps it to count the bytes written. Both hand the request to
 * send(), which enqueues it on the shared client and, on OkHttp's background thread, turns the
 * outcome into either a parsed bean or a BaseBean holding a client-made code. Every result and
 * progress report is posted to the main thread through one Handler, so listeners may touch views.
 */
package com.android.volley.mynet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.net.HttpClientProvider;
import com.pridatra.app.net.retrofit.GsonProvider;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 接口请求：参数以 JSON（上传时为 multipart）POST 到 ApiConfig.getApiV1() + path，经 HttpClientProvider 的
 * OkHttpClient 发出；应答用 Gson 解析成调用方要的 bean，在主线程回调。
 */
public class BaseRequestAgent {

    /** Client-made error codes, read by CommonLoadingView. */
    private static final String RESULT_NETWORK = "-801";
    /**
     * Set when the call fails with SocketTimeoutException; any other IOException gets
     * RESULT_NETWORK.
     */
    private static final String RESULT_TIMEOUT = "-802";
    /**
     * Used both for a non-2xx HTTP status and for a 2xx body that cannot be parsed into the
     * requested bean.
     */
    private static final String RESULT_SERVER = "-803";

    /**
     * Its subtype is json, which is what makes HttpClientProvider's interceptor read this body to
     * build the headers.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener<T extends BaseBean> {
        void onSuccess(T response);

        void onError(BaseBean error);
    }

    public interface ResponseProgressListerer<T extends BaseBean> extends ResponseListener<T> {
        void onProgress(long bytesWritten, long totalSize, boolean done);
    }

    /** Hears beforeSuccessAndError() first, then onSuccess or onError. */
    public interface ExpandResponseListener extends ResponseListener<BaseBean> {
        void beforeSuccessAndError();
    }

    public static void post(String path, Map<String, Object> params, Class<? extends BaseBean> bean,
                            ResponseListener listener) {
        String json = GsonProvider.getGson().toJson(params);
        Request request = new Request.Builder()
                .url(ApiConfig.getApiV1() + path)
                .post(RequestBody.create(JSON, json))
                .build();
        send(request, bean, listener);
    }

    public static void upload(String path, Map<String, Object> params, String fileKey, List<String> files,
                              Class<? extends BaseBean> bean, final ResponseProgressListerer listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are left out of the form; any other value is sent as its String.valueOf
            // text, so 12 becomes "12" and true becomes "true".
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Each path becomes one part under the same fileKey, named by the file's base name; an
        // empty list sends only the form fields.
        for (String filePath : files) {
            File file = new File(filePath);
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(FILE, file));
        }
        Request request = new Request.Builder()
                .url(ApiConfig.getApiV1() + path)
                .post(new ProgressRequestBody(builder.build(), listener))
                .build();
        send(request, bean, listener);
    }

    private static void send(Request request, final Class<? extends BaseBean> bean, final ResponseListener listener) {
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    deliverError(listener, error(RESULT_TIMEOUT, "网络连接超时", null));
                } else {
                    deliverError(listener, error(RESULT_NETWORK, "请检查网络连接", null));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    // A body that breaks off while being read is reported like a network failure
                    // rather than a server error.
                    onFailure(call, e);
                    return;
                }
                // A non-2xx status keeps the raw body in originResultString, so callers can still
                // read the server's text.
                if (!response.isSuccessful()) {
                    deliverError(listener, error(RESULT_SERVER, "服务器出错了", text));
                    return;
                }
                BaseBean result;
                try {
                    Gson gson = GsonProvider.getGson();
                    // An empty body makes Gson return null and malformed JSON throws; both cases
                    // end in the null check below.
                    result = gson.fromJson(text, bean);
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    deliverError(listener, error(RESULT_SERVER, "服务器出错了", text));
                    return;
                }
                result.originResultString = text;
                // A body that parses but whose result is not "success" goes to onError as the
                // parsed bean, keeping the server's own result, code and message.
                if (result.isStatusFail()) {
                    deliverError(listener, result);
                } else {
                    deliverSuccess(listener, result);
                }
            }
        });
    }

    private static BaseBean error(String result, String message, String text) {
        BaseBean error = new BaseBean();
        error.result = result;
        error.message = message;
        error.originResultString = text;
        return error;
    }

    private static void deliverSuccess(final ResponseListener listener, final BaseBean response) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs in the same posted task as onSuccess, so nothing else on the main thread
                // runs between the two calls.
                if (listener instanceof ExpandResponseListener) {
                    ((ExpandResponseListener) listener).beforeSuccessAndError();
                }
                listener.onSuccess(response);
            }
        });
    }

    private static void deliverError(final ResponseListener listener, final BaseBean error) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof ExpandResponseListener) {
                    ((ExpandResponseListener) listener).beforeSuccessAndError();
                }
                listener.onError(error);
            }
        });
    }

    /** Counts the bytes of an upload as they are written and reports them on the main thread. */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ResponseProgressListerer listener;

        ProgressRequestBody(RequestBody body, ResponseProgressListerer listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied into a final local because written keeps growing before the posted
                    // task runs. For a 20000-byte body whose chunks arrive as 8192, 8192 and 3616
                    // bytes, the reports are 8192, 16384 and 20000, and only the last has done
                    // true; with a total of -1 done never becomes true.
                    final long now = written;
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(now, total, now == total);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            // Okio.buffer holds the last bytes; without the flush they would neither reach the
            // network nor be counted.
            counting.flush();
        }
    }
}
