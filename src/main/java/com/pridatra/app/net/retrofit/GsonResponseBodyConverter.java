/*
 * Parses a response body into the Retrofit return type, then applies the app's envelope rules. The
 * JSON must be fully consumed, non-null and a BaseBean whose status is not a failure, otherwise a
 * JsonIOException or QkNetError is thrown. The body is closed on every path, and only a passing
 * BaseBean is returned.
 */
package com.pridatra.app.net.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.pridatra.app.data.BaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T data = null;
        try {
            data = adapter.read(jsonReader);
            // Rejects trailing content after the first JSON value, so input like {}{} fails here.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            if (data == null) {
                throw new QkNetError("服务器异常，回参为空！");
            }
            if (!(data instanceof BaseBean)) {
                throw new QkNetError("不支持BaseBean 以外的gson转换");
            }
            BaseBean baseBean = (BaseBean) data;
            Log.e("QkResponseBodyConverter", "code =" + baseBean.code + "#message = " + baseBean.message);
            // A failing status becomes a QkNetError carrying the server's own message, which
            // NetErrorMessages later returns as the text to show.
            if (baseBean.isStatusFail()) {
                throw new QkNetError(baseBean.message);
            }
        } finally {
            value.close();
        }
        return data;
    }
}
