package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of a finished share task: the reward text and articles to read next (the misspelt name is
 * the one the code uses).
 */
public class TaskFinshEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String top_txt;
        private String finish_gold_txt;
        private List<ListBean> list;

        public String getTop_txt() {
            return top_txt;
        }

        public void setTop_txt(String top_txt) {
            this.top_txt = top_txt;
        }

        public String getFinish_gold_txt() {
            return finish_gold_txt;
        }

        public void setFinish_gold_txt(String finish_gold_txt) {
            this.finish_gold_txt = finish_gold_txt;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String china_id;
            private String title;
            private String source;
            private String url;
            private List<String> pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }
        }
    }
}
