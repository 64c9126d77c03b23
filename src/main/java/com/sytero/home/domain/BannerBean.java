/*
 * Banner entry with an id and a cover string, listed by HomeData.
 */
package com.sytero.home.domain;

public class BannerBean {
    public int id;
    public String cover;
}
