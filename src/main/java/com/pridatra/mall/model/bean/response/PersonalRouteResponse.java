/*
 * Holds the user's real name and a boolean telling whether authentication is done.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc : 个人中心路由页面 true:跳到消息列表,false:未登录
 */
public class PersonalRouteResponse extends BaseBean<PersonalRouteResponse> {

    public String realName;
    public boolean isAuthen;
}
