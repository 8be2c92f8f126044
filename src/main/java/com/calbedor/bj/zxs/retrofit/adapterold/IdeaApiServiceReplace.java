package com.calbedor.bj.zxs.retrofit.adapterold;

import com.calbedor.bj.zxs.retrofit.BasicBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IdeaApiServiceReplace {
    @GET("getHomeList")
    Call<ResponseBody> getHomeList2(@Query("user") String str, @Query("pageIndex") Integer i, @Query("pageSize") String str2);

    @GET("newsContent")
    Observable<BasicBean<Object>> getMoreDataRlvc(@Query("pageIndex") String str, @Query("pageSize") String str2, @Query("id") String str3, @Query("platform_chinanews") String str4, @Query("user") String str5);

    @GET("GetDeviceTime")
    Call<ResponseBody> getHaoMa(@Query("deviceId") String str);
}
