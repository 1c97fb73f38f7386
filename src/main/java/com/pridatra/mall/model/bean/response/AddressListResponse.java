package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One delivery address; data is the user's address list. isDefault is "1" for the default one.
 */
public class AddressListResponse extends BaseBean<List<AddressListResponse>> implements Serializable {

    public String id;
    public String custName;
    public String phone;
    public String province;
    public String city;
    public String region;
    public String street;
    public String address;
    public String isDefault;
}
