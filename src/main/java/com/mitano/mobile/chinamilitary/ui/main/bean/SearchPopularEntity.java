package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the hot searches and the user's search history.
 */
public class SearchPopularEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<HotListBean> hot_list;
        private List<HistoryListBean> history_list;

        public List<HotListBean> getHot_list() {
            return hot_list;
        }

        public void setHot_list(List<HotListBean> hot_list) {
            this.hot_list = hot_list;
        }

        public List<HistoryListBean> getHistory_list() {
            return history_list;
        }

        public void setHistory_list(List<HistoryListBean> history_list) {
            this.history_list = history_list;
        }

        /**
         * A row of the search tab; type is the row kind set by SearchActivity (1 hot title, 2 hot
         * item, 3 history).
         */
        public static class HotListBean {
            private int type;
            private String china_id;
            private String title;
            private String url;
            private int hot_status;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getChina_id() {
                return china_id;
            }

            public void setChina_id(String china_id) {
                this.china_id = china_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getHot_status() {
                return hot_status;
            }

            public void setHot_status(int hot_status) {
                this.hot_status = hot_status;
            }
        }

        public static class HistoryListBean {
            private String id;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
