/*
 * Holds one picture entry as four strings (src, alt, paging, titlePic), all null until set.
 * ContentData keeps a list of these in its darapics field. toString quotes each value, so an unset
 * field prints as 'null'.
 */
package com.calbedor.bj.zxs.bean;

public class DataPics {
    private String src;
    private String alt;
    private String paging;
    private String titlePic;

    public String getAlt() {
        return alt;
    }

    public String getPaging() {
        return paging;
    }
    public String getSrc() {
        return src;
    }
    public String getTitlePic() {
        return titlePic;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setPaging(String paging) {
        this.paging = paging;
    }
    public void setSrc(String src) {
        this.src = src;
    }
    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    @Override
    public String toString() {
        return "DataPics{" +
                "src='" + src + '\'' +
                ", alt='" + alt + '\'' +
                ", paging='" + paging + '\'' +
                ", titlePic='" + titlePic + '\'' +
                '}';
    }
}
