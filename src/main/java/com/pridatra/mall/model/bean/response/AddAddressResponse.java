package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * 保存后的收货地址（带服务端给的 id）
 */
public class AddAddressResponse extends BaseBean<AddressListResponse> {
}
