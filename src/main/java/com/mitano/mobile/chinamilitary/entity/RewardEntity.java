package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

/** A reward: an item that can be redeemed ("purchases") or one the user has redeemed ("goods"). */
public class RewardEntity implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int score;
    private String date;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }
}
