/*
 * Generic checked exception whose constructors only forward message and cause to Exception, so
 * callers must catch or declare it.
 */
package com.pridatra.mall.base.exception;

/**
 * 通用异常类
 */
public class CommonException extends Exception {
    public CommonException() {
    }

    public CommonException(String message) {
        super(message);
    }

    public CommonException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommonException(Throwable cause) {
        super(cause);
    }
}
