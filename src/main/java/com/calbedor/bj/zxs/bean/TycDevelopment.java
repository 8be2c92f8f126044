/*
 * Bundles a company's financing rounds and its outbound investments as two lists of the nested
 * types RongZi and TouZi. The outer class only stores and returns the lists. Each nested type is a
 * set of String fields with accessors and its own toString, which the outer toString reaches
 * through the lists' toString.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * @描述 : 融资&&投资
 */
public class TycDevelopment {

    private List<RongZi> rongziList; //  融资
    private List<TouZi> tzList;//  投资

    public List<RongZi> getRongziList() {
        return rongziList;
    }

    public List<TouZi> getTzList() {
        return tzList;
    }

    public void setRongziList(List<RongZi> rongziList) {
        this.rongziList = rongziList;
    }

    public void setTzList(List<TouZi> tzList) {
        this.tzList = tzList;
    }

    @Override
    public String toString() {
        return "TycDevelopment{" +
                "rongziList=" + rongziList +
                ", tzList=" + tzList +
                '}';
    }


    /**
     * RongZi is a non-static inner class, so creating one with new needs an enclosing
     * TycDevelopment instance, as in outer.new RongZi(). Its fields are package-private and
     * otherwise reached through the accessors.
     */
    public class RongZi {
        String date; // 日期
        String investorName; // 方向
        String money; // 金额
        String round; // 轮次

        public String getDate() {
            return date;
        }

        public String getInvestorName() {
            return investorName;
        }

        public String getMoney() {
            return money;
        }

        public String getRound() {
            return round;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setInvestorName(String investorName) {
            this.investorName = investorName;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRound(String round) {
            this.round = round;
        }

        /**
         * The debug text lists date, money, round and then investorName, which differs from the
         * declaration order. A null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "RongZi{" +
                    "date='" + date + '\'' +
                    ", money='" + money + '\'' +
                    ", round='" + round + '\'' +
                    ", investorName='" + investorName + '\'' +
                    '}';
        }
    }

    /**
     * TouZi is also an inner class tied to an enclosing TycDevelopment instance. Every value,
     * including the date and the money figure, is text that callers must parse themselves.
     */
    public class TouZi {
        String company; // 公司名称
        /**
         * icon and iconOssPath are separate fields and the class does not choose between them, so
         * the reader decides which one to show and must handle either being null.
         */
        String icon; // 图标 base64
        String iconOssPath; // 图标
        String lunci; // 轮次
        String money; // 持股比例
        String product; // 投资产品
        String tzdate; // 投资时间

        public String getCompany() {
            return company;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconOssPath() {
            return iconOssPath;
        }

        public String getLunci() {
            return lunci;
        }

        public String getMoney() {
            return money;
        }

        public String getProduct() {
            return product;
        }

        public String getTzdate() {
            return tzdate;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconOssPath(String iconOssPath) {
            this.iconOssPath = iconOssPath;
        }

        public void setLunci(String lunci) {
            this.lunci = lunci;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setTzdate(String tzdate) {
            this.tzdate = tzdate;
        }

        /**
         * icon is printed in full, so when it holds encoded image data the resulting string can
         * grow very long.
         */
        @Override
        public String toString() {
            return "TouZi{" +
                    "product='" + product + '\'' +
                    ", company='" + company + '\'' +
                    ", icon='" + icon + '\'' +
                    ", lunci='" + lunci + '\'' +
                    ", money='" + money + '\'' +
                    ", tzdate='" + tzdate + '\'' +
                    ", iconOssPath='" + iconOssPath + '\'' +
                    '}';
        }
    }
}
