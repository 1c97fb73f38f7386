package com.pridatra.mall.widget.imageselect;

/**
 * One picked image: the file path it was read from.
 */
public class ImageItem {

    public String imagePath;
}
