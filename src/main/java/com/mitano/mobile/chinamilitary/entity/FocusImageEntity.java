/*
 * Holds one item parsed by Gson from the keys CategoryId, NewsId, NewsUrl, PicUrl, Title,
 * moretitle and type, plus an optional AdEntity.
 */
package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FocusImageEntity implements Serializable {
    // 头部滚动图的消息实体

    @SerializedName("CategoryId")
    private String CategoryId;
    /**
     * The string fields have no initializer, so any key absent from the JSON leaves its field
     * null.
     */
    @SerializedName("NewsId")
    private String NewsId;
    @SerializedName("NewsUrl")
    private String NewsUrl;
    @SerializedName("PicUrl")
    private String PicUrl;
    @SerializedName("Title")
    private String Title;
    @SerializedName("moretitle")
    private String moretitle;
    /**
     * type starts at 0 and keeps that value when the JSON has no type key, because Gson builds the
     * object through its no-argument constructor.
     */
    @SerializedName("type")
    private int type = 0;

    // 关联的广告
    private AdEntity adEntity = null;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMoretitle() {
        return moretitle;
    }

    public void setMoretitle(String moretitle) {
        this.moretitle = moretitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    /**
     * adEntity has no SerializedName, so the default Gson maps it to the key adEntity by field
     * name. It is null unless set.
     */
    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    /**
     * Includes the linked ad through AdEntity.toString, or prints null when none is set.
     */
    @Override
    public String toString() {
        return "FocusImageEntity{" +
                "CategoryId='" + CategoryId + '\'' +
                ", NewsId='" + NewsId + '\'' +
                ", NewsUrl='" + NewsUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", moretitle='" + moretitle + '\'' +
                ", type=" + type +
                ", adEntity=" + adEntity +
                '}';
    }
}
