/*
 * Holds app credentials and settings, saving each through PreferenceUtils and caching the app key,
 * app ID, user agent and combination list in fields. Getters use a cached field first and fall
 * back to preferences only when it is empty. A value from save or an earlier read is therefore
 * reused. The combination list is parsed from a JSON string stored under "appCombinationKey". It
 * stays cached until saveCombinationAppId stores a new string.
 */
package com.dranero.sspsdk.sdk;

import com.dranero.sspsdk.logging.LogUtils;
import com.dranero.sspsdk.bean.CombinationAppBean;
import com.dranero.sspsdk.utils.JsonUtils;
import com.dranero.sspsdk.utils.PreferenceUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;

import java.util.List;

public class AppParamManager {

    private String appId;
    private String appKey;
    private String userAgent;

    private List<CombinationAppBean> combinationAppIdList;

    /**
     * Fixed "1.0"; nothing here reads it from preferences.
     */
    String getApiVersion() {
        return "1.0";
    }

    /**
     * All three values are persisted, but only the key and ID are cached in fields; the channel ID
     * lives only in preferences.
     */
    void save(String appKey, String appId, String channelId) {
        PreferenceUtils.put("APP_KEY", appKey);
        PreferenceUtils.put("APP_ID", appId);
        PreferenceUtils.put("APP_CHANNEL", channelId);
        this.appKey = appKey;
        this.appId = appId;
    }

    /**
     * Writes bypass the cached fields, so saving "userAgent" here after getUserAgent has cached a
     * non-empty value is not seen by later getUserAgent calls.
     */
    void saveValue(String key, String value) {
        PreferenceUtils.put(key, value);
    }

    String getAppKey() {
        // An empty field counts as missing, so preferences are read again on each call until a
        // non-empty value is found.
        if (StringUtils.isEmpty(appKey)) {
            appKey = getValue("APP_KEY");
        }
        return appKey;
    }

    String getAppId() {
        if (StringUtils.isEmpty(appId)) {
            appId = getValue("APP_ID");
        }
        return appId;
    }

    String getUserAgent(){
        if (StringUtils.isEmpty(userAgent)) {
            userAgent = getValue("userAgent");
        }
        return userAgent;
    }

    private String getValue(String key) {
        // A null or empty key returns null without reading preferences.
        if (!StringUtils.isEmpty(key)) {
            return PreferenceUtils.get("" + key);
        } else {
            return null;
        }
    }


    /**
     * 保存聚合的appid 信息
     */
    public void saveCombinationAppId(String combinationStr) {
        LogUtils.log("存储聚合信息：combinationStr="+combinationStr);
        // The cached list is cleared, so the next read reparses the new string.
        PreferenceUtils.put("appCombinationKey", combinationStr);
        combinationAppIdList = null;
    }

    /**
     * 获取聚合的appid 信息
     */
    public List<CombinationAppBean> getCombinationAppIdList() {
        // A null field means not parsed yet. If the stored string is empty, the field stays null,
        // so null is returned and preferences are read again on the next call.
        if(combinationAppIdList == null){
            String combinationStr = PreferenceUtils.get("appCombinationKey");
            LogUtils.log("获得聚合信息：combinationAppId="+combinationStr);
            if (!StringUtils.isEmpty(combinationStr)) {
                combinationAppIdList = JsonUtils.parseList(combinationStr,CombinationAppBean.class);
            }
        }
        return combinationAppIdList;
    }

}
