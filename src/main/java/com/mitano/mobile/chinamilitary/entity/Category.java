package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A channel of the old home screen: news channels list articles, the others pictures and videos. */
public class Category implements Serializable {
    @SerializedName("CategoryId") private String id;
    @SerializedName("Name") private String name;
    @SerializedName("IsNews") private boolean news;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isNews() {
        return news;
    }
}
