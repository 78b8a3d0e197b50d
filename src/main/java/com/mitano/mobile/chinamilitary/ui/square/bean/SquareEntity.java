package com.mitano.mobile.chinamilitary.ui.square.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of one page of the square (community) feed.
 */
public class SquareEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int page;
        private int next_status;
        private String tips;
        private String foot_tips;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getNext_status() {
            return next_status;
        }

        public void setNext_status(int next_status) {
            this.next_status = next_status;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getFoot_tips() {
            return foot_tips;
        }

        public void setFoot_tips(String foot_tips) {
            this.foot_tips = foot_tips;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One post; share_type 1, 2 and 3 pick the row layout, self_like 1 means liked by the user.
         */
        public static class ListBean {
            private String comment_id;
            private String china_id;
            private String nickname;
            private String avatar;
            private String time;
            private String content;
            private String title;
            private String cover;
            private String url;
            private int share_type;
            private String share_type_desc;
            private int like_count;
            private int comment_count;
            private int share_count;
            private int self_like;
            private String video_time_str;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getChina_id() {
                return china_id;
            }

            public void setChina_id(String china_id) {
                this.china_id = china_id;
            }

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

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public int getShare_count() {
                return share_count;
            }

            public void setShare_count(int share_count) {
                this.share_count = share_count;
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
}
