/*
 * Plugs Gson into Retrofit: for each request or response type Retrofit asks about, it looks up the
 * Gson TypeAdapter for that type and wraps it in a converter that either writes a request body or
 * reads a response body. One Gson instance, fixed at creation, is shared by every converter this
 * factory hands out.
 */
package com.pridatra.app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    public static GsonConverterFactory create() {
        // Builds a fresh default Gson on each call, so two calls give factories that do not share
        // a Gson.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        // Rejects a missing Gson at creation, not at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

}
