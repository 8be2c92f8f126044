package com.calbedor.bj.zxs.retrofit.adapterold;

import com.calbedor.bj.zxs.retrofit.BasicBean;

import io.reactivex.w;

import okhttp3.e0;

import retrofit2.b_2;
import retrofit2.q.f;
import retrofit2.q.t;

public interface IdeaApiServiceReplace {
    @f("getHomeList")
    b_2 <e0> getHomeList2(@t("user") String str, @t("pageIndex") Integer i, @t("pageSize") String str2);

    @f("newsContent")
    w<BasicBean<Object>> getMoreDataRlvc(@t("pageIndex") String str, @t("pageSize") String str2, @t("id") String str3, @t("platform_chinanews") String str4, @t("user") String str5);

    @f("GetDeviceTime")
    b_2 <e0> getHaoMa(@t("deviceId") String str);
}
