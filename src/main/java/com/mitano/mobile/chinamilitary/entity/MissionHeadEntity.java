package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

/** A mission class: the header row above its missions. */
public class MissionHeadEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
