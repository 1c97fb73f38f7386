// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): the crop settings.
package org.devio.takephoto.model;

public class CropOptions {

    private final int aspectX;
    private final int aspectY;
    /**
     * Never read in this stub; the library uses it to crop in its own screen, not another app.
     */
    private final boolean withOwnCrop;

    private CropOptions(int aspectX, int aspectY, boolean withOwnCrop) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.withOwnCrop = withOwnCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;
        private boolean withOwnCrop;

        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(aspectX, aspectY, withOwnCrop);
        }
    }
}
