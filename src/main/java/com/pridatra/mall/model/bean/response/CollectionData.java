/*
 * Holds one tracking event in private fields that are set only through its two constructors.
 */
package com.pridatra.mall.model.bean.response;

/**
 * @desc:埋点信息
 */
public class CollectionData {
    private String controlNo;//时间点
    private String controlType;//事件类型数字
    private String operType; // 事件类型汉字
    private String pageName; // 当前页面
    private String pageNo;// 页面序号
    private String id; // 元素id
    private String name; // 元素名称

    /**
     * Sets all seven fields from the arguments in the same order.
     */
    public CollectionData(String controlNo, String controlType, String operType, String pageName, String pageNo, String id, String name) {
        this.controlNo = controlNo;
        this.controlType = controlType;
        this.operType = operType;
        this.pageName = pageName;
        this.pageNo = pageNo;
        this.id = id;
        this.name = name;

    }

    /**
     * Shorter form for events without a time point or numeric type; controlNo and controlType stay
     * null.
     */
    public CollectionData(String operType, String pageName, String pageNo, String id, String name) {
        this.operType = operType;
        this.pageName = pageName;
        this.pageNo = pageNo;
        this.id = id;
        this.name = name;
    }

}
