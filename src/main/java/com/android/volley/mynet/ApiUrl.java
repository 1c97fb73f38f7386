/*
 * Builds each H5 address by appending a page path to a base address from ApiConfig: all fields use
 * getH5Url() except mine_second_skill, which uses getSecondMallUrl().
 */
package com.android.volley.mynet;

import com.pridatra.app.dev.ApiConfig;

/**
 * 应用里打开的 H5 页面地址。
 */
public class ApiUrl {

    /** 我的：赚钱 */
    public static String mine_zq_url = ApiConfig.getH5Url() + "mine/earnMoney";
    /** 我的：借钱（也是借款页签的页面） */
    public static String mine_loan_url = ApiConfig.getH5Url() + "mine/borrowMoney";
    /** 我的：秒杀 */
    public static String mine_second_skill = ApiConfig.getSecondMallUrl() + "mine";
    /** 我的：办信用卡 */
    public static String mine_credit_bank_url = ApiConfig.getH5Url() + "mine/creditCard";

    /**
     * A nested class is initialised apart from the outer one, on its first use, so its base
     * address is read at that moment.
     */
    public static class WebUrl {
        /** 会员主页 */
        public static String vipPageMain = ApiConfig.getH5Url() + "vip/main";
        /** 常见问题 */
        public static String commonProblem = ApiConfig.getH5Url() + "help/commonProblem";
        /** 预定须知及注意事项 */
        public static String TravelRule = ApiConfig.getH5Url() + "travel/rule";
    }
}
