/*
 * Holds the membership offer read by getVipData: a countdown and the products listed on the page.
 */
package com.sytero.mine.domain;

import java.util.List;

/** 会员商品：countdown 为优惠倒计时（秒） */
public class VipData {
    public long countdown;
    public List<ProductsBean> products;

    public static class ProductsBean {
        public int id;
        /**
         * VipViewModel treats type 1 as the forever plan.
         */
        public int type;
        public String name;
        public double price;
        public double fixPrice;
    }
}
