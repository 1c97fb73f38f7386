/*
 * Unchecked exception for app-level request failures; NetErrorMessages shows its message to the
 * user as is.
 */
package com.pridatra.app.net.retrofit;

public class QkNetError extends RuntimeException {

    public QkNetError() {
    }

    public QkNetError(String message) {
        super(message);
    }

    public QkNetError(String message, Throwable cause) {
        super(message, cause);
    }

    public QkNetError(Throwable cause) {
        super(cause);
    }
}
