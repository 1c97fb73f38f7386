/*
 * Ad payload: jump type and parameter for routing, plus image URL or text.
 */
package com.pridatra.mall.ad.data;

import com.pridatra.app.data.BaseBean;

public class AdResponse extends BaseBean<AdResponse> {
    public int jumpType;
    public String jumpParam;
    public String imgUrl;
    public String advert;

}
