/*
 * Creates one shared Retrofit ApiService whose OkHttp client runs a signing interceptor on each
 * request sent through it. The interceptor cuts the request URL down to its path, signs that path
 * together with a Unix timestamp in seconds, a six-character random string, the device id and
 * App.secret, and then appends the signature plus token, app and device details as query
 * parameters. getApi creates the ApiClient on its first call and returns the same ApiService
 * afterwards. The Cache-Control strings and the cache interceptor pick between the network and
 * cached responses up to 48 hours old, depending on connectivity.
 */
package com.mitano.mobile.chinamilitary.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.UUID;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class ApiClient {
    public Retrofit retrofit;
    public OkHttpClient client;
    public ApiService api;
    /**
     * Both timeouts are in milliseconds because the constructor passes them with MILLISECONDS, so
     * 10000 means ten seconds each.
     */
    public static final int connectTimeout = 10000;
    public static final int readTimeout = 10000;
    private static ApiClient instance = null;
    /**
     * 设缓存有效期为两天
     */
    private static final long cacheMaxStale = HOURS.toSeconds(48);
    /**
     * 查询缓存的Cache-Control设置，为if-only-cache时只查询缓存而不会请求服务器，max-stale可以配合设置缓存失效时间
     */
    private static final String offlineCacheControl = "only-if-cached, max-stale=" + cacheMaxStale;
    /**
     * 查询网络的Cache-Control设置，头部Cache-Control设为max-age=0 , 不使用缓存而直接请求服务器
     */
    private static final String noCacheControl = "max-age=0";

    private final Interceptor signInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request oldRequest = chain.request();
            HttpUrl url = oldRequest.url();
            String params = url.url().toString();
            // Only the path is signed: App.host followed by "news/list?page=2" becomes
            // "/news/list?page=2", and the query is then cut off to leave "/news/list".
            params = params.replace(App.host, "/");
            if (params.contains("?")) {
                params = params.substring(0, params.indexOf("?"));
            }
            Logger.debug("url:===========" + params);
            // Takes a UUID, strips its dashes and keeps the first six hex characters.
            String rand = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 6);
            Logger.debug("rand:" + rand);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // A device id holding the literal text "null" is reset to empty, so that word is
            // neither signed nor sent.
            if ("null".equals(App.deviceId)) {
                App.deviceId = "";
            }
            // The signature input contains the same timestamp, rand and device id that go out
            // below as the timestamp (joined as timestamp-rand) and device_id parameters, so their
            // order and values must stay in step with this line.
            String sign_string = params + timestamp + rand + App.deviceId + App.secret;
            String key = null;
            String sign = DeviceUtils.md5(sign_string, key);
            Request.Builder signBuilder = oldRequest.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json");
            HttpUrl.Builder builder = url.newBuilder();
            // The token parameter is added only when a stored token exists, whereas reg_id below
            // is added with that stored value unconditionally.
            if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
                builder.addQueryParameter("token", SpUtils.getString("token"));
            }
            builder.addQueryParameter("device_id", App.deviceId);
            builder.addQueryParameter("timestamp", timestamp + "-" + rand);
            builder.addQueryParameter("version", String.valueOf(274));
            builder.addQueryParameter("os", "android");
            builder.addQueryParameter("sign", sign);
            builder.addQueryParameter("channel", App.channel);
            builder.addQueryParameter("reg_id", SpUtils.getString("token"));
            builder.addQueryParameter("app_name", App.appName);
            builder.addQueryParameter("device_type", App.deviceType);
            //手机版本号
            builder.addQueryParameter("os_version", Build.VERSION.RELEASE);
            // 手机型号
            builder.addQueryParameter("brand", Build.BRAND.toString());
            builder.addQueryParameter("IMEI", App.imei);
            builder.addQueryParameter("app_code",App.appCode);
            builder.addQueryParameter("theme_mode","0");
            // 制造商
            builder.addQueryParameter("manufacturer", Build.MANUFACTURER);
            // The original URL is replaced by the one carrying the added parameters, and header()
            // replaces any existing Content-Type or Accept value.
            signBuilder.url(builder.build());
            Request appp = signBuilder.build();
            Logger.debug("===22222=" + params);
            return chain.proceed(appp);
        }
    };



    /**
     * Only the signing interceptor is attached. App.host must already hold a valid base URL ending
     * in "/" before the first getApi call, because Retrofit rejects any other base URL.
     */
    private ApiClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout((long) connectTimeout, MILLISECONDS)
                .readTimeout((long) readTimeout, MILLISECONDS)
                .addInterceptor(signInterceptor)
                .build();

        // Dates are read and written with a numeric zone offset, and serializeNulls writes null
        // fields out as JSON null rather than leaving them out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(App.host)
                .build();

        api = retrofit.create(ApiService.class);
    }

    public static ApiService getApi() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.api;
    }

    /**
     * The BODY level logs the request and response lines, headers and bodies.
     */
    private Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 在okhttp将传输层序列化层解析好后，返回数据之前，进行缓存控制
     */
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cacheControl = request.cacheControl().toString();

            // 没有网络时，根据请求的 Cache-Control 替换缓存策略
            Request build = request;
            // Offline, a request with no Cache-Control is forced to the network and a request that
            // has one is forced to use the cache.
            if (!NetworkUtils.isConnected(App.getAppContext())) {
                build = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(build);
            if (NetworkUtils.isConnected(App.getAppContext())) {
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + offlineCacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    @NonNull
    public static String getCacheControl() {
        return NetworkUtils.isConnected(App.getAppContext()) ? noCacheControl : offlineCacheControl;
    }
}
