/*
 * Builds one shared OkHttp client and one Retrofit service for the news API, signing outgoing
 * requests on the way. The client is created in a static initializer at class load, so Utils must
 * already hold a context. The lazily created singleton wraps that client in Retrofit with a Gson
 * converter and an RxJava 2 call adapter, and getApiService hands out its service. For GET
 * requests and form-encoded POSTs, an interceptor appends the app version and computes a
 * RequestSort signature over the parameters plus app key, app secret and a millisecond timestamp.
 * It then sends the timestamp, appKey and signature as headers. Gson reads JSON null strings as
 * empty strings.
 */
package com.calbedor.bj.zxs.retrofit.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.retrofit.utils.Utils;
import com.calbedor.bj.zxs.utils.AppUtils;
import com.calbedor.bj.zxs.utils.RequestSort;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdeaApi {
    private Retrofit retrofit;
    /**
     * Used for both the read and connect timeouts, in milliseconds, so 20000 means 20 seconds.
     */
    static final int DEFAULT_TIMEOUT = 20000;
    static HttpLoggingInterceptor httpLoggingInterceptor;
    private IdeaApiService service;
    public static final String ZXS_BASENEWS_URL = "https://api.newsportal.example/api/";//基础新闻
    private static IdeaApi ideaApi;
    /**
     * Set by initOkHttpClient and read by the IdeaApi constructor, which relies on the static
     * block having already run.
     */
    public static OkHttpClient okHttpClient;

    static {
        // Runs once at class load, before getInstance can build Retrofit around okHttpClient.
        initOkHttpClient();
    }

    private static OkHttpClient initOkHttpClient() {

        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // getCacheDir is called on Utils.getContext(), so a null context here makes class
        // initialization fail with an exception.
        File cacheFile = new File(Utils.getContext().getCacheDir(), "cache");
        //100M缓存
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    // Adds the version parameter and the signing headers to GET requests and form
                    // POSTs. Despite its name, it does no caching itself.
                    class CacheInterceptor implements Interceptor {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            if ("GET".equals(request.method())) {
                                HashMap<String, String> requestHashMap = new HashMap<>();
                                Request.Builder builder = request.newBuilder();
                                HttpUrl.Builder httpBuilder = request.url().newBuilder();
                                // The version is added to the URL first, so the loop below copies
                                // it into the map and it is covered by the signature.
                                httpBuilder.addEncodedQueryParameter("version", AppUtils
                                        .getVersionName(Utils.getContext()));
                                HttpUrl httpUrl = httpBuilder.build();
                                // Only the first value of a repeated query name ends up in the
                                // map, because queryParameter returns the first match and the map
                                // holds one value per name.
                                for (String name : httpUrl.queryParameterNames()) {
                                    requestHashMap.put(name, httpUrl.queryParameter(name));
                                }
                                // The same timestamp string goes into both the signed map and the
                                // header, so the server sees the value that was signed.
                                final String timestamp = String.valueOf(System.currentTimeMillis());
                                requestHashMap.put("appKey", AppConstant.APPKEY);
                                requestHashMap.put("appSecret", AppConstant.APPSECRET);
                                requestHashMap.put("timestamp", timestamp);
                                String sign = RequestSort.getAPIRequestSign(requestHashMap);

                                request = builder.removeHeader("Pragma")
                                        .url(httpUrl)
                                        .header("timestamp", timestamp)
                                        .header("appKey", AppConstant.APPKEY)
                                        .header("accessToken", sign)
                                        .build();
                                Response origResponse = chain.proceed(request);
                                return origResponse;
                            } else if ("POST".equals(request.method())) {
                                FormBody.Builder formBuilder = new FormBody.Builder();
                                HashMap<String, String> requestHashMap = new HashMap<>();
                                // Only FormBody bodies are signed. The body is rebuilt through
                                // FormBody.Builder because a FormBody cannot be changed in place.
                                if (request.body() instanceof FormBody) {
                                    FormBody formBody = (FormBody) request.body();
                                    for (int i = 0; i < formBody.size(); i++) {
                                        // Names and values are copied in their encoded form, both
                                        // into the signed map and into the new body, so the
                                        // signature is computed over encoded parameters.
                                        requestHashMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                                    }
                                    formBuilder.addEncoded("version", AppUtils.getVersionName(Utils.getContext()));
                                    formBody = formBuilder.build();
                                    final String timestamp = String.valueOf(System.currentTimeMillis());
                                    requestHashMap.put("appKey", AppConstant.APPKEY);
                                    requestHashMap.put("appSecret", AppConstant.APPSECRET);
                                    requestHashMap.put("timestamp", timestamp);
                                    // version is put into the map directly, because the map was
                                    // filled from the old body, which did not contain it.
                                    requestHashMap.put("version", AppUtils.getVersionName(Utils.getContext()));
                                    request = request.newBuilder()
                                            .post(formBody).build();
                                    String sign = RequestSort.getAPIRequestSign(requestHashMap);
                                    request = request.newBuilder()
                                            .removeHeader("Pragma")
                                            .header("timestamp", timestamp)
                                            .header("appKey", AppConstant.APPKEY)
                                            .header("accessToken", sign)
                                            .build();
                                    Response origResponse = chain.proceed(request);
                                    return origResponse;
                                }
                            }
                            // other methods and non-form bodies pass through unsigned
                            return chain.proceed(request);

                        }
                    }
                    // Application interceptors run in the order they are added, so the logging
                    // interceptor sees each request before CacheInterceptor signs it.
                    okHttpClient = new OkHttpClient.Builder().readTimeout(DEFAULT_TIMEOUT,
                            TimeUnit.MILLISECONDS).connectTimeout(DEFAULT_TIMEOUT,
                            TimeUnit.MILLISECONDS).addInterceptor(httpLoggingInterceptor).
                            addInterceptor(new CacheInterceptor())
                            .build();
                }
            }

        }
        return okHttpClient;

    }

    /**
     * Private, so instances come only from getInstance. The Gson instance registers the
     * null-string adapter, uses the yyyy-MM-dd HH:mm:ss date pattern and writes null fields
     * instead of omitting them.
     */
    private IdeaApi() {
        Gson gson = new GsonBuilder()

                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ZXS_BASENEWS_URL)
                .build();


        service = retrofit.create(IdeaApiService.class);
    }

    /**
     * Creates the single IdeaApi on the first call while holding the class lock. Later calls
     * return that same instance.
     */
    public static IdeaApi getInstance() {
        synchronized (IdeaApi.class) {
            if (ideaApi == null) {
                synchronized (IdeaApi.class) {
                    if (ideaApi == null) {
                        ideaApi = new IdeaApi();
                    }
                }
            }
        }
        return ideaApi;
    }

    /**
     * Each call goes through getInstance, so the first caller pays the cost of building Retrofit
     * and the service proxy.
     */
    public static IdeaApiService getApiService() {
        return getInstance().service;
    }

    /**
     * Returns the null-tolerant adapter only for String. Returning null for any other type lets
     * Gson fall back to its usual adapters.
     */
    public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    public class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // A JSON null becomes an empty string, so String fields in parsed beans are not null
            // when the server sends null. A number token is returned as its text by nextString.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Writing does not mirror reading: a null String is written as JSON null, not as an
            // empty string.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
