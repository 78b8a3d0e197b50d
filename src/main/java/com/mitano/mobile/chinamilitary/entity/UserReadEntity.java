package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

/** One record of the older version's read history (old/userRead "Data"); Type 1 news, 2 pictures, 3 video. */
public class UserReadEntity {
    @SerializedName("Id") private String id;
    @SerializedName("CategoryId") private String categoryId;
    @SerializedName("Title") private String title;
    @SerializedName("Summary") private String summary;
    @SerializedName("PicUrl") private String picUrl;
    @SerializedName("LinkUrl") private String linkUrl;
    @SerializedName("Type") private int type;

    public String getId() { return id; }
    public String getCategoryId() { return categoryId; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getPicUrl() { return picUrl; }
    public String getLinkUrl() { return linkUrl; }
    public int getType() { return type; }
}
