package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

/**
 * @desc :获取用途和还款类型
 */
public class PurposeResponse extends BaseBean<ArrayList<PurposeResponse>> {

    /**
     * purpose : 0
     */

    public long purpose;

}
