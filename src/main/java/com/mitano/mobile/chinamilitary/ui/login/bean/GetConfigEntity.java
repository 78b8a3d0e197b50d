/*
 * Holds the configuration response as a plain data object. GetConfigEntity adds one data payload
 * to whatever BaseResponse carries. The nested DataBean keeps each setting in its own field, and
 * two small nested types describe the entries of the popup and permission lists. No method
 * validates, converts or defaults a value: each getter returns the stored field and each setter
 * replaces it, so the object holds only what was put into it. Most switch-like settings are
 * strings rather than booleans, so whoever reads them does the comparison.
 */
package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

public class GetConfigEntity extends BaseResponse{
    /**
     * Stays null until setData is called, so callers must check getData before reading any
     * setting.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean reference itself, so changes made through it show up in this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can exist without an enclosing GetConfigEntity. No
     * constructor is declared, so it has only the implicit no-argument one and every field starts
     * unset.
     */
    public static class DataBean {
        /**
         * String and List fields that are never set read back as null, so callers must check them
         * before calling methods on them.
         */
        private String pic_breviary;
        private String push_authority_days;
        private String push_authority_times;
        private String gift_content;
        private String new_version;
        /**
         * Flag-like fields such as this one are held as strings, not booleans. Nothing in this
         * class gives a meaning to any particular value, so the comparison rule lives with whoever
         * reads the flag.
         */
        private String is_show_gift;
        private String my;
        private String is_androidStore_show;
        private String is_show_ad_open;
        private String is_show_ad_stream;
        private String is_show_ad;
        private String holiday_special_effects_status;
        /**
         * Lists are stored and returned by reference: the getters hand out the same list instance
         * that was set, so changing that list changes the bean. A list that was never set stays
         * null rather than empty.
         */
        private List<PopupListBean> popup_list;
        private List<PermissionListBean> permission_list;
        private List<String> hot_search;
        /**
         * Numeric fields are primitive ints, so a value that was never set reads as 0 and cannot
         * be told apart from an explicit 0.
         */
        private int hot_search_scroll_interval;
        private List<String> ad_open_list;
        private List<String> ad_stream_list;
        private String static_template_url;
        private int static_template_version;
        private String tracking_url;
        private String is_show_ad_content_list2_58;
        private String ad_content_list2_58_type;
        private String ad_content_list2_58_id;

        private int praise_of_read_num;//点赞数据
        /**
         * ad_open_union and ad_stream_union are ints, while is_show_ad_open and is_show_ad_stream
         * are strings, so the two kinds of ad setting must be read and compared differently.
         */
        private int ad_open_union;
        private int ad_stream_union;

        public String getIs_show_ad_open() {
            return is_show_ad_open;
        }

        public void setIs_show_ad_open(String is_show_ad_open) {
            this.is_show_ad_open = is_show_ad_open;
        }

        public String getHoliday_special_effects_status() {
            return holiday_special_effects_status;
        }

        public void setHoliday_special_effects_status(String holiday_special_effects_status) {
            this.holiday_special_effects_status = holiday_special_effects_status;
        }

        public int getPraise_of_read_num() {
            return praise_of_read_num;
        }

        public int getAd_open_union() {
            return ad_open_union;
        }

        public void setAd_open_union(int ad_open_union) {
            this.ad_open_union = ad_open_union;
        }

        public int getAd_stream_union() {
            return ad_stream_union;
        }

        public void setAd_stream_union(int ad_stream_union) {
            this.ad_stream_union = ad_stream_union;
        }

        /**
         * Setter for praise_of_read_num. It sits apart from its getter, after the ad union
         * accessors, but works on the same field.
         */
        public void setPraise_of_read_num(int praise_of_read_num) {
            this.praise_of_read_num = praise_of_read_num;
        }

        public String getIs_show_ad_content_list2_58() {
            return is_show_ad_content_list2_58;
        }

        public void setIs_show_ad_content_list2_58(String is_show_ad_content_list2_58) {
            this.is_show_ad_content_list2_58 = is_show_ad_content_list2_58;
        }

        public String getAd_content_list2_58_type() {
            return ad_content_list2_58_type;
        }


