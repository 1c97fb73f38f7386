/*
 * IllegalStateException subclass that only forwards the four standard constructor forms and adds
 * no state.
 */
package com.pridatra.mall.base;

public class MyException extends IllegalStateException {
    public MyException() {
    }

    public MyException(String s) {
        super(s);
    }

    public MyException(String message, Throwable cause) {
        super(message, cause);
    }

    public MyException(Throwable cause) {
        super(cause);
    }
}
