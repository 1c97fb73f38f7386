package com.pridatra.app.data;

import java.io.Serializable;

/**
 * 每个应答都带的状态：result 为 "success" 时成功；客户端自己生成的错误把 "-801" 这类负数放在 result 里。
 */
public class BaseBeanParent implements Serializable {

    public String result;

    public String code;

    public String message;

    /** The raw answer text, kept for callers that parse it again. */
    public transient String originResultString;

    public boolean isStatusFail() {
        return !"success".equals(result);
    }

    /** The numeric code a client-made error keeps in result, or 0 when result is not a number. */
    public static int getResultCode(String result) {
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
