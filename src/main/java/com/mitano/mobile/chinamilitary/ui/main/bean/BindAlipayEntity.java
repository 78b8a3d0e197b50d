package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the Alipay binding: the bound account, and the reward shown after binding.
 */
public class BindAlipayEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private int edit;
        private String name;
        private String alipay_account;
        private String idCard;
        private String redirect_url;
        private String gold;
        private String gold_title;
        private String supplement;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getEdit() {
            return edit;
        }

        public void setEdit(int edit) {
            this.edit = edit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getGold_title() {
            return gold_title;
        }

        public void setGold_title(String gold_title) {
            this.gold_title = gold_title;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }
    }
}
