/*
 * Response whose data payload is a plain String, with no fields of its own.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class CommodityDetailResponse extends BaseBean<String> {


    /**
     * {"errcode":0,"errmsg":"","data":""}
     */
}
