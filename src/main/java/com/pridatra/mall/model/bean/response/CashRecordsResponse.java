package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * The payload is a list of instalment records. Status codes are strings with letter suffixes such
 * as 040A, 100S and 040S, so compare them as text.
 */
public class CashRecordsResponse extends BaseBean<List<CashRecordsResponse>> {
    /**
     * 分期单编号
     */
    public String contractNo;

    /**
     * creditFor
     */
    public String creditType;
    /**
     * 分期金额
     */
    public String loan;
    /**
     * 申请日期
     */
    public String appDate;
    /**
     * 分期单状态
     */
    public String status;
    //010	待审核贷款申请<br>011	审核前置验证<br>020	查询分期订单进度<br>030	开户<br>040	提单 排期<br>050	假信息<br>060	待签约<br>070	签约中<br>080	挂起<br>090	取消<br>100	完结<br>040A 未生效状态<br>100S 提前结清<br>040S 提前结清
    // 010，011 待审核来源010 用户主动提交的申请单011 用户超过白天生效时间。020，030，040，040A，050, 060 待借款来源020	待推单030	待支用040	待还款040A	未生效040S	待还款，已经提前结清070，080  待签约来源070	机审不通过后用户被捞起和人审驳回用户后重新提交申请080	月付待签约，来源于分期使用卡提交申请获得批复
    public String source;

}
