/*
 * Holds two XinWenListViewBean lists on top of BasicBean and is Serializable. The fields are
 * declared as List, so the setters accept any List implementation and the getters return that same
 * object.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.io.Serializable;
import java.util.List;

public class VideoNewsBean<T> extends BasicBean<T> implements Serializable {

    /**
     * Package-private, so code in the same package can reach these lists directly and bypass the
     * accessors.
     */
    List<XinWenListViewBean> dataRlvc;
    List<XinWenListViewBean> editorPickList;

    public List<XinWenListViewBean> getDataRlvc() {
        return dataRlvc;
    }

    public List<XinWenListViewBean> getEditorPickList() {
        return editorPickList;
    }

    public void setDataRlvc(List<XinWenListViewBean> dataRlvc) {
        this.dataRlvc = dataRlvc;
    }

    public void setEditorPickList(List<XinWenListViewBean> editorPickList) {
        this.editorPickList = editorPickList;
    }

    @Override
    public String toString() {
        return "VideoNewsBean{" +
                "dataRlvc=" + dataRlvc +
                ", editorPickList=" + editorPickList +
                '}';
    }
}
