/*
 * Maps an integer order status code to a fixed Chinese display label. Codes 0 through 9 and 20
 * each have their own label.
 */
package com.pridatra.mall.order;

public class OrderStatusHelper {
    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "提交申请";
            case 1:
                return "审核中";
            case 2:
                return "不通过";
            case 3:
                return "已取消";
            case 4:
                return "待处理";
            case 5:
                return "已处理";
            case 6:
                return "未退款";
            case 7:
                return "已退款";
            case 8:
                return "拒收未处理";
            case 9:
                return "拒收已处理";
            case 20:
                return "撤销合同失败";
            // Any other code, including 10 to 19 and negative values, yields an empty string
            // rather than null, so callers can show the result directly.
            default:
                return "";

        }
    }
}
