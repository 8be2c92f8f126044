/*
 * Declares three Retrofit endpoints. getHomeList2 and getHaoMa return the raw body for the caller
 * to read, while getMoreDataRlvc needs an RxJava2 call adapter and a converter on whichever
 * Retrofit builds it.
 */
package com.calbedor.bj.zxs.retrofit.adapterold;

import com.calbedor.bj.zxs.retrofit.BasicBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IdeaApiServiceReplace {
    @GET("getHomeList")
    Call<ResponseBody> getHomeList2(@Query("user") String userId, @Query("pageIndex") Integer pageIndex, @Query("pageSize") String pageSize);

    @GET("newsContent")
    Observable<BasicBean<Object>> getMoreDataRlvc(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("id") String id, @Query("platform_chinanews") String platform_chinanews, @Query("user") String userId);

    /**
     * Sends deviceId as the only query parameter and returns the body unparsed.
     */
    @GET("GetDeviceTime")
    Call<ResponseBody> getHaoMa(@Query("deviceId") String deviceId);
}
