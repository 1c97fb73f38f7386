package com.pridatra.mall.utils;

/**
 * 分期单/账单状态码与显示文字
 * creditType：1 购物分期，2 现金分期，3 活钱（随借随还，无分期）
 * creditStatus：010/011 审核中，020/030 处理中，040 还款中，040A 未生效，050 审核未通过，
 * 060 待签约，070 签约中，080 已挂起，090 已取消，100 已结清，100S/040S 提前结清
 * payStatus：a 待还款，其他为已还款；productType：o 账单，c 活钱
 */
public class InstalmentStatusUtils {

    public static String getCreditTypeName(String creditType) {
        if ("1".equals(creditType)) {
            return "购物分期";
        } else if ("2".equals(creditType)) {
            return "现金分期";
        } else if ("3".equals(creditType)) {
            return "活钱";
        }
        return "";
    }

    /**
     * 活钱没有分期，列表显示申请日期而不是期数
     */
    public static boolean hasNoInstalments(String creditType) {
        return "3".equals(creditType);
    }

    public static String getCreditStatusName(String creditStatus) {
        if (creditStatus == null) {
            return "";
        }
        switch (creditStatus) {
            case "010":
            case "011":
                return "审核中";
            case "020":
            case "030":
                return "处理中";
            case "040":
                return "还款中";
            case "040A":
                return "未生效";
            case "050":
                return "审核未通过";
            case "060":
                return "待签约";
            case "070":
                return "签约中";
            case "080":
                return "已挂起";
            case "090":
                return "已取消";
            case "100":
                return "已结清";
            case "100S":
            case "040S":
                return "提前结清";
            default:
                return "";
        }
    }

    public static String getPayStatusText(String payStatus) {
        return "a".equals(payStatus) ? "待还款" : "已还款";
    }

    public static String getProductTypeName(String productType) {
        if ("o".equals(productType)) {
            return "账单";
        } else if ("c".equals(productType)) {
            return "活钱";
        }
        return "";
    }

    /**
     * 显示的期数（如 "第03期"、"3/12期" 的 3）转成接口用的期数 "3"
     */
    public static String convertPeriod(String period) {
        if (period == null) {
            return "";
        }
        String digits = period.split("/")[0].replaceAll("\\D", "");
        return digits.isEmpty() ? "" : String.valueOf(Integer.parseInt(digits));
    }
}
