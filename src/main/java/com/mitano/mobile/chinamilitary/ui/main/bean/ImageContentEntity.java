package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of a gallery's content.
 */
public class ImageContentEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String total;
        private String ad_show;
        private String gallery_ad_page;
        private List<GalleryBean> gallery;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAd_show() {
            return ad_show;
        }

        public void setAd_show(String ad_show) {
            this.ad_show = ad_show;
        }

        public String getGallery_ad_page() {
            return gallery_ad_page;
        }

        public void setGallery_ad_page(String gallery_ad_page) {
            this.gallery_ad_page = gallery_ad_page;
        }

        public List<GalleryBean> getGallery() {
            return gallery;
        }

        public void setGallery(List<GalleryBean> gallery) {
            this.gallery = gallery;
        }

        /**
         * One gallery page; type 1 marks the page that holds the ad.
         */
        public static class GalleryBean {
            private int type;
            private String image;
            private String text;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
