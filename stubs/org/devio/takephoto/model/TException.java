// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): a failed operation.
package org.devio.takephoto.model;

public class TException extends Exception {

    public TException(String message) {
        super(message);
    }
}
