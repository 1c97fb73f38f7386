package com.pridatra.app.net.retrofit;

import com.google.gson.Gson;

public class GsonProvider {

    public static Gson getGson() {
        return GsonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the shared Gson is built on the first getGson call, through class
     * initialisation.
     */
    private static class GsonHolder {
        static final Gson INSTANCE = new Gson();
    }
}
