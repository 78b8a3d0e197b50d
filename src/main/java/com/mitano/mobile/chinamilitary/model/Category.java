package com.mitano.mobile.chinamilitary.model;

import java.util.List;

/**
 * Answer of the 58 ad exchange: its status and count, and the ads in items.
 */
public class Category {
    private int resultStatus;
    private int count;
    private List<Item> items;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        /**
         * The ad: texts, images, landing page (photo) and the tracking urls for display (notes) and
         * click (labels).
         */
        public static class Info {
            private int id;
            private String title;
            private String remark;
            private String address;
            private String website;
            private String photo;
            private List<String> images;
            private List<String> labels;
            private List<String> notes;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getWebsite() {
                return website;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<String> getLabels() {
                return labels;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public List<String> getNotes() {
                return notes;
            }

            public void setNotes(List<String> notes) {
                this.notes = notes;
            }
        }
    }
}
