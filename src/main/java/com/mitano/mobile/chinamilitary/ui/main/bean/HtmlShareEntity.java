package com.mitano.mobile.chinamilitary.ui.main.bean;

import java.util.List;

/**
 * Share request sent by a web page through the JS bridge: one entry per share platform.
 */
public class HtmlShareEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String platform;
        private String title;
        private String images;
        private String uuid;
        private List<String> success_desc;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public List<String> getSuccess_desc() {
            return success_desc;
        }

        public void setSuccess_desc(List<String> success_desc) {
            this.success_desc = success_desc;
        }
    }
}
