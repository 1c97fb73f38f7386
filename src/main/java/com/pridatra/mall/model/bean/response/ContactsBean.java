package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * Relation codes are strings such as "0500"; compare them as text to keep the leading zero.
 */
public class ContactsBean extends BaseBean<ContactsBean> {
    public String name;

    // 配偶0500 父亲0501 母亲 0502  同事 0503  子女 0504  同学 0505  其他0506

    public String personType;
    //联系人手机
    public String phone;
    //0500 配偶 0501 父亲 0502 母亲 0503 同事 0504 子女 0505 同学 0506 其他
    public String typeName;
}
