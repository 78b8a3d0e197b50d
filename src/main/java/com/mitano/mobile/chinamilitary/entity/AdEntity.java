/*
 * Describes one ad: its image, title, text, click-through link, type, the position it may be
 * inserted at, its ID and two tracking URLs for show and click events. Every string starts as an
 * empty string and both ints as 0, so a field never set reads as "" or 0 rather than null. Other
 * entities in this package carry one in an adEntity or ad field, which is how an ad is attached to
 * a focus image, gallery, comment item or home entry.
 */
package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

public class AdEntity implements Serializable {

    // 图片 URL
    private String imageUrl = "";
    // 标题
    private String title = "";
    // 内容
    private String content = "";
    // 点击后跳转的链接
    private String adUrl = "";

    // 广告的类型
    private int adType = 0;
    // 广告能加的位置
    private int willAddPos = 0;
    // 广告的ID
    private String adId = "";
    // 展示时上报的 URL
    private String trackShowUrl = "";
    // 点击时上报的 URL
    private String trackClickUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * No meaning for particular adType values is defined in this class; 0 is the starting value.
     */
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getWillAddPos() {
        return willAddPos;
    }

    public void setWillAddPos(int willAddPos) {
        this.willAddPos = willAddPos;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTrackShowUrl() {
        return trackShowUrl;
    }

    public void setTrackShowUrl(String trackShowUrl) {
        this.trackShowUrl = trackShowUrl;
    }

    public String getTrackClickUrl() {
        return trackClickUrl;
    }

    public void setTrackClickUrl(String trackClickUrl) {
        this.trackClickUrl = trackClickUrl;
    }

    /**
     * Prints all nine fields, with adId placed before willAddPos, unlike the declaration order.
     */
    @Override
    public String toString() {
        return "AdEntity{" +
                "imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", adUrl='" + adUrl + '\'' +
                ", adType=" + adType +
                ", adId='" + adId + '\'' +
                ", willAddPos=" + willAddPos +
                ", trackShowUrl='" + trackShowUrl + '\'' +
                ", trackClickUrl='" + trackClickUrl + '\'' +
                '}';
    }
}
