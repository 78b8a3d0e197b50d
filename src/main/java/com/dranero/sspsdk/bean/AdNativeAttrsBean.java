/*
 * Holds one attribute of a native ad template: id, name, value, type code and requirement text. It
 * is Parcelable, and the write and read order is int, string, string, int, string.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：广告原生布局属性
 */

public class AdNativeAttrsBean implements Parcelable {

    private int attr_id;//属性id
    private String name;//属性名称
    private String value;//属性值具体数据
    private int type;//属性类型
    private String requirement;//属性需求

    public AdNativeAttrsBean() {
    }

    /**
     * Must read in the same order as writeToParcel; swapping name and value here would silently
     * exchange them.
     */
    protected AdNativeAttrsBean(Parcel in) {
        attr_id = in.readInt();
        name = in.readString();
        value = in.readString();
        type = in.readInt();
        requirement = in.readString();
    }

    /**
     * Needed by AdNativeBean's readList and by any Parcel reader to rebuild this class.
     */
    public static final Creator<AdNativeAttrsBean> CREATOR = new Creator<AdNativeAttrsBean>() {
        @Override
        public AdNativeAttrsBean createFromParcel(Parcel in) {
            return new AdNativeAttrsBean(in);
        }

        @Override
        public AdNativeAttrsBean[] newArray(int size) {
            return new AdNativeAttrsBean[size];
        }
    };

    public int getAttr_id() {
        return attr_id;
    }

    public String getName() {
        return name;
    }

    public String getRequirement() {
        return requirement;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attr_id);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(type);
        dest.writeString(requirement);
    }
}
