package com.pridatra.mall.location.core;

public class LocationInfo {

    public double longitude;

    public double latitude;

    public String province;

    public String city;

    public String district;

    public String address;

    /**
     * 定位精度
     */
    public float accuracy;

    /**
     * 街道信息，腾讯的town、高德的street
     */
    public String street;

    // Read by the personal-info forms; the Tencent provider fills them (the area code also as id).
    public String streetNumber;

    public String areaCode;

    public String id;

}
