package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The older version's video item, passed to FullscreenPlayerActivity under the extra "Video". */
public class VideoEntity implements Serializable {

    @SerializedName("NewsId") private String NewsId;
    @SerializedName("CategoryId") private String CategoryId;
    @SerializedName("Title") private String Title;
    @SerializedName("PicUrl") private String PicUrl;
    @SerializedName("NewsCommentNum") private String NewsCommentNum;
    @SerializedName("VideoId") private String VideoId;
    /** "h:m:s" or "m:s". */
    @SerializedName("Duration") private String Duration;

    public String getNewsId() { return NewsId; }
    public void setNewsId(String newsId) { NewsId = newsId; }
    public String getCategoryId() { return CategoryId; }
    public void setCategoryId(String categoryId) { CategoryId = categoryId; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getPicUrl() { return PicUrl; }
    public void setPicUrl(String picUrl) { PicUrl = picUrl; }
    public String getNewsCommentNum() { return NewsCommentNum; }
    public void setNewsCommentNum(String newsCommentNum) { NewsCommentNum = newsCommentNum; }
    public String getVideoId() { return VideoId; }
    public void setVideoId(String videoId) { VideoId = videoId; }
    public String getDuration() { return Duration; }
    public void setDuration(String duration) { Duration = duration; }
}
