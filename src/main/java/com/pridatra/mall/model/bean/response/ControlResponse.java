package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc:后端控制的返回信息
 */
public class ControlResponse extends BaseBean<ControlResponse> {
    public boolean isOpen; //开关, false为流量阻断，true为阻断解除（显示） 默认true
    public boolean isCompanyNameOpen; // true 公司名称可以修改 false 公司名称不可以修改 默认true
    public boolean isAddressOpen; // true 公司地址可以修改 false 公司地址不可以修改 默认true

    /**
     * Treat null and the empty string alike as no override.
     */
    public String overrideEntranceUrlV1; // 不为空, 替换主页流量阻断页地址为该地址

    public boolean buryPointOpen;//是否开启软埋点上报，默认为false

}
