package com.sytero.library.base.entity;

import java.io.Serializable;

/** 素材分类：type 1 视频，2 图片，3 素材包 */
public class IndexType implements Serializable {
    public int id;
    public String name;
    public int type;
}
