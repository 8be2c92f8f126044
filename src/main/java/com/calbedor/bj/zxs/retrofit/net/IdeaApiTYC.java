/*
 * On the first call, builds an OkHttp client with 20-second connect and read timeouts and an
 * interceptor that adds the Authorization header. It wraps that client in a Retrofit service with
 * the RxJava2 call adapter for the fixed base URL. Every later call returns that same service.
 */
package com.calbedor.bj.zxs.retrofit.net;

import com.calbedor.bj.zxs.app.AppConstant;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 企业数据接口（工商信息、搜索、发展、司法、公告研报）的 Retrofit 入口：每个请求带 Authorization 头（AppConstant.TYCTOKEN）。
 */
public class IdeaApiTYC {
    static final int DEFAULT_TIMEOUT = 20000;
    public static final String TYC_BASE_URL = "http://open.api.tianyancha.com/services/open/";
    private static IdeaApiService service;

    /**
     * Static synchronized, so concurrent first calls build a single client and service.
     */
    public static synchronized IdeaApiService getApiService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // header() replaces any Authorization value already on the request, so
                            // every call carries AppConstant.TYCTOKEN exactly once.
                            Request request = chain.request().newBuilder()
                                    .header("Authorization", AppConstant.TYCTOKEN)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // Uses a default Gson, so JSON null strings stay null here, unlike IdeaApi's
            // converter, which reads them as empty strings. No signing headers or version
            // parameter are added on this client.
            service = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(TYC_BASE_URL)
                    .build()
                    .create(IdeaApiService.class);
        }
        return service;
    }
}
