package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of public/getAd: the splash ad list.
 */
public class GetAdEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One splash ad: image, landing url and link type (1 h5 with token, 2 h5, 3 apk).
         */
        public static class ListBean {
            private String imgUrl;
            private String url;
            private String type;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
