package com.pridatra.app.net;

import java.util.HashMap;

/**
 * 网络配置：服务器地址和每个请求要带的请求头（GlobalContext.getNetConfig()）。
 */
public interface HeaderProvider {

    /** Headers for one request; postData is its JSON body, or null when it has none. */
    HashMap<String, String> buildHeaders(String postData);

    String getSecret();

    String getServerUrl();
}
