/*
 * Holds a title, content text and a switchcase flag, all set at once by the constructor.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class AlertBean extends BaseBean<AlertBean> {

    //标题
    public String title;
    //内容
    public String content;
    public boolean switchcase;

    public AlertBean(String title, String content, boolean switchcase) {
        this.title = title;
        this.content = content;
        this.switchcase = switchcase;
    }
}
