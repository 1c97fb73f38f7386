// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): a take result (used as a type only).
package org.devio.takephoto.model;

public class TResult {
}
