/*
 * Builds one shared OkHttp client and one lazily created Retrofit instance, and hands out an
 * IdeaApiService bound to them. The client is built while the class loads, so it exists before the
 * private constructor (reached only through getInstance) adds a Gson converter, an RxJava2 call
 * adapter and the base URL. Each GET and each form-encoded POST through the client gains a version
 * parameter and timestamp, appKey and accessToken headers. accessToken is the signature SignUtils
 * computes over the parameters plus app key, app secret and timestamp. The nested adapter factory
 * makes Gson read JSON null strings as empty strings.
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
import com.calbedor.bj.zxs.utils.SignUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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

public class IdeaApiFeedback {
    /**
     * Singleton holder: written once by getInstance and read through getApiService.
     */
    private static IdeaApiFeedback ideaApi;
    /**
     * Base URL against which every relative path in IdeaApiService resolves when the service comes
     * from this class.
     */
    public static final String ZXS_BASENEWS_URL = "http://feedback.example/ci/index.php/feedback/createbyapp/";
    /**
     * Milliseconds, used for both the read and the connect timeout, so each is 20 seconds.
     */
    static final int DEFAULT_TIMEOUT = 20000;
    /**
     * Shared by every instance and set by the static initializer before any constructor reads it.
     */
    private static OkHttpClient okHttpClient;
    static HttpLoggingInterceptor httpLoggingInterceptor;
    private Retrofit retrofit;
    private IdeaApiService service;

    static {
        // Runs on first class load, so Utils.getContext() must already return a context by then.
        // The returned client is ignored because the method sets the field itself.
        initOkHttpClient();
    }

    private IdeaApiFeedback() {
        // JSON null strings become empty strings through the nested factory. Null fields are still
        // written out on serialization, and dates use the given pattern.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        // The RxJava2 adapter lets service methods return Observable. Methods returning
        // Call<ResponseBody> use Retrofit's built-in handling for the raw body instead of Gson.
        this.retrofit = new Retrofit.Builder().client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(ZXS_BASENEWS_URL).build();
        // The proxy is generated once per instance, so repeated getApiService calls reuse the same
        // object.
        this.service = this.retrofit.create(IdeaApiService.class);
    }

    public static IdeaApiService getApiService() {
        return getInstance().service;
    }

    /**
     * The synchronized method already serializes callers, so the inner check runs under two locks
     * and the instance is built at most once.
     */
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

    /**
     * Returns the shared client and builds it only while the field is null. The re-check inside
     * the lock on OkHttpClient.class stops concurrent first calls from building two clients.
     */
    private static OkHttpClient initOkHttpClient() {
        httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        File sdcache = new File(Utils.getContext().getCacheDir(), "cache");
        new Cache(sdcache, 104857600);
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    // Interceptors run in the order added, so the logging interceptor sees each
                    // request before the signing interceptor rewrites it.
                    okHttpClient = new OkHttpClient.Builder().readTimeout((long) DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).connectTimeout((long) DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).addInterceptor(httpLoggingInterceptor).addInterceptor(new Interceptor() {
                        // Adds the version parameter and signs the request with app key, secret and timestamp
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request request = chain.request();
                            Map<String, String> signMap;
                            if ("GET".equals(request.method())) {
                                signMap = new HashMap();
                                Request.Builder builder = request.newBuilder();
                                HttpUrl.Builder b_2Var = request.url().newBuilder();
                                // version is added before the map is filled, so it is both sent in
                                // the URL and signed.
                                b_2Var.addEncodedQueryParameter("version", AppUtils.getAppVersion(Utils.getContext()));
                                HttpUrl url = b_2Var.build();
                                // Each query name is signed once, with its first value. For
                                // example, user=5&pageIndex=1 gives user, pageIndex and version
                                // entries before the app fields are added.
                                for (String paramKey : url.queryParameterNames()) {
                                    signMap.put(paramKey, url.queryParameter(paramKey));
                                }
                                // Read once, so the signed timestamp and the header timestamp are
                                // the same string.
                                String timestamp = String.valueOf(System.currentTimeMillis());
                                signMap.put("appKey", AppConstant.APPKEY);
                                signMap.put("appSecret", AppConstant.APPSECRET);
                                signMap.put("timestamp", timestamp);
                                String sign = SignUtils.buildSignature(signMap);
                                // appSecret goes only into the signature map, never into the URL
                                // or headers. The result of this build call is discarded; the
                                // builder itself carries the changes into the next line.
                                builder.removeHeader("Pragma").url(url).header("timestamp", timestamp).header("appKey", AppConstant.APPKEY).header("accessToken", sign).build();
                                return chain.proceed(builder.build());
                            } else if (!"POST".equals(request.method())) {
                                return null;
                            } else {
                                FormBody pBody;
                                String sign2;
                                FormBody.Builder paramsBuilder = new FormBody.Builder();
                                Map<String, String> map = new HashMap();
                                // Only form bodies are rebuilt. The original fields are copied in
                                // order as encoded names and values, and version is appended last.
                                if (request.body() instanceof FormBody) {
                                    pBody = (FormBody) request.body();
                                    for (int i = 0; i < pBody.size(); i++) {
                                        // The map keeps encoded forms, and a repeated field name
                                        // keeps its last value, while the rebuilt body keeps every
                                        // copy.
                                        map.put(pBody.encodedName(i), pBody.encodedValue(i));
                                        paramsBuilder.addEncoded(pBody.encodedName(i), pBody.encodedValue(i));
                                    }
                                    paramsBuilder.addEncoded("version", AppUtils.getAppVersion(Utils.getContext()));
                                    FormBody addVersFormBody = paramsBuilder.build();
                                    sign2 = String.valueOf(System.currentTimeMillis());
                                    map.put("appKey", AppConstant.APPKEY);
                                    map.put("appSecret", AppConstant.APPSECRET);
                                    map.put("timestamp", sign2);
                                    // version goes into the map separately because the map was
                                    // filled from the original body, not from addVersFormBody.
                                    map.put("version", AppUtils.getAppVersion(Utils.getContext()));
                                    Request.Builder postBuilder = request.newBuilder();
                                    postBuilder.post(addVersFormBody);
                                    return chain.proceed(postBuilder.removeHeader("Pragma").header("timestamp", sign2).header("appKey", AppConstant.APPKEY).header("accessToken", SignUtils.buildSignature(map)).build());
                                } else {
                                    return null;
                                }
                            }
                        }
                    }).build();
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
            // A JSON null is consumed and replaced by "", so {"title":null} reads title as an
            // empty string.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text. Objects, arrays and
            // booleans make it throw.
            return reader.nextString();
        }
    }

    public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Only the exact String type matches. Returning null for any other type leaves it to
            // Gson's other adapters.
            if (rawType == String.class) {
                return (TypeAdapter<T>) new StringNullAdapter();
            }
            return null;
        }
    }
}
