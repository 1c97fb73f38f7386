/*
 * Holds one page of product results: paging counters, the request source IP and a list of
 * ResultListBean items.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class ShoppingResponse extends BaseBean<ShoppingResponse> {
  /**
   * 当前页数
   */
  public int pageNum;

  /**
   * 当前页显示条数
   */
  public int pageSize;

  /**
   * 总页数
   */
  public int pages;

  /**
   * 商品信息列表
   */
  public List<ResultListBean> resultList;

  /**
   * 请求来源ip
   */
  public String srcIp;

  /**
   * Declared static, so an item can be created without a ShoppingResponse. Its promotion and
   * instalment flags are ints, while the monthly amount and sale price are Strings.
   */
  public static class ResultListBean {
    /**
     * 商品名称
     */
    public String name;

    /**
     * 商品图片URL
     */
    public String src;

    /**
     * 是否参加促销活动 0 不参加 1 参加
     */
    public int isPromotion;

    /**
     * 是否分期 0 不允许分期 1 允许分期
     */
    public int isInstallments;

    /**
     * 商品skuCode
     */
    public String skuCode;

    /**
     * 商品关键字
     */
    public String keywords;

    /**
     * 月供金额
     */
    public String monthAmount;
    /**
     * 售价
     */
    public String salePrice;
  }
}
