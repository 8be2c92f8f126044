/*
 * Holds one splash-screen entry, as strings: a picture reference pic1, a time value and an id. The
 * fields are public as well as exposed through accessors, and toString prints all three.
 */
package com.brivetix.jingwei.entity;

public class SplashImageBean {
    public String pic1;
    public String time;
    public String _id;

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "SplashImageBean{" +
                "pic1='" + pic1 + '\'' +
                ", time='" + time + '\'' +
                ", _id='" + _id + '\'' +
                '}';
    }
}
