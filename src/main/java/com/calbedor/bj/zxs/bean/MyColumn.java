/*
 * The constructor sets all six fields at once, and the class declares no getters or setters, so
 * its own methods can neither read nor change them; time is a long, while the ids are ints.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * 用户的栏目（频道）记录。
 */
public class MyColumn implements Serializable {
    private int id;
    private long time;
    private int columnId;
    private int orderId;
    private String name;
    private int selected;

    public MyColumn(int id, long time, int columnId, int orderId, String name, int selected) {
        this.id = id;
        this.time = time;
        this.columnId = columnId;
        this.orderId = orderId;
        this.name = name;
        this.selected = selected;
    }
}
