/*
 * Holds native ad data for display: a type label, one ad object, a list of ads and a night-theme
 * flag.
 */
package com.mitano.mobile.chinamilitary.ui.main.bean;

import java.util.List;

/**
 * 自渲染广告数据
 */
public class NativeResponseAdEntity {

    private String type;
    /**
     * Stored as Object, so callers must cast it to the ad class they expect.
     */
    private Object mAd;
    /**
     * Stays null until setAdList is called.
     */
    private List<Object> mAdList;
    /**
     * Defaults to false when no theme is set.
     */
    private boolean isNightTheme = false;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isNightTheme() {
        return isNightTheme;
    }

    public void setNightTheme(boolean nightTheme) {
        isNightTheme = nightTheme;
    }

    public List<Object> getAdList() {
        return mAdList;
    }

    public void setAdList(List<Object> adList) {
        mAdList = adList;
    }

    public Object getAd() {
        return mAd;
    }

    public void setAd(Object ad) {
        mAd = ad;
    }
}
