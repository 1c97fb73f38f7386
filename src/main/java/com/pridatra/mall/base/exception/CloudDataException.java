/*
 * Checked exception for missing or faulty cloud data, with the usual four constructors forwarding
 * message and cause to Exception.
 */
package com.pridatra.mall.base.exception;

public class CloudDataException extends Exception {
    /**
     * Shared message text for callers to pass to the message constructor.
     */
    public final static String error_missing_data = "系统数据缺失！";

    public CloudDataException() {
    }

    public CloudDataException(String message) {
        super(message);
    }

    public CloudDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public CloudDataException(Throwable cause) {
        super(cause);
    }
}
