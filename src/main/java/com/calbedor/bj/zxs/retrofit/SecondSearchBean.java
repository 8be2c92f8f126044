/*
 * count is kept as a String and has no setter, so only deserialization fills it.
 */
package com.calbedor.bj.zxs.retrofit;

/**
 * 二级搜索（新闻）结果：在通用外层之外带结果总数 count。
 */
public class SecondSearchBean<T> extends BasicBean<T> {
    private String count;

    public String getCount() {
        return count;
    }
}
