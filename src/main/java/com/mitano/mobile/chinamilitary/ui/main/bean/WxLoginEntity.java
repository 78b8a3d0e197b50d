package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

/**
 * Answer of the WeChat login; bindPhone 0 means the account needs no phone binding.
 */
public class WxLoginEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String nickname;
        private String avatar;
        private String bindPhone;
        private String inviteCode;
        private String openid;
        private String access_token;
        private String refresh_token;
        private int authorize;
        private int refreshAccessToken;
        private RedInfoBean redInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public int getAuthorize() {
            return authorize;
        }

        public void setAuthorize(int authorize) {
            this.authorize = authorize;
        }

        public int getRefreshAccessToken() {
            return refreshAccessToken;
        }

        public void setRefreshAccessToken(int refreshAccessToken) {
            this.refreshAccessToken = refreshAccessToken;
        }

        public RedInfoBean getRedInfo() {
            return redInfo;
        }

        public void setRedInfo(RedInfoBean redInfo) {
            this.redInfo = redInfo;
        }

        public static class RedInfoBean {
            private boolean send;
            private String money;
            private String inviteMoney;

            public boolean isSend() {
                return send;
            }

            public void setSend(boolean send) {
                this.send = send;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getInviteMoney() {
                return inviteMoney;
            }

            public void setInviteMoney(String inviteMoney) {
                this.inviteMoney = inviteMoney;
            }
        }
    }
}
