/*
 * Holds a native ad template: a template id plus a list of attribute beans. It is Parcelable, so
 * it can travel inside AdInfoBean.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：原生布局广告参数
 */

public class AdNativeBean implements Parcelable {

    private String native_template_id;
    private List<AdNativeAttrsBean> tempAttrs;

    /**
     * Leaves tempAttrs null until setTempAttrs is called.
     */
    public AdNativeBean() {
    }

    /**
     * After reading from a Parcel, tempAttrs is always a new non-null ArrayList. The class loader
     * lets the items come back as AdNativeAttrsBean.
     */
    protected AdNativeBean(Parcel in) {
        native_template_id = in.readString();
        tempAttrs = new ArrayList<>();
        in.readList(tempAttrs,AdNativeAttrsBean.class.getClassLoader());
    }

    public static final Creator<AdNativeBean> CREATOR = new Creator<AdNativeBean>() {
        @Override
        public AdNativeBean createFromParcel(Parcel in) {
            return new AdNativeBean(in);
        }

        @Override
        public AdNativeBean[] newArray(int size) {
            return new AdNativeBean[size];
        }
    };

    public String getNative_template_id() {
        return native_template_id;
    }

    public List<AdNativeAttrsBean> getTempAttrs() {
        return tempAttrs;
    }

    public void setNative_template_id(String native_template_id) {
        this.native_template_id = native_template_id;
    }

    public void setTempAttrs(List<AdNativeAttrsBean> tempAttrs) {
        this.tempAttrs = tempAttrs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(native_template_id);
        // writeList writes each item with a type tag; AdNativeAttrsBean items go through their own
        // writeToParcel.
        dest.writeList(tempAttrs);
    }
}
