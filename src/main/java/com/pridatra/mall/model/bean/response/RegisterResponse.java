/*
 * Holds an access token together with the user's id, name, picture, mobile and nickname, each as a
 * public String.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class RegisterResponse extends BaseBean<RegisterResponse> {

  public String accessToken;

  //用户id
  public String userId;

  //用户名
  public String userName;

  /**
   * 用户头像
   **/
  public String userPic;

  /**
   * 用户手机
   **/
  public String mobile;

  /**
   * 用户昵称
   **/
  public String nickName;

}
