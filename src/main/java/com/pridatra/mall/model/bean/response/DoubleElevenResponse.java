/*
 * Holds campaign stage and image and page paths; isActTime and isShow each treat only the value 1
 * as true.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class DoubleElevenResponse extends BaseBean<DoubleElevenResponse> {
    public int stage;
    public int actTime;
    public int showTimes;
    public String imaPath;
    public String h5path;

    public boolean isActTime(){
        return actTime == 1;
    }
    public boolean isShow(){
        return showTimes == 1;
    }
}
