/*
 * Models one home-page module: a name, type value, source IP and a list of decorations, each with
 * icon, picture, title, link and an int link type; BaseBean is typed with an ArrayList of this
 * class.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class IndexResponse extends BaseBean<ArrayList<IndexResponse>> {

    public static class DecorationsBean {

        public String code;
        public String iconSrc;
        public String name;
        public String picSrc;
        public String title;
        public String url;
        public int urlTypeValue;

    }

    public List<DecorationsBean> decorations;
    public String modelName;
    public String srcIp;
    public String typeValue;

}
