/*
 * Finds the device's public IP through a remote endpoint and stores it in App.clientIp, and
 * separately finds a local IPv4 address from the network interfaces. Each fetch builds a new
 * OkHttp client with 10-second connect and read timeouts and a Retrofit instance with a string
 * converter and a base URL from a string resource. It then calls getCityJson and applies the
 * shared scheduler transformer before subscribing. The body is read as text around one JSON
 * object, and its "cip" value is kept. fetchPublicIp discards failures, while
 * fetchPublicIpWithCallback reports each outcome.
 */
package com.mitano.mobile.chinamilitary.utils;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.converter.StringConverterFactory;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ip工具类
 */
public class IpUtils {

    /**
     * Result of fetchPublicIpWithCallback. onSuccess comes only after App.clientIp is set, and
     * onFailure comes for a null body, a JSON error or a request error.
     */
    private interface IpCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Fire-and-forget: the caller gets nothing back, and the result shows up only as a new
     * App.clientIp value.
     */
    public static void fetchPublicIp() {
        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        new retrofit2.Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl(App.getAppContext().getString(R.string.ip_host))
                .build()
                .create(ApiService.class)
                .getCityJson()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> {
                    parseCip(response);
                }, throwable -> {
                    ignoreIpError(throwable);
                });
    }

    /**
     * Left empty on purpose, so a failed lookup keeps whatever App.clientIp already held.
     */
    private static void ignoreIpError(Throwable e) throws Exception {
        // 获取IP失败则忽略
    }

    private static void parseCip(String response) throws Exception {
        if (response == null) {
            return;
        }
        // Cuts from the first '{' through the first '}' inclusive, so a wrapped body such as
        // cb({"cip":"x"}) yields {"cip":"x"}.
        int index = response.indexOf("{");
        int lastIndex = response.indexOf("}");
        String json = response.substring(index, lastIndex + 1);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when "cip" is absent. That is caught below, and App.clientIp
            // changes only on success.
            App.clientIp = jsonObject.getString("cip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request setup as fetchPublicIp. Only the handlers differ.
     */
    public static void fetchPublicIpWithCallback(IpCallback callback) {
        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        new retrofit2.Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl(App.getAppContext().getString(R.string.ip_host))
                .build()
                .create(ApiService.class)
                .getCityJson()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> {
                    handleIpResponse(callback, response);
                }, throwable -> {
                    handleIpError(callback, throwable);
                });
    }

    /**
     * A null body reports failure without trying to parse.
     */
    private static void handleIpResponse(IpCallback callback, String response) throws Exception {
        if (response == null) {
            callback.onFailure();
            return;
        }
        int index = response.indexOf("{");
        int lastIndex = response.indexOf("}");
        String json = response.substring(index, lastIndex + 1);
        try {
            JSONObject jsonObject = new JSONObject(json);
            App.clientIp = jsonObject.getString("cip");
            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    private static void handleIpError(IpCallback callback, Throwable e) throws Exception {
        callback.onFailure();
    }

    /**
     * Walks the interfaces in enumeration order and returns the first non-loopback IPv4 address it
     * finds.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    // IPv6 and loopback addresses are skipped.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // "0" is returned when no address qualifies or when the interface list can't be read.
        return "0";
    }
}
