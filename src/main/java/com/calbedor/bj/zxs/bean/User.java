/*
 * Mutable holder for one user's id, nickname, phone number, password and head image, all kept as
 * strings. Its plain setters check nothing. Unlike most beans beside it, it does not implement
 * Serializable.
 */
package com.calbedor.bj.zxs.bean;

/**
 * One row of the users table of UserDB.
 */
public class User {

    /**
     * id is a String, not a number, so lookups compare it as text.
     */
    private String id;
    private String nickname;
    private String phonenum;
    private String password;
    private String headimage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
