/*
 * Holds one page of messages: page number, size and page count, plus an ArrayList of entries with
 * content, image, read and over flags, jump type and redirect link.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

/**
 * @desc : 消息列表返回
 */
public class MessageListResponse extends BaseBean<MessageListResponse> {

    public static class ResultListBean {
        public String content;
        public String imgUrl;
        public boolean isOver;
        public boolean isRead;
        public String jumpType;
        public String msgNo;
        public String receiveTime;
        public String redirectUrl;
        public String tabloid;
        public String title;
        /**
         * type is an int while jumpType in the same class is a String.
         */
        public int type;
    }

    public int pageNum;
    public int pageSize;
    public int pages;
    public ArrayList<ResultListBean> resultList;

}
