package com.mitano.mobile.chinamilitary.ui.news.bean;

import java.util.List;

/**
 * An article's content from the static file host (no code envelope).
 */
public class NewStaticEntity {
    private String title;
    private String source;
    private String dt;
    private List<NewDynamicEntity.DataBean.NewsBean.NewsContentBean> newsContent;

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

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public List<NewDynamicEntity.DataBean.NewsBean.NewsContentBean> getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(List<NewDynamicEntity.DataBean.NewsBean.NewsContentBean> newsContent) {
        this.newsContent = newsContent;
    }
}
