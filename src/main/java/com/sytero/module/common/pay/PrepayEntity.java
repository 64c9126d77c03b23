/*
 * Carries prepay fields that Gson writes out under these exact field names for PayManager.
 */
package com.sytero.module.common.pay;

/** 微信预支付参数（服务端返回） */
public class PrepayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
