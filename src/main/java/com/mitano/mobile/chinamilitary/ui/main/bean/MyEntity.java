package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the user page: profile, today's reading time, menus and share data.
 */
public class MyEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String invite_code;
        private String read_time;
        private String login_content;
        private ShareDataBean share_data;
        private List<AccountInfoListBean> account_info_list;
        private List<List<ActionListBean>> action_list;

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

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getRead_time() {
            return read_time;
        }

        public void setRead_time(String read_time) {
            this.read_time = read_time;
        }

        public String getLogin_content() {
            return login_content;
        }

        public void setLogin_content(String login_content) {
            this.login_content = login_content;
        }

        public ShareDataBean getShare_data() {
            return share_data;
        }

        public void setShare_data(ShareDataBean share_data) {
            this.share_data = share_data;
        }

        public List<AccountInfoListBean> getAccount_info_list() {
            return account_info_list;
        }

        public void setAccount_info_list(List<AccountInfoListBean> account_info_list) {
            this.account_info_list = account_info_list;
        }

        public List<List<ActionListBean>> getAction_list() {
            return action_list;
        }

        public void setAction_list(List<List<ActionListBean>> action_list) {
            this.action_list = action_list;
        }

        public static class ShareDataBean {
            private String title;
            private String desc;
            private String logo_url;
            private String share_url;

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

            public String getLogo_url() {
                return logo_url;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * An entry of the account box; action names what a click does, else url is opened.
         */
        public static class AccountInfoListBean {
            private String title;
            private String action;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A row of the menu list; the list comes in groups.
         */
        public static class ActionListBean {
            private String title;
            private String icon;
            private String desc;
            private String action;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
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
