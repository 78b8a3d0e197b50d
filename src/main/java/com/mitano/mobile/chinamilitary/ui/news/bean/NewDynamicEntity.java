package com.mitano.mobile.chinamilitary.ui.news.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of an article's content from the app server.
 */
public class NewDynamicEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private NewsBean news;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public static class NewsBean {
            private String title;
            private String source;
            private String dt;
            private List<NewsContentBean> newsContent;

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

            public List<NewsContentBean> getNewsContent() {
                return newsContent;
            }

            public void setNewsContent(List<NewsContentBean> newsContent) {
                this.newsContent = newsContent;
            }

            /**
             * A paragraph: type text holds text in value, any other type an image url.
             */
            public static class NewsContentBean {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
