/*
 * Holds share data as three Strings: a title, content and icon.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class ShareBean extends BaseBean<ShareBean> {

  public String title;

  public String content;

  public String icon;

}
