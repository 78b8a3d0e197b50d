/*
 * Holds one channel entry: an id, a name, two flags and a row type that is fixed when the object
 * is built.
 */
package com.mitano.mobile.chinamilitary.ui.main.bean;

/**
 * 频道数据
 */
public class ChannelEntity {

    /**
     * The four type values split rows into a header and items for a "my" group and a header and
     * items for an "other" group.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private String id;
    private String name;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isTouch = false;
    private boolean isRed = false;
    private int type; // 类型 (创建时需要指定)

    /**
     * No no-argument constructor is declared, so every instance is created with a type.
     */
    public ChannelEntity(int _type) {
        type = _type;
    }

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

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
