/*
 * One voucher record with ids, channel, amount, url and a numeric creation time; responses carry
 * an ArrayList of them.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

public class CertificateResponse extends BaseBean<ArrayList<CertificateResponse>>{
    public long id;
    public String channel;
    public long voucherAmount;
    public long personId;
    public String voucherUrl;
    public long createTime;

}
