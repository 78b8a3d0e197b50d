package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the complaint reasons.
 */
public class ComplaintEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ComplainListBean> complain_list;

        public List<ComplainListBean> getComplain_list() {
            return complain_list;
        }

        public void setComplain_list(List<ComplainListBean> complain_list) {
            this.complain_list = complain_list;
        }

        public static class ComplainListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