        public void setAd_content_list2_58_type(String ad_content_list2_58_type) {
            this.ad_content_list2_58_type = ad_content_list2_58_type;
        }

        public String getAd_content_list2_58_id() {
            return ad_content_list2_58_id;
        }

        public void setAd_content_list2_58_id(String ad_content_list2_58_id) {
            this.ad_content_list2_58_id = ad_content_list2_58_id;
        }

        public String getStatic_template_url() {
            return static_template_url;
        }

        public void setStatic_template_url(String static_template_url) {
            this.static_template_url = static_template_url;
        }

        public int getStatic_template_version() {
            return static_template_version;
        }

        public void setStatic_template_version(int static_template_version) {
            this.static_template_version = static_template_version;
        }

        public String getTracking_url() {
            return tracking_url;
        }

        public void setTracking_url(String tracking_url) {
            this.tracking_url = tracking_url;
        }

        public int getHot_search_scroll_interval() {
            return hot_search_scroll_interval;
        }

        public void setHot_search_scroll_interval(int hot_search_scroll_interval) {
            this.hot_search_scroll_interval = hot_search_scroll_interval;
        }

        /**
         * Returns the stored list itself, not a copy, or null if setHot_search was never called.
         */
        public List<String> getHot_search() {
            return hot_search;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are also seen through
         * getHot_search.
         */
        public void setHot_search(List<String> hot_search) {
            this.hot_search = hot_search;
        }

        public List<String> getAd_open_list() {
            return ad_open_list;
        }

        public void setAd_open_list(List<String> ad_open_list) {
            this.ad_open_list = ad_open_list;
        }

        public List<String> getAd_stream_list() {
            return ad_stream_list;
        }

        public void setAd_stream_list(List<String> ad_stream_list) {
            this.ad_stream_list = ad_stream_list;
        }

        public String getPic_breviary() {
            return pic_breviary;
        }

        public void setPic_breviary(String pic_breviary) {
            this.pic_breviary = pic_breviary;
        }

        public String getPush_authority_days() {
            return push_authority_days;
        }

        public void setPush_authority_days(String push_authority_days) {
            this.push_authority_days = push_authority_days;
        }

        public String getIs_show_ad_stream() {
            return is_show_ad_stream;
        }

        public void setIs_show_ad_stream(String is_show_ad_stream) {
            this.is_show_ad_stream = is_show_ad_stream;
        }

        public String getIs_show_ad() {
            return is_show_ad;
        }

        public void setIs_show_ad(String is_show_ad) {
            this.is_show_ad = is_show_ad;
        }

        public String getPush_authority_times() {
            return push_authority_times;
        }

        public void setPush_authority_times(String push_authority_times) {
            this.push_authority_times = push_authority_times;
        }

        public String getGift_content() {
            return gift_content;
        }

        public void setGift_content(String gift_content) {
            this.gift_content = gift_content;
        }

        public String getNew_version() {
            return new_version;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }

        public String getIs_show_gift() {
            return is_show_gift;
        }

        public void setIs_show_gift(String is_show_gift) {
            this.is_show_gift = is_show_gift;
        }

        public String getMy() {
            return my;
        }

        public void setMy(String my) {
            this.my = my;
        }

        public String getIs_androidStore_show() {
            return is_androidStore_show;
        }

        public void setIs_androidStore_show(String is_androidStore_show) {
            this.is_androidStore_show = is_androidStore_show;
        }

        public List<PopupListBean> getPopup_list() {
            return popup_list;
        }

        public void setPopup_list(List<PopupListBean> popup_list) {
            this.popup_list = popup_list;
        }

        public List<PermissionListBean> getPermission_list() {
            return permission_list;
        }

        public void setPermission_list(List<PermissionListBean> permission_list) {
            this.permission_list = permission_list;
        }

        /**
         * Type of one popup_list entry. All five fields are strings, and none of them is checked
         * or parsed here.
         */
        public static class PopupListBean {
            private String image;
            private String show_time;
            private String menu;
            private String url;
            private String action;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getMenu() {
                return menu;
            }

            public void setMenu(String menu) {
                this.menu = menu;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }
        }

        /**
         * Type of one permission_list entry. It pairs a name with a status, both kept as unparsed
         * strings.
         */
        public static class PermissionListBean {
            private String name;
            private String status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
