package com.pridatra.mall.utils;

/**
 * 应用运行配置
 */
public class AppConfig {

    private static AppConfig instance;

    /** 首页商品组内样式，0 为默认样式 */
    private int goodsGroupStyle;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public int getGoodsGroupStyle() {
        return goodsGroupStyle;
    }
}
