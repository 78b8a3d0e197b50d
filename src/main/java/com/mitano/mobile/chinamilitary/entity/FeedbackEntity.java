package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.SerializedName;

/** One feedback, sent as JSON in the old feedback request's Content parameter (capitalised keys). */
public class FeedbackEntity {
    @SerializedName("Type") private String type;
    @SerializedName("Content") private String content;
    @SerializedName("Contact") private String contact;
    @SerializedName("Version") private String version;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
