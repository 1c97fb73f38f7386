package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc : 个人中心 人脸识别（人脸识别指令）
 */
public class PersonalFaceRecognitionResponse extends BaseBean<PersonalFaceRecognitionResponse> {

    /**
     * tips : Strings
     * type : 0
     */

    public String tips;
    /**
     * This is a boxed Long, so it is null when absent, and unboxing it then throws.
     */
    public Long type;

}
