package com.mitano.mobile.chinamilitary.ui.square.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer of share/share_info: what to show when an article is shared. DataBean is Serializable:
 * PlayVideoActivity receives it in an Intent.
 */
public class SquareShareInfoEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String summary;
        private String url;
        private String share_title;
        private String share_url;
        private String share_cover;
        private String cover_image;
        private int share_type;
        private String video_url;
        private String video_time;
        private int video_size;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public int getShare_type() {
            return share_type;
        }

        public void setShare_type(int share_type) {
            this.share_type = share_type;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public int getVideo_size() {
            return video_size;
        }

        public void setVideo_size(int video_size) {
            this.video_size = video_size;
        }
    }
}
