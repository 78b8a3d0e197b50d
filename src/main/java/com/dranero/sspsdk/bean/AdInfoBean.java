/*
 * Holds one ad's creative: text and link fields, landing and ad type codes, the press and release
 * touch coordinates, an optional native template, and three lists of tracking addresses. It is
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order, which differs from the declaration order.
 */
package com.dranero.sspsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：广告参数
 */

public class AdInfoBean implements Parcelable{

    private int creative_type;//表示广告图片的类型
    private String title;
    private String deep_url;
    private String click_url;//点击事件调用的链接
    private String image_url;//出现的图片的链接地址
    private String html_content;
    private String words;
    private int landing_type;//跳转类型
    private int adType;//广告类型
    private float dx;//手指点击按下时的x值
    private float dy;//手指点击按下时的y值
    private float ux;//手指点击抬起时的x值
    private float uy;//手指点击抬起时的y值
    private AdNativeBean nativeCreaqtive;
    //曝光监测列表
    private List<String> feedback_pv_address;
    //点击监测列表
    private List<String> feedback_click_address;
    //下载监测列表
    private List<String> feedback_down_address;

    public int getAdType() {
        return adType;
    }

    public String getClick_url() {
        return click_url;
    }

    public int getCreative_type() {
        return creative_type;
    }

    public String getDeep_url() {
        return deep_url;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public List<String> getFeedback_click_address() {
        return feedback_click_address;
    }

    public List<String> getFeedback_down_address() {
        return feedback_down_address;
    }

    public List<String> getFeedback_pv_address() {
        return feedback_pv_address;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLanding_type() {
        return landing_type;
    }

    public AdNativeBean getNativeCreaqtive() {
        return nativeCreaqtive;
    }

    public String getTitle() {
        return title;
    }

    public float getUx() {
        return ux;
    }

    public float getUy() {
        return uy;
    }

    public String getWords() {
        return words;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setCreative_type(int creative_type) {
        this.creative_type = creative_type;
    }

    public void setDeep_url(String deep_url) {
        this.deep_url = deep_url;
    }

    /**
     * The press coordinates are only set as a pair; dx and dy have no setters of their own.
     */
    public void setDownXY(float x,float y){
        dx=x;dy=y;
    }

    public void setFeedback_click_address(List<String> feedback_click_address) {
        this.feedback_click_address = feedback_click_address;
    }

    public void setFeedback_down_address(List<String> feedback_down_address) {
        this.feedback_down_address = feedback_down_address;
    }

    public void setFeedback_pv_address(List<String> feedback_pv_address) {
        this.feedback_pv_address = feedback_pv_address;
    }

    public void setHtml_content(String html_content) {
        this.html_content = html_content;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLanding_type(int landing_type) {
        this.landing_type = landing_type;
    }

    public void setNativeCreaqtive(AdNativeBean nativeCreaqtive) {
        this.nativeCreaqtive = nativeCreaqtive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the release point as a pair, matching setDownXY.
     */
    public void setUpXY(float x,float y){
        ux=x;uy=y;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * Leaves the numbers at 0 and the references, including the three tracking lists, null.
     */
    public AdInfoBean(){};

    /**
     * Reads must mirror writeToParcel: an int, five strings, two ints, four floats, deep_url, the
     * native bean, then the three lists. deep_url sits after the floats, not with the other
     * strings. Any added field needs the same position in both methods.
     */
    protected AdInfoBean(Parcel in) {
        creative_type = in.readInt();
        title = in.readString();
        image_url = in.readString();
        words = in.readString();
        click_url = in.readString();
        html_content = in.readString();
        landing_type = in.readInt();
        adType = in.readInt();
        dx = in.readFloat();
        dy = in.readFloat();
        ux = in.readFloat();
        uy = in.readFloat();
        deep_url = in.readString();
        // A null nativeCreaqtive written by writeParcelable reads back as null.
        nativeCreaqtive = in.readParcelable(AdNativeBean.class.getClassLoader());
        // A null list written with writeStringList reads back as null, not as an empty list.
        feedback_pv_address = in.createStringArrayList();
        feedback_click_address = in.createStringArrayList();
        feedback_down_address = in.createStringArrayList();
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild instances and arrays.
     */
    public static final Creator<AdInfoBean> CREATOR = new Creator<AdInfoBean>() {
        @Override
        public AdInfoBean createFromParcel(Parcel in) {
            return new AdInfoBean(in);
        }

        @Override
        public AdInfoBean[] newArray(int size) {
            return new AdInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(creative_type);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(words);
        dest.writeString(click_url);
        dest.writeString(html_content);
        dest.writeInt(landing_type);
        dest.writeInt(adType);
        dest.writeFloat(dx);
        dest.writeFloat(dy);
        dest.writeFloat(ux);
        dest.writeFloat(uy);
        dest.writeString(deep_url);
        // The flags are passed on to the nested native bean.
        dest.writeParcelable(nativeCreaqtive, flags);
        dest.writeStringList(feedback_pv_address);
        dest.writeStringList(feedback_click_address);
        dest.writeStringList(feedback_down_address);
    }
}
