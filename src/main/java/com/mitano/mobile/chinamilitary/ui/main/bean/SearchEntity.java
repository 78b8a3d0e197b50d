package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of a news search; with no result, empty_tips and search_hot_list stand in.
 */
public class SearchEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int next_status;
        private String search_content;
        private String empty_tips;
        private List<ListBean> list;
        private List<ListBean> search_hot_list;

        public int getNext_status() {
            return next_status;
        }

        public void setNext_status(int next_status) {
            this.next_status = next_status;
        }

        public String getSearch_content() {
            return search_content;
        }

        public void setSearch_content(String search_content) {
            this.search_content = search_content;
        }

        public String getEmpty_tips() {
            return empty_tips;
        }

        public void setEmpty_tips(String empty_tips) {
            this.empty_tips = empty_tips;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getSearch_hot_list() {
            return search_hot_list;
        }

        public void setSearch_hot_list(List<ListBean> search_hot_list) {
            this.search_hot_list = search_hot_list;
        }

        public static class ListBean {
            private String id;
            private String china_id;
            private String title;
            private String source;
            private String type;
            private String url;
            private List<String> pic;
            private List<String> thumb_pic;
            private String pic_num;
            private String pic_total;
            // A video result's fields, copied onto the row's entry.
            private String videoUrl;
            private String videoTime;
            private String videoSize;
            private String playCount;
            private List<String> filter_words;

            public String getVideoUrl() { return videoUrl; }

            public String getVideoTime() { return videoTime; }

            public String getVideoSize() { return videoSize; }

            public String getPlayCount() { return playCount; }

            public List<String> getFilter_words() { return filter_words; }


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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public List<String> getThumb_pic() {
                return thumb_pic;
            }

            public void setThumb_pic(List<String> thumb_pic) {
                this.thumb_pic = thumb_pic;
            }

            public String getPic_num() {
                return pic_num;
            }

            public void setPic_num(String pic_num) {
                this.pic_num = pic_num;
            }

            public String getPic_total() {
                return pic_total;
            }

            public void setPic_total(String pic_total) {
                this.pic_total = pic_total;
            }
        }
    }
}
