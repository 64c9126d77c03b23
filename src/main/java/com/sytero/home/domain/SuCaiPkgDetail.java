/*
 * Serializable, so it can travel in route extras. Its nested RecommendSuCai items fill the
 * recommendation list on the package detail screen.
 */
package com.sytero.home.domain;

import java.io.Serializable;
import java.util.List;

/** 素材包详情与推荐素材包 */
public class SuCaiPkgDetail implements Serializable {
    public int id;
    public String name;
    public String cover;
    public double price;
    public List<RecommendSuCai> recommend;

    public static class RecommendSuCai implements Serializable {
        public int id;
        public String name;
        public String cover;
    }
}
