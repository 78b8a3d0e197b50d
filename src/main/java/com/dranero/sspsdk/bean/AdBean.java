/*
 * Holds an ad response: a status string plus a DataBean carrying the ad lists and request
 * metadata. Plain getters and setters with no validation. Fields stay null or 0 until set.
 */
package com.dranero.sspsdk.bean;

import java.util.List;

/**
 * 描述：广告返回实体基类
 */

public class AdBean extends BasicRequestBean {

    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    /**
     * Reads the private status field of this class, so it returns what this class's setStatus
     * stored.
     */
    @Override
    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Payload of the response. Both adList and defaultAd hold AdInfoBean items, and nothing here
     * chooses between them.
     */
    public static class DataBean {

        private List<AdInfoBean> adList;
        /**
         * adSize is stored on its own; no code here keeps it equal to adList's size.
         */
        private int adSize;
        private int adSlotId;
        private int appId;
        private String code;
        private String message;
        private String reqid;
        private String timestamp;
        private String userInfo;
        private List<AdInfoBean> defaultAd;

        public List<AdInfoBean> getAdList() {
            return adList;
        }

        public int getAdSize() {
            return adSize;
        }

        public int getAdSlotId() {
            return adSlotId;
        }

        public int getAppId() {
            return appId;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getReqid() {
            return reqid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public List<AdInfoBean> getDefaultAd() {
            return defaultAd;
        }

        public void setAdList(List<AdInfoBean> adList) {
            this.adList = adList;
        }

        public void setAdSize(int adSize) {
            this.adSize = adSize;
        }

        public void setAdSlotId(int adSlotId) {
            this.adSlotId = adSlotId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public void setDefaultAd(List<AdInfoBean> defaultAd) {
            this.defaultAd = defaultAd;
        }
    }
}
