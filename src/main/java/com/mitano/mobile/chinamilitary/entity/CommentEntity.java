package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A comment on a news item (Gson, capitalised keys). */
public class CommentEntity implements Serializable {
    @SerializedName("CommentId") private String commentId;
    @SerializedName("UserName") private String userName;
    @SerializedName("Content") private String content;
    @SerializedName("PublishTime") private String publishTime;
    @SerializedName("FavoriteNum") private String favoriteNum;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

}
