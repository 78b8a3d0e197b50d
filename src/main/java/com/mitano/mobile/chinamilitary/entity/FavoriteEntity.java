/*
 * A favorited item that xUtils stores in the favorite table, with an int id column as its key and
 * the item's category, news ID, URLs, title, owning user, save time and type. buildNews and
 * buildGallery copy parts of it into a NewsEntity or GalleryEntity, so a saved item can be shown
 * as either kind.
 */
package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "favorite")
public class FavoriteEntity implements Serializable {
    /**
     * id is the table's key column and stays 0 on a new object until it is set.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "categoryId") private String CategoryId = "";
    @Column(name = "newsId") private String NewsId = "";
    @Column(name = "newsUrl") private String NewsUrl = "";
    @Column(name = "picUrl") private String PicUrl = "";
    @Column(name = "title") private String Title = "";
    @Column(name = "userId") private String userId = "";
    /**
     * LinkUrl is the only string without an initializer, so it is null on a new object while the
     * other strings start empty.
     */
    @Column(name = "linkUrl") private String LinkUrl;
    @Column(name = "favoriteDate") private long favoriteDate;
    @Column(name = "type") private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public long getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(long favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FavoriteEntity{" +
                "id=" + id +
                ", CategoryId='" + CategoryId + '\'' +
                ", NewsId='" + NewsId + '\'' +
                ", NewsUrl='" + NewsUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", userId='" + userId + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", favoriteDate=" + favoriteDate +
                ", type=" + type +
                '}';
    }

    /**
     * Copies the title, category, news URL, picture and news ID only. The link URL, user, date,
     * type and id are not carried over.
     */
    public NewsEntity buildNews() {
        NewsEntity news = new NewsEntity();
        news.setTitle(getTitle());
        news.setCategoryId(getCategoryId());
        news.setNewsUrl(getNewsUrl());
        news.setPicUrl(getPicUrl());
        news.setNewsId(getNewsId());
        return news;
    }

    /**
     * Copies the link URL, title, news ID and picture; GalleryEntity has no category field. order
     * is GalleryEntity's table key, and every gallery built here gets 1.
     */
    public GalleryEntity buildGallery() {
        GalleryEntity gallery = new GalleryEntity();
        gallery.setLinkUrl(getLinkUrl());
        gallery.setTitle(getTitle());
        gallery.setNewsId(getNewsId());
        gallery.setPicUrl(getPicUrl());
        gallery.setOrder(1);
            return gallery;
    }
}
