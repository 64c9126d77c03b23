/*
 * Carries the home banner list as BannerBean entries and nothing else.
 */
package com.sytero.home.domain;

import java.util.List;

/** 首页数据：轮播图 */
public class HomeData {
    public List<BannerBean> banners;
}
