package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * One feedback the user sent and its reply; data is the list.
 */
public class FeedBackResponse extends BaseBean<List<FeedBackResponse>> {

    public String id;
    public String content;
    public String status;
    public String reply;
    public String createTime;
}
