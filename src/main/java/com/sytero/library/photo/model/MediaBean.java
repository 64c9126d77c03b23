/*
 * A Serializable record of a picked file's local path and an integer type, passed between
 * activities inside an Intent.
 */
package com.sytero.library.photo.model;

import java.io.Serializable;

/** 选中的媒体：本地路径与类型（TYPE_IMAGE 为图片） */
public class MediaBean implements Serializable {
    /**
     * PhotoPickerActivity sets this type on every entry it returns.
     */
    public static final int TYPE_IMAGE = 100666;
    private final String path;
    private final int type;

    public MediaBean(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
