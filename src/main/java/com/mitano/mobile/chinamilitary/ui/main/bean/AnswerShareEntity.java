package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of submitting a quiz answer: what to share afterwards.
 */
public class AnswerShareEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String share_title;
        private String share_pic;
        private String share_summary;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public String getShare_summary() {
            return share_summary;
        }

        public void setShare_summary(String share_summary) {
            this.share_summary = share_summary;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
