/*
 * Single-method callback that receives one result value.
 */
package com.sytero.library.base.interfaces;

public interface DataResponseListener<T> {
    void onResponse(T t);
}
