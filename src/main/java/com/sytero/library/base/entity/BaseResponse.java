/*
 * Response envelope whose isSuccess checks code against 200.
 */
package com.sytero.library.base.entity;

/** 接口返回：code 为 200 时成功 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
