/*
 * Declares no fields and only fixes BaseBean's type argument to String.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class UploadFileResponse extends BaseBean<String> {
}
