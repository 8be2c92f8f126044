/*
 * Wraps a list of document entries, each holding a title, a date and a url string read through
 * getters only.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业数据接口：公告研报列表。
 */
public class TycGgybBean implements Serializable {
    /**
     * items has no initializer, so it is null if the data never fills it.
     */
    private ArrayList<PdfBean> items;

    public ArrayList<PdfBean> getItems() {
        return items;
    }

    public static class PdfBean implements Serializable {
        private String title;
        /**
         * date is a string, so sorting on it compares text.
         */
        private String date;
        private String url;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
