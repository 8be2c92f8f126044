/*
 * Holds Android update data as strings: download URL, description, minimum version and newest
 * version. The versions stay text here, and nothing in this class parses or compares them.
 */
package com.brivetix.jingwei.entity;

public class VersionBean {
    public String android_url;
    public String android_description;
    public String android_minVersion;
    public String android_newVersion;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    /**
     * The pair is named getDescription/setDescription but reads and writes android_description, so
     * accessor-based mapping sees a property called description while the public field keeps the
     * android_ name.
     */
    public String getDescription() {
        return android_description;
    }

    public void setDescription(String description) {
        this.android_description = description;
    }

    public String getAndroid_minVersion() {
        return android_minVersion;
    }

    public void setAndroid_minVersion(String android_minVersion) {
        this.android_minVersion = android_minVersion;
    }

    public String getAndroid_newVersion() {
        return android_newVersion;
    }

    public void setAndroid_newVersion(String android_newVersion) {
        this.android_newVersion = android_newVersion;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "android_url='" + android_url + '\'' +
                ", android_description='" + android_description + '\'' +
                ", android_minVersion='" + android_minVersion + '\'' +
                ", android_newVersion='" + android_newVersion + '\'' +
                '}';
    }
}
