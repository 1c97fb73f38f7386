/*
 * Two flags saying whether each of two product kinds is enabled.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class EnchashmentResponse extends BaseBean<EnchashmentResponse> {

    public boolean shProductEnable;
    public boolean sqProductEnable;
}
