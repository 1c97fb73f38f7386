/*
 * Wraps a single flag that is kept as text, not a boolean, so callers compare its string value.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc :免密状态
 */
public class FreeOrderResponse extends BaseBean<FreeOrderResponse> {
    public String isFreeOrder;
}
