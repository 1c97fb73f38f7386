/*
 * Carries credit amounts, a title, content, a url and an integer activeStatus for callers to
 * branch on.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/*
 *  activeStatus 前端根据活体检测的值做逻辑跳转,判断是否活体
 * */
public class Amf2StatusResponse extends BaseBean<Amf2StatusResponse> {
    public String title;
    public String content;
    public String availableCreditAmount;
    public String highestCreditAmount;
    public String url;
    public int activeStatus;
}
