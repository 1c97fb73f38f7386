/*
 * Carries a long progress value and a done flag, both set by the constructor and publicly
 * writable.
 */
package com.pridatra.mall.model.bean.response;

public class ProgressMessage {

    public  long progress;

    public  boolean done;

    public ProgressMessage(long progress, boolean done) {

        this.progress = progress;

        this.done = done;
    }
}
