/*
 * Serializable bean of a title, image URL and link URL. Gson fills it from the JSON keys Title,
 * ImageUrl and url, and any absent key leaves that field null.
 */
package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityEntity implements Serializable{

    @SerializedName("Title")
    private String Title;
    @SerializedName("ImageUrl")
    private String ImageUrl;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
