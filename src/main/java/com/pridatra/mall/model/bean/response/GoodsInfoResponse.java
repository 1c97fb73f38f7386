/*
 * Describes one entry of a goods catalogue level; BaseBean is typed with an ArrayList of this
 * class, so a reply is a list of entries.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

/**
 * @desc :商品目录三级列表
 */
public class GoodsInfoResponse extends BaseBean<ArrayList<GoodsInfoResponse>> {

    /**
     * id : 1
     * isSelect : 0
     * name : 平板电脑
     */

    public int id;
    public int isSelect;
    public String name;

}
