/*
 * One bulletin entry; the BaseBean type argument is an ArrayList of these. Each entry holds ids,
 * text, times, read state, and image and page links.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

public class BulletinListResponse extends BaseBean<ArrayList<BulletinListResponse>> {

    public int id;//编号
    public int bulletinId;//公告ID
    public String content;//公告内容
    public String content2;//公告内容
    public String createTime;//创建时间
    public String title;//标题

    public String createTimeToString;
    public String registrationId;//推送ID
    public int readFlag;//是否已读1-已读;0-未读
    public int salesId;
    public String imgUrl;
    public String pageUrl;

    public String typeName; // AMF跨域
    public String digest; // AMF跨域
}
