/*
 * Holds a user's display state: nickname, avatar URL, login and logout flags, an int state, and a
 * separate pair of first-login name and avatar. It has no logic, and every field is private and
 * set only through its setter.
 */
package com.brivetix.jingwei.entity;

public class NickNameBean {
    private int state;
    private String nickName;//用户昵称
    private String headImgUrl;//用户头像
    private boolean islogin;//是否登录
    private boolean islogout;//是否登出
    private String fristHeadImgUrl;
    private String fristloginName;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * islogin() and islogout() read the flags without a get or is prefix, so tools that pair
     * accessors by that pattern will not match them to setIslogin and setIslogout.
     */
    public boolean islogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public boolean islogout() {
        return islogout;
    }

    public void setIslogout(boolean islogout) {
        this.islogout = islogout;
    }

    public String getFristHeadImgUrl() {
        return fristHeadImgUrl;
    }

    public void setFristHeadImgUrl(String fristHeadImgUrl) {
        this.fristHeadImgUrl = fristHeadImgUrl;
    }

    public String getFristloginName() {
        return fristloginName;
    }

    public void setFristloginName(String fristloginName) {
        this.fristloginName = fristloginName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
