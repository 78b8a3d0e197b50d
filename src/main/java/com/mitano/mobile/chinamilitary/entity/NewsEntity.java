package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A news item of the older version (Gson, capitalised keys as the server sends them). */
public class NewsEntity implements Serializable {
    @SerializedName("NewsId") private String newsId;
    @SerializedName("CategoryId") private String categoryId;
    @SerializedName("Title") private String title;
    @SerializedName("NewsSummary") private String newsSummary;
    @SerializedName("NewsUrl") private String newsUrl;
    @SerializedName("PicUrl") private String picUrl;
    @SerializedName("Time") private String time;
    @SerializedName("NewsCommentNum") private String newsCommentNum;
    @SerializedName("Type") private int type;
    @SerializedName("ImageArray") private java.util.List<String> imageArray;
    @SerializedName("UserId") private String userId;
    @SerializedName("Read") private boolean read;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNewsCommentNum() {
        return newsCommentNum;
    }

    public void setNewsCommentNum(String newsCommentNum) {
        this.newsCommentNum = newsCommentNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.util.List<String> getImageArray() {
        return imageArray;
    }

    public void setImageArray(java.util.List<String> imageArray) {
        this.imageArray = imageArray;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
