package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc : 抽奖情况
 */
public class LotteryResponse extends BaseBean<LotteryResponse> {


    /**
     * activatyStatus : 1
     * activityUrl : string
     * justDo : 0
     * winning : 1
     */

    public int activatyStatus; //活动状态
    public String activityUrl; //抽奖地址
    /**
     * This is an int flag, so a missing key leaves it zero.
     */
    public int justDo; //是否有抽奖次数
    public int winning; //中奖状态
}
