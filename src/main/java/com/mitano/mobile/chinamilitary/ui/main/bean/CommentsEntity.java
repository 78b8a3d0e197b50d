package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of an article's comments: hot ones first, then a page of the latest.
 */
public class CommentsEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String endCommentId;
        private int size;
        private List<ListBean> hotComments;
        private List<ListBean> list;

        public String getEndCommentId() {
            return endCommentId;
        }

        public void setEndCommentId(String endCommentId) {
            this.endCommentId = endCommentId;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<ListBean> getHotComments() {
            return hotComments;
        }

        public void setHotComments(List<ListBean> hotComments) {
            this.hotComments = hotComments;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A comment row; type tells the adapters a title or banner row from a comment.
         */
        public static class ListBean {
            private String id;
            private int type;
            private String nickName;
            private String avatar;
            private String content;
            private String time;
            private String likeCount;
            private int replyCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(String likeCount) {
                this.likeCount = likeCount;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }
        }
    }
}
