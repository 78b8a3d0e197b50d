package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of one page of a friends list.
 */
public class FrinedsTypeEntity extends BaseResponse {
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
        private List<FrinedsListEntity> friends_list;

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

        public List<FrinedsListEntity> getFriends_list() {
            return friends_list;
        }

        public void setFriends_list(List<FrinedsListEntity> friends_list) {
            this.friends_list = friends_list;
        }
    }
}
