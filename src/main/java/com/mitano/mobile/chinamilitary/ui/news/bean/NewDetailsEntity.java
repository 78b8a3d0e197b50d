package com.mitano.mobile.chinamilitary.ui.news.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of an article's page data: comment and favourite state, share info and related news.
 */
public class NewDetailsEntity extends BaseResponse {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String commentStatus;
        private String commentCount;
        private String collect_status;
        private String share_title;
        private String share_url;
        private String share_cover;
        private String summary;
        private HotNewsBeanX hotNews;

        public String getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(String collect_status) {
            this.collect_status = collect_status;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_cover() {
            return share_cover;
        }

        public void setShare_cover(String share_cover) {
            this.share_cover = share_cover;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public HotNewsBeanX getHotNews() {
            return hotNews;
        }

        public void setHotNews(HotNewsBeanX hotNews) {
            this.hotNews = hotNews;
        }

        public static class HotNewsBeanX {
            private List<HotNewsBean> hotNews;

            public List<HotNewsBean> getHotNews() {
                return hotNews;
            }

            public void setHotNews(List<HotNewsBean> hotNews) {
                this.hotNews = hotNews;
            }

            public static class HotNewsBean {
                private String id;
                private String chinaId;
                private String title;
                private String source;
                private String oldpic;
                private String timeAgo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getChinaId() {
                    return chinaId;
                }

                public void setChinaId(String chinaId) {
                    this.chinaId = chinaId;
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

                public String getOldpic() {
                    return oldpic;
                }

                public void setOldpic(String oldpic) {
                    this.oldpic = oldpic;
                }

                public String getTimeAgo() {
                    return timeAgo;
                }

                public void setTimeAgo(String timeAgo) {
                    this.timeAgo = timeAgo;
                }
            }
        }
    }
}
