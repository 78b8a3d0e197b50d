package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

/** One picture of a gallery: its title, address and description (HTML). */
public class PhotoEntity implements Serializable {
    private String title;
    private String picUrl;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }
}
