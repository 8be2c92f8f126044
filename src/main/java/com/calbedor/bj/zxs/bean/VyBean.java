/*
 * Carries a BasicBean response with three sections, each a list of Zhuanlan items with its own
 * count string, plus a VTalkNewsBean of tags. Each section is a non-static inner class of VyBean,
 * so building one directly needs an enclosing VyBean instance. The outer class only stores and
 * returns the sections, and toString prints each one through its own toString.
 */
package com.calbedor.bj.zxs.bean;

import com.calbedor.bj.zxs.retrofit.BasicBean;

import java.util.List;

public class VyBean extends BasicBean {

    /**
     * Each field shares its simple name with its nested type, which Java allows. The accessors
     * below write the type as VyBean.jx and so on to name the class explicitly.
     */
    public jx jx;//精选
    public jwyjy jwyjy;//聚娃语聚焦
    public jwtj jwtj;//聚娃推荐
    public VTalkNewsBean type;//聚焦的标签

    public VyBean.jwtj getJwtj() {
        return jwtj;
    }

    public VyBean.jwyjy getJwyjy() {
        return jwyjy;
    }

    public VyBean.jx getJx() {
        return jx;
    }

    public VTalkNewsBean getType() {
        return type;
    }

    public void setJwtj(VyBean.jwtj jwtj) {
        this.jwtj = jwtj;
    }

    public void setJwyjy(VyBean.jwyjy jwyjy) {
        this.jwyjy = jwyjy;
    }

    public void setJx(VyBean.jx jx) {
        this.jx = jx;
    }

    public void setType(VTalkNewsBean type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VyBean{" +
                "jx=" + jx +
                ", jwtj=" + jwtj +
                ", jwyjy=" + jwyjy +
                ", type=" + type +
                '}';
    }

    /**
     * 聚娃语聚焦
     */
    public class jwyjy {
        List<Zhuanlan> jwyjyList; //列表内容
        /**
         * The count arrives as text and is kept apart from the list, so nothing here makes it
         * match the list's size.
         */
        String jwyjyCount; //聚娃语聚焦数量

        public String getJwyjyCount() {
            return jwyjyCount;
        }

        public List<Zhuanlan> getJwyjyList() {
            return jwyjyList;
        }

        public void setJwyjyCount(String jwyjyCount) {
            this.jwyjyCount = jwyjyCount;
        }

        public void setJwyjyList(List<Zhuanlan> jwyjyList) {
            this.jwyjyList = jwyjyList;
        }

        /**
         * The debug label is a capitalised name rather than the class name. The count is quoted,
         * while the list uses its own toString.
         */
        @Override
        public String toString() {
            return "Jwyjy{" +
                    "jwyjyList=" + jwyjyList +
                    ", jwyjyCount='" + jwyjyCount + '\'' +
                    '}';
        }
    }

    /**
     * 聚娃精选
     */
    public class jx {
        List<Zhuanlan> jxList; //列表内容
        String jxCount; //精选数量

        public String getJxCount() {
            return jxCount;
        }

        public List<Zhuanlan> getJxList() {
            return jxList;
        }

        public void setJxCount(String jxCount) {
            this.jxCount = jxCount;
        }

        public void setJxList(List<Zhuanlan> jxList) {
            this.jxList = jxList;
        }

        @Override
        public String toString() {
            return "Jx{" +
                    "jxList=" + jxList +
                    ", jxCount='" + jxCount + '\'' +
                    '}';
        }
    }

    /**
     * 聚娃推荐
     */
    public class jwtj {
        List<Zhuanlan> jwtjList; //列表内容
        String jwtjCount; //聚娃推荐数量

        public String getJwtjCount() {
            return jwtjCount;
        }

        public List<Zhuanlan> getJwtjList() {
            return jwtjList;
        }

        public void setJwtjCount(String jwtjCount) {
            this.jwtjCount = jwtjCount;
        }

        public void setJwtjList(List<Zhuanlan> jwtjList) {
            this.jwtjList = jwtjList;
        }

        @Override
        public String toString() {
            return "Jxtj{" +
                    "jwtjList=" + jwtjList +
                    ", jwtjCount='" + jwtjCount + '\'' +
                    '}';
        }
    }

}
