/*
 * Gallery item used both as a Gson model and as a row of the xUtils Gallery table. The comment and
 * favorite counts, news ID, picture, title and link URL map to both sides, and all of these start
 * as empty strings. Count and adEntity have no column, so neither is stored in the table.
 */
package com.mitano.mobile.chinamilitary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Gallery")
public class GalleryEntity implements Serializable {
    // 组图消息实体

    @SerializedName("CommentNum")
    @Column(name = "CommentNum") private String CommentNum = "";
    @SerializedName("FavoriteNum")
    @Column(name = "FavoriteNum") private String FavoriteNum = "";
    @SerializedName("NewsId")
    @Column(name = "NewsId") private String NewsId = "";
    @SerializedName("PicUrl")
    @Column(name = "PicUrl") private String PicUrl = "";
    @SerializedName("Title")
    @Column(name = "Title") private String Title = "";
    /**
     * The JSON key is LinkUrl but the column name is linkUrl.
     */
    @SerializedName("LinkUrl")
    @Column(name = "linkUrl") private String LinkUrl = "";
    @Expose(serialize = false)
    @Column(name = "userId") private String userId = "";

    // 专门用于返回 Gallery 的数量
    @SerializedName("Count") private int Count = 0;
    /**
     * order is the table key and is not named in the feed; FavoriteEntity.buildGallery sets it to
     * 1.
     */
    @Column(isId = true, name = "order")
    @Expose(serialize = false)
    private int order;

    // 用来关联广告的时候用
    @Expose(serialize = false)
    private AdEntity adEntity = null;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(String commentNum) {
        CommentNum = commentNum;
    }

    public String getFavoriteNum() {
        return FavoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        FavoriteNum = favoriteNum;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Count is read from the JSON key Count and is 0 when that key is absent; it is never stored
     * in the table.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
