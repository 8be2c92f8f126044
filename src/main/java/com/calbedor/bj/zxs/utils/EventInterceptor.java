package com.calbedor.bj.zxs.utils;

//处理  listview adapter 的点击冲突
public interface EventInterceptor {
    boolean event();
}
