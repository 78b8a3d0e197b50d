/*
 * Wraps a server response, with BaseResponse's fields, around one data object that holds a gold
 * title, a gold value and a supplement text.
 */
package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

public class ShowGoldEntity extends BaseResponse {

    /**
     * Null until setData is called or the response is filled in.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names keep the underscore form and the accessors follow it, as in getGold_title.
         */
        private String gold_title;
        /**
         * Kept as a String, so numeric use needs parsing first.
         */
        private String gold;
        private String supplement;

        public String getGold_title() {
            return gold_title;
        }

        public void setGold_title(String gold_title) {
            this.gold_title = gold_title;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }
    }
}
