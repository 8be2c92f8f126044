package com.calbedor.bj.zxs.retrofit.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jakewharton.retrofit2.adapter.rxjava2.f;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.retrofit.utils.Utils;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.SignUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.b0;
import okhttp3.c_2;
import okhttp3.d0;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.s;
import okhttp3.v;
import okhttp3.w;
import okhttp3.z;

import retrofit2.m;

public class IdeaApiFeedback {
    private static IdeaApiFeedback ideaApi;
    public static final String ZXS_BASENEWS_URL = "http://feedback.example/ci/index.php/feedback/createbyapp/";
    static final int DEFAULT_TIMEOUT = 20000;
    private static z okHttpClient;
    static HttpLoggingInterceptor httpLoggingInterceptor;
    private m retrofit;
    private IdeaApiService service;

    static {
        initOkHttpClient();
    }

    private IdeaApiFeedback() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        this.retrofit = new m.b_2().h(okHttpClient).b(retrofit2.p.a.a_2.e(gson)).a(f.d()).c(ZXS_BASENEWS_URL).e();
        this.service = this.retrofit.g(IdeaApiService.class);
    }

    public static IdeaApiService getApiService() {
        return getInstance().service;
    }

    public static synchronized IdeaApiFeedback getInstance() {
        if (ideaApi == null) {
            synchronized (IdeaApiFeedback.class) {
                if (ideaApi == null) {
                    ideaApi = new IdeaApiFeedback();
                }
            }
        }
        return ideaApi;
    }

    private static z initOkHttpClient() {
        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.a_2() {
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);
        File sdcache = new File(Utils.getContext().getCacheDir(), "cache");
        new c_2(sdcache, 104857600);
        if (okHttpClient == null) {
            synchronized (z.class) {
                if (okHttpClient == null) {
                    okHttpClient = new z.b_2().y((long) DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).g((long) DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).a(httpLoggingInterceptor).a(new w() {
                        // Adds the version parameter and signs the request with app key, secret and timestamp
                        public d0 intercept(w.a_2 chain) throws IOException {
                            b0 request = chain.S();
                            Map<String, String> signMap;
                            if ("GET".equals(request.g())) {
                                signMap = new HashMap();
                                b0.a_2 builder = request.h();
                                v.b_2 b_2Var = request.j().s();
                                b_2Var.c("version", AppUtils.getAppVersion(Utils.getContext()));
                                v url = b_2Var.h();
                                for (String paramKey : url.I()) {
                                    signMap.put(paramKey, url.G(paramKey));
                                }
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                signMap.put("appKey", AppConstant.APPKEY);
                                signMap.put("appSecret", AppConstant.APPSECRET);
                                signMap.put("timestamp", timestamp);
                                String sign = SignUtils.buildSignature(signMap);
                                builder.n("Pragma").r(url).h("timestamp", timestamp).h("appKey", AppConstant.APPKEY).h("accessToken", sign).b();
                                return chain.e(builder.b());
                            } else if (!"POST".equals(request.g())) {
                                return null;
                            } else {
                                s pBody;
                                String sign2;
                                s.a_2 paramsBuilder = new s.a_2();
                                Map<String, String> map = new HashMap();
                                if (request.a() instanceof s) {
                                    pBody = (s) request.a();
                                    for (int i = 0; i < pBody.l(); i++) {
                                        map.put(pBody.i(i), pBody.j(i));
                                        paramsBuilder.b(pBody.i(i), pBody.j(i));
                                    }
                                    paramsBuilder.b("version", AppUtils.getAppVersion(Utils.getContext()));
                                    s addVersFormBody = paramsBuilder.c();
                                    sign2 = String.valueOf(System.currentTimeMillis());
                                    map.put("appKey", AppConstant.APPKEY);
                                    map.put("appSecret", AppConstant.APPSECRET);
                                    map.put("timestamp", sign2);
                                    map.put("version", AppUtils.getAppVersion(Utils.getContext()));
                                    b0.a_2 postBuilder = request.h();
                                    postBuilder.l(addVersFormBody);
                                    return chain.e(postBuilder.n("Pragma").h("timestamp", sign2).h("appKey", AppConstant.APPKEY).h("accessToken", SignUtils.buildSignature(map)).b());
                                } else {
                                    return null;
                                }
                            }
                        }
                    }).d();
                }
            }
        }
        return okHttpClient;
    }

    public class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }
    }

    public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            if (rawType == String.class) {
                return (TypeAdapter<T>) new StringNullAdapter();
            }
            return null;
        }
    }
}
