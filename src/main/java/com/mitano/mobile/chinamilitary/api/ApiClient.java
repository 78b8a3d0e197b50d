package com.mitano.mobile.chinamilitary.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.af;

import c.ac;
import c.ae;
import c.v;
import c.w;
import c.z;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.tracking.DeviceInfo;
import com.mitano.mobile.chinamilitary.utils.LogUtils;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.utils.PreferenceUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.a.a.h;
import e.s;

import java.io.IOException;
import java.util.UUID;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class ApiClient {
    public s retrofit;
    public z client;
    public ApiService api;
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

    private final w signInterceptor = new w() {
        @Override
        public ae intercept(w.a_2 chain) throws IOException {
            ac oldRequest = chain.a();
            v url = oldRequest.a();
            String params = url.b().toString();
            params = params.replace(App.baseUrl, "/");
            if (params.contains("?")) {
                params = params.substring(0, params.indexOf("?"));
            }
            LogUtils.debug("url:===========" + params);
            String rand = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 6);
            LogUtils.debug("rand:" + rand);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String sign_string = params + timestamp + rand + App.deviceId + App.appKey;
            String key = null;
            String sign = DeviceUtils.sign(sign_string, key);
            ac.a_2 signBuilder = oldRequest.f()
                    .b("Content-Type", "application/json")
                    .b("Accept", "application/json");
            v.a_2 builder = url.v();
            if (!StringUtils.isEmpty(PreferenceUtils.getString("token"))) {
                builder.a("token", PreferenceUtils.getString("token"));
            }
            if ("null".equals(App.deviceId)) {
                App.deviceId = "";
            }
            builder.a("device_id", App.deviceId);
            builder.a("timestamp", timestamp + "-" + rand);
            builder.a("version", String.valueOf(274));
            builder.a("os", "android");
            builder.a("sign", sign);
            builder.a("channel", App.channel);
            builder.a("reg_id", PreferenceUtils.getString("token"));
            builder.a("app_name", App.appName);
            builder.a("device_type", App.deviceType);
            //手机版本号
            builder.a("os_version", Build.VERSION.RELEASE);
            // 手机型号
            builder.a("brand", DeviceInfo.getBrand().toString());
            builder.a("IMEI", App.imei);
            builder.a("app_code",App.appCode);
            builder.a("theme_mode","0");
            // 制造商
            builder.a("manufacturer", Build.MANUFACTURER);
            signBuilder.a(builder.c());
            ac appp = signBuilder.d();
            LogUtils.debug("===22222=" + params);
            return chain.a(appp);
        }
    };



    private ApiClient() {
        client = new z.a_2()
                .c((long) connectTimeout, MILLISECONDS)
                .b((long) readTimeout, MILLISECONDS)
                .a(signInterceptor)
                .c();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        retrofit = new s.a_2()
                .a(client)
                .a(e.b.a.a_2.a(gson))
                .a(h.a())
                .a(App.baseUrl)
                .c();

        api = retrofit.a(ApiService.class);
    }

    public static ApiService getApi() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.api;
    }

    private w createLoggingInterceptor() {
        c.b.a_2 interceptor = new c.b.a_2();
        interceptor.a(c.b.a_2.a_3.BODY);
        return interceptor;
    }

    /**
     * 在okhttp将传输层序列化层解析好后，返回数据之前，进行缓存控制
     */
    private final w cacheInterceptor = new w() {
        @Override
        public ae intercept(a_2 chain) throws IOException {
            ac request = chain.a();
            String cacheControl = request.g().toString();

            // 没有网络时，根据请求的 Cache-Control 替换缓存策略
            ac build = request;
            if (!NetworkUtils.isConnected(App.getContext())) {
                build = request.f()
                        .a(TextUtils.isEmpty(cacheControl) ? c.d_2.a : c.d_2.b)
                        .d();
            }
            ae originalResponse = chain.a(build);
            if (NetworkUtils.isConnected(App.getContext())) {
                return originalResponse.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            } else {
                return originalResponse.i()
                        .a("Cache-Control", "public, " + offlineCacheControl)
                        .b("Pragma")
                        .a();
            }
        }
    };

    @af
    public static String getCacheControl() {
        return NetworkUtils.isConnected(App.getContext()) ? noCacheControl : offlineCacheControl;
    }
}
