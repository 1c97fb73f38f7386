/*
 * Carries splash-screen ad settings parsed into BaseBean, and decides whether the ad may be shown.
 */
package com.pridatra.mall.model.bean.response;

import android.text.TextUtils;

import com.pridatra.app.data.BaseBean;

public class AdSplashResponse extends BaseBean<AdSplashResponse> {
    public long adId;
    public String title;
    public String imgUrl;
    public String imgUrlLink;
    public int second;
    public boolean enable;//启动页是否启用广告

    /**
     * True only when enable is set and imgUrl is neither null nor empty.
     */
    public boolean enableAd() {
        return enable && !TextUtils.isEmpty(imgUrl);
    }

}
