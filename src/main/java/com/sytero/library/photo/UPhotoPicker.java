/*
 * Keeps process-wide picker settings in one shared instance with chainable setters.
 * PhotoPickerActivity reads the maximum count to decide when to return.
 */
package com.sytero.library.photo;

/** 相册选择的设置 */
public class UPhotoPicker {
    private static final UPhotoPicker PICKER = new UPhotoPicker();
    private boolean enableImageSelect = true;
    /**
     * Defaults to 1, so the first successful pick ends the picker.
     */
    private int maxPhotoCount = 1;

    public static UPhotoPicker getPhotoPicker() {
        return PICKER;
    }

    public UPhotoPicker setEnableImageSelect(boolean enable) {
        enableImageSelect = enable;
        return this;
    }

    public UPhotoPicker setMaxPhotoCount(int count) {
        maxPhotoCount = count;
        return this;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }
}
