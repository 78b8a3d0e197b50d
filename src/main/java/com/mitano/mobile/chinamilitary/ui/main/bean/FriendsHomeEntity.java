package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the friends home page.
 */
public class FriendsHomeEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private FriendsBean friends;

        public FriendsBean getFriends() {
            return friends;
        }

        public void setFriends(FriendsBean friends) {
            this.friends = friends;
        }

        public static class FriendsBean {
            private List<FriendsListBean> friends_list;

            public List<FriendsListBean> getFriends_list() {
                return friends_list;
            }

            public void setFriends_list(List<FriendsListBean> friends_list) {
                this.friends_list = friends_list;
            }

            public static class FriendsListBean {
                private String memberId;
                private String type;
                private String title;
                private String nickname;
                private String avatar;
                private String intro;
                private String intro_font_color;
                private String action;
                private String url;

                public String getMemberId() {
                    return memberId;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getIntro_font_color() {
                    return intro_font_color;
                }

                public void setIntro_font_color(String intro_font_color) {
                    this.intro_font_color = intro_font_color;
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
}
