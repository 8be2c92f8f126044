/*
 * Holds company search results: a total count and a list of matches whose fields are all strings.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业数据接口：企业搜索结果。
 */
public class TycSearchBean implements Serializable {
    /**
     * total is stored apart from items and not computed from them, so it can differ from
     * items.size(). It is 0 when never set.
     */
    private int total;
    /**
     * Returned live by getItems and null when never set.
     */
    private ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public static class Items implements Serializable {
        private String name;
        private String regStatus;
        private String legalPersonName;
        private String regCapital;
        private String estiblishTime;
        private String id;

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getId() {
            return id;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getName() {
            return name;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegStatus() {
            return regStatus;
        }
    }
}
