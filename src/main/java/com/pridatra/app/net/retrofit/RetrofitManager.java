/*
 * Builds one process-wide Retrofit with the shared HTTP client, the configured server URL, the
 * Gson converter and the RxJava 2 call adapter. It caches the service proxy it creates for each
 * interface class. getService is reached through getInstance, and repeated lookups for the same
 * class return the same proxy.
 */
package com.pridatra.app.net.retrofit;

import android.util.Log;

import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.net.HttpClientProvider;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    private static volatile RetrofitManager instance = null;

    HashMap<Class, Object> serviceCache = new HashMap<>();
    Retrofit retrofit;

    public static RetrofitManager getInstance() {
        // Double-checked locking: the outer check skips the lock once built, and the volatile
        // field makes the finished instance visible to other threads.
        if (instance == null ) {
            synchronized (RetrofitManager.class) {
                if (instance == null ) {
                    // Runs before the Retrofit is built; its return value is not used here.
                    ApiConfig.getDomain();
                    Retrofit retrofit = new Retrofit.Builder()
                            .client(HttpClientProvider.getClient())
                            .baseUrl(GlobalContext.getNetConfig().getServerUrl())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    instance = new RetrofitManager(retrofit);
                }
            }
        }
        return instance;
    }

    public RetrofitManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T getService(Class<T> clazz) {
        Object t = serviceCache.get(clazz);
        if (t ==null){
            Log.e("QkRetrofitManager","clazz = "+clazz.getName()+"#");
            // Only created on the first lookup for a class; later calls are served from
            // serviceCache.
            t= retrofit.create(clazz);
            serviceCache.put(clazz,t);
        }
        return (T)t;
    }

}
