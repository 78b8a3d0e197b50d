package com.mitano.mobile.chinamilitary.ui.news.bean;

/**
 * A cached article (greenDAO table NEWS_HTML_ENTITY, key newsId): its texts as shown, the built
 * content html and its share info.
 */
public class NewsHtmlEntity {
    private String newsId;
    private String title;
    private String source;
    private String time;
    private String newsContent;
    private String htmlContent;
    private String shareTitle;
    private String shareUrl;
    private String shareCover;
    private String shareSummary;

    public NewsHtmlEntity() {
    }

    /**
     * All columns in the order of NewsHtmlEntityDao.Properties.
     */
    public NewsHtmlEntity(String newsId, String title, String source, String time,
                          String newsContent, String htmlContent, String shareUrl, String shareTitle,
                          String shareSummary, String shareCover) {
        this.newsId = newsId;
        this.title = title;
        this.source = source;
        this.time = time;
        this.newsContent = newsContent;
        this.htmlContent = htmlContent;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareCover = shareCover;
        this.shareSummary = shareSummary;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }
}
