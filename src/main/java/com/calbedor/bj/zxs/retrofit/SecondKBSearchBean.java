/*
 * count is kept as a String and has no setter, so only deserialization fills it.
 */
package com.calbedor.bj.zxs.retrofit;

/**
 * 二级搜索（快报）结果：在通用外层之外带结果总数 count。
 */
public class SecondKBSearchBean<T> extends BasicBean<T> {
    private String count;

    public String getCount() {
        return count;
    }
}
