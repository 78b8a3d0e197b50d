/*
 * Holds the app's runtime session state: login details mirrored into preferences, plus values kept
 * only in memory (the ad list, a WeChat code, a main-screen running flag and a missions map). The
 * constructor reloads the four login strings from preferences, so a new instance picks up the last
 * saved login. login, updateInfo and logout write preferences first and then the fields, keeping
 * both in step. isLogin depends only on the session string.
 */
package com.mitano.mobile.chinamilitary.util;

import android.text.TextUtils;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.entity.AdEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存登录信息等运行期数据
 */
public class Temp implements Serializable {

    /**
     * Kept only in memory and never written to preferences, so it starts false in each new
     * instance.
     */
    private boolean isMainRunning = false;


    private List<AdEntity> adEntities;

    private String weChatCode;

    private String session;
    private String username;
    private String avatar;
    private String nickname;

    public boolean isMainRunning() {
        return isMainRunning;
    }

    public void setMainRunning(boolean mainRunning) {
        isMainRunning = mainRunning;
    }

    public List<AdEntity> getAdEntities() {
        return adEntities;
    }

    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    public String getWeChatCode() {
        return weChatCode;
    }

    public void setWeChatCode(String weChatCode) {
        this.weChatCode = weChatCode;
    }


    /**
     * 登录信息
     * @param session
     * @param nickname
     * @param avatar
     * @param username
     */
    public void login(String session, String nickname, String avatar, String username){
        // These are the same four preference keys that the constructor reads back and that logout
        // clears; renaming a key here needs the same change in both places.
        PreferenceUtil.putString(AppController.getInstance(), "session", session);
        PreferenceUtil.putString(AppController.getInstance(), "username", username);
        PreferenceUtil.putString(AppController.getInstance(), "avatar", avatar);
        PreferenceUtil.putString(AppController.getInstance(), "nickname", nickname);

        this.session = session;
        this.username = username;
        this.avatar = avatar;
        this.nickname = nickname;
    }
    /**
     * Stores only the session; username, avatar and nickname keep whatever they held, and
     * updateInfo can fill them in.
     */
    public void login(String session){
        PreferenceUtil.putString(AppController.getInstance(), "session", session);
        this.session = session;
    }

    /**
     * Leaves the session untouched, so it never changes what isLogin returns.
     */
    public void updateInfo(String nickname, String avatar, String username){
        PreferenceUtil.putString(AppController.getInstance(), "username", username);
        PreferenceUtil.putString(AppController.getInstance(), "avatar", avatar);
        PreferenceUtil.putString(AppController.getInstance(), "nickname", nickname);
        this.nickname = nickname;
        this.username = username;
        this.avatar = avatar;
    }

    /**
     * 是否已经登录
     * @return
     */
    public boolean isLogin(){
        // True only for a non-null, non-empty session; updateInfo on its own never makes this
        // true.
        return !TextUtils.isEmpty(session);
    }

    public void logout(){
        // Blanking the session is what makes isLogin return false, and the preference copies are
        // cleared too, so a later constructor does not restore the login.
        session = "";
        username = "";
        avatar = "";
        nickname = "";
        PreferenceUtil.putString(AppController.getInstance(), "session", "");
        PreferenceUtil.putString(AppController.getInstance(), "username", "");
        PreferenceUtil.putString(AppController.getInstance(), "avatar", "");
        PreferenceUtil.putString(AppController.getInstance(), "nickname", "");
        // Also resets a separate integer preference stored under KEY_RESET_ON_LOGOUT to 0.
        PreferenceUtil.putInt(AppController.getInstance(), AppConstants.KEY_RESET_ON_LOGOUT, 0);
    }


    public String getSession() {
        return session;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The mutable map is handed out directly, so callers edit it in place; it is never persisted.
     */
    private Map<String, String> missionsMap = new HashMap<>();
    public Map<String, String> getMissionsMap() {
        return missionsMap;
    }

    public Temp(){
        session = PreferenceUtil.getString(AppController.getInstance(), "session");
        username = PreferenceUtil.getString(AppController.getInstance(), "username");
        avatar = PreferenceUtil.getString(AppController.getInstance(), "avatar");
        nickname = PreferenceUtil.getString(AppController.getInstance(), "nickname");
    }
}
