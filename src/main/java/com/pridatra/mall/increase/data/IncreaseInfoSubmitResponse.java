/*
 * Response bean whose only payload is a list of AuthProtocolsBean entries.
 */
package com.pridatra.mall.increase.data;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthProtocolsBean;

import java.util.List;

public class IncreaseInfoSubmitResponse extends BaseBean<IncreaseInfoSubmitResponse>{
    public List<AuthProtocolsBean> protocols;
}
