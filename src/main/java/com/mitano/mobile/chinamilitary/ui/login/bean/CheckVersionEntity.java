package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the version check.
 */
public class CheckVersionEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int is_new;
        private String force_update;
        private String update_from_store;
        private String version;
        private String version_name;
        private String intro;
        private String preview;
        private String url;

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getForce_update() {
            return force_update;
        }

        public void setForce_update(String force_update) {
            this.force_update = force_update;
        }

        public String getUpdate_from_store() {
            return update_from_store;
        }

        public void setUpdate_from_store(String update_from_store) {
            this.update_from_store = update_from_store;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
