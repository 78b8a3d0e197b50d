package com.mitano.mobile.chinamilitary.ui.main.bean;

import java.util.List;

/**
 * Search results of the Baidu news feed (no code envelope); SearchActivity also fills EntryBeans
 * from the app's own search results.
 */
public class BaiduWordEntity {
    private FeedBean feed;

    public FeedBean getFeed() {
        return feed;
    }

    public void setFeed(FeedBean feed) {
        this.feed = feed;
    }

    public static class FeedBean {
        private List<EntryBean> entry;

        public List<EntryBean> getEntry() {
            return entry;
        }

        public void setEntry(List<EntryBean> entry) {
            this.entry = entry;
        }

        public static class EntryBean {
            private String id;
            private String china_id;
            private String title;
            private String source;
            private String type;
            private String type_txt;
            private String type_txt_color;
            private String url;
            private List<String> pic;
            private List<String> thumb_pic;
            private String pic_num;
            private String pic_total;
            private String search_content;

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

            public String getType_txt() {
                return type_txt;
            }

            public void setType_txt(String type_txt) {
                this.type_txt = type_txt;
            }

            public String getType_txt_color() {
                return type_txt_color;
            }

            public void setType_txt_color(String type_txt_color) {
                this.type_txt_color = type_txt_color;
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

            public String getSearch_content() {
                return search_content;
            }

            public void setSearch_content(String search_content) {
                this.search_content = search_content;
            }

            // The video row's fields (NewsVideoViewHolder), as the search copies them from its list.
            private String videoUrl;
            private String videoTime;
            private String videoSize;
            private String playCount;
            private List<String> filter_words;

            public String getVideoUrl() { return videoUrl; }

            public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

            public String getVideoTime() { return videoTime; }

            public void setVideoTime(String videoTime) { this.videoTime = videoTime; }

            public String getVideoSize() { return videoSize; }

            public void setVideoSize(String videoSize) { this.videoSize = videoSize; }

            public String getPlayCount() { return playCount; }

            public void setPlayCount(String playCount) { this.playCount = playCount; }

            public List<String> getFilter_words() { return filter_words; }

            public void setFilter_words(List<String> filter_words) { this.filter_words = filter_words; }
        }
    }
}
