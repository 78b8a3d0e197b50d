package com.mitano.mobile.chinamilitary.ui.news.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a page of a channel's news. Serializable: it is cached per channel.
 */
public class NewsEntity extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        private List<ListBean> topList;
        private List<ListBean> hotList;
        private int ad_position;
        private int ad_first_position;
        private String ad_show_type;
        private String art_nums_status;
        private String bottom_read_text;
        private String last_read_text;
        private FinancialIndexBean financialIndex;
        private List<FinancialBannerNewsBean> financial_banner_news;
        private List<FinancialFlashNewsBean> financial_flash_news;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<ListBean> topList) {
            this.topList = topList;
        }

        public List<ListBean> getHotList() {
            return hotList;
        }

        public void setHotList(List<ListBean> hotList) {
            this.hotList = hotList;
        }

        public int getAd_position() {
            return ad_position;
        }

        public void setAd_position(int ad_position) {
            this.ad_position = ad_position;
        }

        public int getAd_first_position() {
            return ad_first_position;
        }

        public void setAd_first_position(int ad_first_position) {
            this.ad_first_position = ad_first_position;
        }

        public String getAd_show_type() {
            return ad_show_type;
        }

        public void setAd_show_type(String ad_show_type) {
            this.ad_show_type = ad_show_type;
        }

        public String getArt_nums_status() {
            return art_nums_status;
        }

        public void setArt_nums_status(String art_nums_status) {
            this.art_nums_status = art_nums_status;
        }

        public String getBottom_read_text() {
            return bottom_read_text;
        }

        public void setBottom_read_text(String bottom_read_text) {
            this.bottom_read_text = bottom_read_text;
        }

        public String getLast_read_text() {
            return last_read_text;
        }

        public void setLast_read_text(String last_read_text) {
            this.last_read_text = last_read_text;
        }

        public FinancialIndexBean getFinancialIndex() {
            return financialIndex;
        }

        public void setFinancialIndex(FinancialIndexBean financialIndex) {
            this.financialIndex = financialIndex;
        }

        public List<FinancialBannerNewsBean> getFinancial_banner_news() {
            return financial_banner_news;
        }

        public void setFinancial_banner_news(List<FinancialBannerNewsBean> financial_banner_news) {
            this.financial_banner_news = financial_banner_news;
        }

        public List<FinancialFlashNewsBean> getFinancial_flash_news() {
            return financial_flash_news;
        }

        public void setFinancial_flash_news(List<FinancialFlashNewsBean> financial_flash_news) {
            this.financial_flash_news = financial_flash_news;
        }

        /**
         * One news row. type picks the row layout; choose, closeNo, flase and nightTheme are view
         * state set by the app.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String china_id;
            private String title;
            private String source;
            private String type;
            private String type_txt;
            private String type_txt_color;
            private String url;
            private String dt;
            private List<String> pic;
            private List<String> thumb_pic;
            private String pic_num;
            private String pic_total;
            private String share_square;
            private String share_url;
            private String shareTitle;
            private String isShowGoldTxt;
            private String videoUrl;
            private String videoTime;
            private String videoSize;
            private String videoSummary;
            private String playCount;
            private List<String> filter_words;
            private boolean choose;
            private boolean closeNo;
            private boolean flase;
            private boolean nightTheme;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getChina_id() {
                return china_id;
            }

            public void setChina_id(String china_id) {
                this.china_id = china_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_txt() {
                return type_txt;
            }

            public void setType_txt(String type_txt) {
                this.type_txt = type_txt;
            }

            public String getType_txt_color() {
                return type_txt_color;
            }

            public void setType_txt_color(String type_txt_color) {
                this.type_txt_color = type_txt_color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDt() {
                return dt;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public List<String> getThumb_pic() {
                return thumb_pic;
            }

            public void setThumb_pic(List<String> thumb_pic) {
                this.thumb_pic = thumb_pic;
            }

            public String getPic_num() {
                return pic_num;
            }

            public void setPic_num(String pic_num) {
                this.pic_num = pic_num;
            }

            public String getPic_total() {
                return pic_total;
            }

            public void setPic_total(String pic_total) {
                this.pic_total = pic_total;
            }

            public String getShare_square() {
                return share_square;
            }

            public void setShare_square(String share_square) {
                this.share_square = share_square;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getIsShowGoldTxt() {
                return isShowGoldTxt;
            }

            public void setIsShowGoldTxt(String isShowGoldTxt) {
                this.isShowGoldTxt = isShowGoldTxt;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public String getVideoSize() {
                return videoSize;
            }

            public void setVideoSize(String videoSize) {
                this.videoSize = videoSize;
            }

            public String getVideoSummary() {
                return videoSummary;
            }

            public void setVideoSummary(String videoSummary) {
                this.videoSummary = videoSummary;
            }

            public String getPlayCount() {
                return playCount;
            }

            public void setPlayCount(String playCount) {
                this.playCount = playCount;
            }

            public List<String> getFilter_words() {
                return filter_words;
            }

            public void setFilter_words(List<String> filter_words) {
                this.filter_words = filter_words;
            }

            public boolean getChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public boolean isCloseNo() {
                return closeNo;
            }

            public void setCloseNo(boolean closeNo) {
                this.closeNo = closeNo;
            }

            public boolean isFlase() {
                return flase;
            }

            public void setFlase(boolean flase) {
                this.flase = flase;
            }

            public boolean isNightTheme() {
                return nightTheme;
            }

            public void setNightTheme(boolean nightTheme) {
                this.nightTheme = nightTheme;
            }
        }

        /**
         * Market indices as display strings; an Inc value with a minus sign is a fall.
         */
        public static class FinancialIndexBean implements Serializable {
            private String shanghaiIndex;
            private String shanghaiIndexInc;
            private String shenzhenIndex;
            private String shenzhenIndexInc;
            private String growthIndex;
            private String growthIndexInc;
            private String hangshengIndex;
            private String hangshengIndexInc;

            public String getShanghaiIndex() {
                return shanghaiIndex;
            }

            public void setShanghaiIndex(String shanghaiIndex) {
                this.shanghaiIndex = shanghaiIndex;
            }

            public String getShanghaiIndexInc() {
                return shanghaiIndexInc;
            }

            public void setShanghaiIndexInc(String shanghaiIndexInc) {
                this.shanghaiIndexInc = shanghaiIndexInc;
            }

            public String getShenzhenIndex() {
                return shenzhenIndex;
            }

            public void setShenzhenIndex(String shenzhenIndex) {
                this.shenzhenIndex = shenzhenIndex;
            }

            public String getShenzhenIndexInc() {
                return shenzhenIndexInc;
            }

            public void setShenzhenIndexInc(String shenzhenIndexInc) {
                this.shenzhenIndexInc = shenzhenIndexInc;
            }

            public String getGrowthIndex() {
                return growthIndex;
            }

            public void setGrowthIndex(String growthIndex) {
                this.growthIndex = growthIndex;
            }

            public String getGrowthIndexInc() {
                return growthIndexInc;
            }

            public void setGrowthIndexInc(String growthIndexInc) {
                this.growthIndexInc = growthIndexInc;
            }

            public String getHangshengIndex() {
                return hangshengIndex;
            }

            public void setHangshengIndex(String hangshengIndex) {
                this.hangshengIndex = hangshengIndex;
            }

            public String getHangshengIndexInc() {
                return hangshengIndexInc;
            }

            public void setHangshengIndexInc(String hangshengIndexInc) {
                this.hangshengIndexInc = hangshengIndexInc;
            }
        }

        public static class FinancialBannerNewsBean implements Serializable {
            private String title;
            private String cover;
            private String url;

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
        }

        public static class FinancialFlashNewsBean implements Serializable {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
