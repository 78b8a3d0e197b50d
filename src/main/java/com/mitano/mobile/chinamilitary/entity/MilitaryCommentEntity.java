/*
 * A military-comment item. Gson fills it from capitalized keys such as NewsId and Time, and xUtils
 * stores it in the MilitaryComment table under lower-camel column names. No field has an
 * initializer, so every string is null until parsed or set. order and userId are table-side values
 * marked @Expose(serialize = false), and adEntity, which has no column, links an ad to the item.
 */
package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "MilitaryComment")
public class MilitaryCommentEntity implements Serializable {

    @Column(isId = true, name = "order") @Expose(serialize = false) private int order;
    @SerializedName("CategoryId") @Column(name = "categoryId") private String CategoryId;
    @SerializedName("NewsId") @Column(name = "newsId") private String NewsId;
    @SerializedName("NewsSummary") @Column(name = "newsSummary") private String NewsSummary;
    @SerializedName("NewsUrl") @Column(name = "newsUrl") private String NewsUrl;
    @SerializedName("PicUrl") @Column(name = "picUrl") private String PicUrl;
    /**
     * Time and NewsCommentNum are kept as strings exactly as the JSON gives them; nothing in this
     * class parses them into a date or a number.
     */
    @SerializedName("Time") @Column(name = "time") private String Time;
    @SerializedName("Title") @Column(name = "title") private String Title;
    @SerializedName("NewsCommentNum") @Column(name = "newsCommentNum") private String NewsCommentNum;
    /**
     * userId has a column but no SerializedName, so in JSON it goes by its field name.
     */
    @Column(name = "userId") @Expose(serialize = false) private String userId;

    // 用来关联广告的时候用
    @Expose(serialize = false)
    private AdEntity adEntity = null;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getNewsSummary() {
        return NewsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        NewsSummary = newsSummary;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNewsCommentNum() {
        return NewsCommentNum;
    }

    public void setNewsCommentNum(String newsCommentNum) {
        NewsCommentNum = newsCommentNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * adEntity has no column, so a linked ad is lost when the item is saved and read back from the
     * table.
     */
    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    /**
     * Prints every field, including the linked ad through AdEntity.toString.
     */
    @Override
    public String toString() {
        return "MilitaryCommentEntity{" +
                "order=" + order +
                ", CategoryId='" + CategoryId + '\'' +
                ", NewsId='" + NewsId + '\'' +
                ", NewsSummary='" + NewsSummary + '\'' +
                ", NewsUrl='" + NewsUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", Time='" + Time + '\'' +
                ", Title='" + Title + '\'' +
                ", NewsCommentNum='" + NewsCommentNum + '\'' +
                ", userId='" + userId + '\'' +
                ", adEntity=" + adEntity +
                '}';
    }
}
