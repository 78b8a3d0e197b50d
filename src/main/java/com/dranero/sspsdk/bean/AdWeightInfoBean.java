/*
 * One entry of an AdWeight list: a platform code, an id string and a type code, with a toString
 * that AdWeight uses when printing its data.
 */
package com.dranero.sspsdk.bean;

public class AdWeightInfoBean {
    /**
     * Platform and type are plain ints whose meanings are not defined here; both default to 0.
     */
    private int platform;
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public int getPlatform() {
        return platform;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdWeightInfoBean{" +
                "platform=" + platform +
                ", id='" + id + '\'' +
                ", type=" + type +
                '}';
    }
}
