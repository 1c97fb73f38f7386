/*
 * Holds one marketing pop-up: an image, a jump type with its parameter, and a stay time; BaseBean
 * is typed with a List of this class.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * <p>Describe:营销弹窗信息接口返回数据</p>
 */

public class HandlerMarketWindowBean extends BaseBean<List<HandlerMarketWindowBean>> {

    /**
     * imgUrl : string
     * jumpParam : string
     * jumpType : 0
     * stayTime : 3
     */

    public String imgUrl;
    public String jumpParam;
    public int jumpType;
    public int stayTime;
}
