package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of one page of favourites, read or push history.
 */
public class ReadHistoryEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int page;
        private int next_status;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getNext_status() {
            return next_status;
        }

        public void setNext_status(int next_status) {
            this.next_status = next_status;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String china_id;
            private String title;
            private String source;
            private String type;
            private String url;
            private String dt;
            private List<String> pic;
            private List<String> thumb_pic;
            private String pic_num;
            private String pic_total;
            private String share_square;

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
        }
    }
}
