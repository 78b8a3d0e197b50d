package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One of the user's own comments in the old "my comments" list (Gson, capitalised keys): the news it is on, its text and likes. */
public class MyCommentEntity implements Serializable {
    @SerializedName("Id") private String id;
    @SerializedName("Title") private String title;
    @SerializedName("CommentId") private String commentId;
    @SerializedName("Content") private String content;
    @SerializedName("PublishTime") private String publishTime;
    @SerializedName("FavoriteNum") private String favoriteNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }
}
