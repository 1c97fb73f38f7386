/*
 * Holds a contact's address as name and code pairs for province, city, region and street, plus
 * name, phone and email.
 */
package com.pridatra.mall.model.bean.response;

import com.google.gson.annotations.SerializedName;
import com.pridatra.app.data.BaseBean;

public class LivingAddressBean extends BaseBean<LivingAddressBean> {
    public String email;
    public String name;
    public String phone;
    /**
     * 市
     */
    public String city;
    public String cityCode;
    /**
     * 省
     */
    public String province;
    public String provinceCode;
    /**
     * 县/区
     */
    public String region;
    public String regionCode;
    /**
     * 街道
     */
    public String street;
    public String streetCode;
    /**
     * Gson reads this field from either a "town" or a "building" key, and writes it back under
     * "town".
     */
    @SerializedName(value = "town", alternate = {"building"})
    public String town;
}
