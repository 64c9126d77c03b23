/*
 * Describes one material item, passed around as Serializable; serialization skips the transient ad
 * object, so a deserialized copy never carries an ad.
 */
package com.sytero.module.common.domain;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;

/** 素材：列表卡片与详情共用；ttNativeExpressAd 不为空时这一项是广告 */
public class HomeItemBean implements Serializable {
    public int id;
    public String name;
    public String cover;
    public String url;
    public double sellPrice;
    public transient TTNativeExpressAd ttNativeExpressAd;
}
