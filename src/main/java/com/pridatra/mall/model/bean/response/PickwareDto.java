/*
 * Carries a pickware address split into province, city, county, village and address text, plus a
 * type string; it does not extend BaseBean.
 */
package com.pridatra.mall.model.bean.response;

public class PickwareDto {
    public String pickwareAddress;
    public String pickwareCity;
    public String pickwareCounty;
    public String pickwareProvince;
    public String pickwareType;
    public String pickwareVillage;

    public PickwareDto() {
    }

    /**
     * Arguments go in the order address, city, county, province, type, village, not largest area
     * first, so callers must match this order; the empty constructor leaves all six null.
     */
    public PickwareDto(String pickwareAddress, String pickwareCity, String pickwareCounty, String pickwareProvince, String pickwareType, String pickwareVillage) {
        this.pickwareAddress = pickwareAddress;
        this.pickwareCity = pickwareCity;
        this.pickwareCounty = pickwareCounty;
        this.pickwareProvince = pickwareProvince;
        this.pickwareType = pickwareType;
        this.pickwareVillage = pickwareVillage;
    }
}
