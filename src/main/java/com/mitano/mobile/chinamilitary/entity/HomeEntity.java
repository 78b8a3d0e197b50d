/*
 * Bundles what one home-screen entry may show: a list of focus images, one news, gallery, video
 * and military-comment item, an ad and a banner string. It has no JSON or table annotations, and
 * every field is null until its setter runs.
 */
package com.mitano.mobile.chinamilitary.entity;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable {

    private List<FocusImageEntity> focusImages;
    private NewsEntity news;
    private GalleryEntity gallery;
    private VideoEntity video;
    private MilitaryCommentEntity militaryComment;
    private AdEntity ad;
    private String banner;

    public List<FocusImageEntity> getFocusImages() {
        return focusImages;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getFocusImages.
     */
    public void setFocusImages(List<FocusImageEntity> focusImages) {
        this.focusImages = focusImages;
    }

    public NewsEntity getNews() {
        return news;
    }

    public void setNews(NewsEntity news) {
        this.news = news;
    }

    public GalleryEntity getGallery() {
        return gallery;
    }

    public void setGallery(GalleryEntity gallery) {
        this.gallery = gallery;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public MilitaryCommentEntity getMilitaryComment() {
        return militaryComment;
    }

    public void setMilitaryComment(MilitaryCommentEntity militaryComment) {
        this.militaryComment = militaryComment;
    }

    public AdEntity getAd() {
        return ad;
    }

    public void setAd(AdEntity ad) {
        this.ad = ad;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
