package com.mitano.mobile.chinamilitary.ui.square.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of a square post's details.
 */
public class SquareDetailsEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String time;
        private String content;
        private String title;
        private String cover;
        private String url;
        private int share_type;
        private String share_type_desc;
        private String like_count_str;
        private String reply_count_str;
        private int self_like;
        private String video_time_str;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShare_type() {
            return share_type;
        }

        public void setShare_type(int share_type) {
            this.share_type = share_type;
        }

        public String getShare_type_desc() {
            return share_type_desc;
        }

        public void setShare_type_desc(String share_type_desc) {
            this.share_type_desc = share_type_desc;
        }

        public String getLike_count_str() {
            return like_count_str;
        }

        public void setLike_count_str(String like_count_str) {
            this.like_count_str = like_count_str;
        }

        public String getReply_count_str() {
            return reply_count_str;
        }

        public void setReply_count_str(String reply_count_str) {
            this.reply_count_str = reply_count_str;
        }

        public int getSelf_like() {
            return self_like;
        }

        public void setSelf_like(int self_like) {
            this.self_like = self_like;
        }

        public String getVideo_time_str() {
            return video_time_str;
        }

        public void setVideo_time_str(String video_time_str) {
            this.video_time_str = video_time_str;
        }
    }
}
