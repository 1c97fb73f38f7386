// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): the compression settings.
package org.devio.takephoto.compress;

public class CompressConfig {

    private final int maxSize;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public static class Builder {
        private int maxSize;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize);
        }
    }
}
