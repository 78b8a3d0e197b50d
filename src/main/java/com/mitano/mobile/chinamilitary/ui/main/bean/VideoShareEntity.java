package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of a video's share image.
 */
public class VideoShareEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String videoShareImg;

        public String getVideoShareImg() {
            return videoShareImg;
        }

        public void setVideoShareImg(String videoShareImg) {
            this.videoShareImg = videoShareImg;
        }
    }
}
