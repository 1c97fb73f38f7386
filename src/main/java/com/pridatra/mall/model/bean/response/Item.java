/*
 * Pairs a city name with its code and a writable isChoose flag that stays false until set.
 */
package com.pridatra.mall.model.bean.response;

public class Item {

    public boolean isChoose;

    public String cityName;

    public String code;

    public Item(String cityName, String code) {
        this.cityName = cityName;
        this.code = code;
    }
}
