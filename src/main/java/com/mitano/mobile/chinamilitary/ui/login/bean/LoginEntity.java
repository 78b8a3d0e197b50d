package com.mitano.mobile.chinamilitary.ui.login.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.io.Serializable;

/**
 * Answer of a login. Serializable: MainActivity receives it in an Intent.
 */
public class LoginEntity extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String nickname;
        private String avatar;
        private String title;
        private String desc;
        private String msg;
        private String inviteCode;
        private String inviteTudi;
        private String makeMoneyRule;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviteTudi() {
            return inviteTudi;
        }

        public void setInviteTudi(String inviteTudi) {
            this.inviteTudi = inviteTudi;
        }

        public String getMakeMoneyRule() {
            return makeMoneyRule;
        }

        public void setMakeMoneyRule(String makeMoneyRule) {
            this.makeMoneyRule = makeMoneyRule;
        }

        public RedInfoBean getRedInfo() {
            return redInfo;
        }

        public void setRedInfo(RedInfoBean redInfo) {
            this.redInfo = redInfo;
        }

        /**
         * The red packet given on login: shown when send is true.
         */
        public static class RedInfoBean implements Serializable {
            private boolean send;
            private String money;
            private String inviteMoney;
            private String shareUrl;
            private String logoUrl;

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

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }
    }
}
