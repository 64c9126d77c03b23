package com.sytero.library.base.entity;

import java.io.Serializable;

/** 审核信息 */
public class CheckDetailBean implements Serializable {
}
