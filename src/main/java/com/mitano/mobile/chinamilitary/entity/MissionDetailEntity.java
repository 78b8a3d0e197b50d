package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

/** One mission of a class (Gson, keys as the server sends them). */
public class MissionDetailEntity implements Serializable {
    private String id;
    private String action;
    private String title;
    private String icon;
    private String progress;

    public String getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getProgress() {
        return progress;
    }
}
