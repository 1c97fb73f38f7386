/*
 * Turns integer codes into fixed Chinese display labels, one method for payment channels and one
 * for order or recharge status. Any code without a label gives the empty string, never null.
 */
package com.pridatra.mall.me.text;

public class PayTextUtils {

    public static String paymentChannelName(int paymentChannel) {
        // Only channels 0, 1 and 2 have labels, so paymentChannelName(3) falls out of the switch
        // and returns "".
        switch (paymentChannel) {
            case 0:
                return "会员钱包";
            case 1:
                return "微信";
            case 2:
                return "支付宝";
        }
        return "";
    }

    public static String statusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待首付";
            case 3:
                return "待发货";
            case 4:
                return "已发货，待签收";
            case 5:
                return "已完成";
            case 6:
                return "已关闭";
            case 9:
                return "待审核";
            default:
                // Codes outside 1 to 6 and 9 reach this inner switch: statusText(21) returns the
                // recharge-succeeded label, while statusText(7) breaks out and returns "".
                switch (status) {
                    case 20:
                        return "充值中";
                    case 21:
                        return "充值成功";
                    case 22:
                        return "充值失败";
                    default:
                        break;
                }
        }
        return "";
    }
}
