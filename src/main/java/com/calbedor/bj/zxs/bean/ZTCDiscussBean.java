/*
 * Pairs a HashMap of named values with an int drawableIndex. Both are set by the constructor and
 * can be replaced by setters. getHashMap returns the stored map object itself, so any change a
 * caller makes to that map shows up in this bean, and toString embeds the map's own text form.
 */
package com.calbedor.bj.zxs.bean;

import java.util.HashMap;

public class ZTCDiscussBean {
    HashMap<String,Object>hashMap;
    public int drawableIndex;

    public ZTCDiscussBean(HashMap<String, Object> hashMap, int drawableIndex) {
        this.hashMap = hashMap;
        this.drawableIndex = drawableIndex;
    }

    public int getDrawableIndex() {
        return drawableIndex;
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }

    public void setDrawableIndex(int drawableIndex) {
        this.drawableIndex = drawableIndex;
    }

    public void setHashMap(HashMap<String, Object> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public String toString() {
        return "ZTCDiscussBean{" +
                "hashMap=" + hashMap +
                ", drawableIndex=" + drawableIndex +
                '}';
    }
}
