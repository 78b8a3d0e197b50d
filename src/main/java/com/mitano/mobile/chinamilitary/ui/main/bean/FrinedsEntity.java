package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the friends index (the misspelt name is the one ApiService uses): the member, three
 * stat blocks (friends, gold and money contributed), the invite banner and button, and the first
 * page of each friends list (all, inactive, dormant) with its reward line.
 */
public class FrinedsEntity extends BaseResponse {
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
        private String phone;
        private String logo;
        private String active_title;
        private String wake_title;
        private StatBean friends;
        private StatBean contribution_gold;
        private StatBean contribution_money;
        private LinkBean banner_invite;
        private LinkBean button_invite;
        private SectionBean all_friends;
        private SectionBean inactive_friends;
        private SectionBean dormancy_friends;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getActive_title() {
            return active_title;
        }

        public void setActive_title(String active_title) {
            this.active_title = active_title;
        }

        public String getWake_title() {
            return wake_title;
        }

        public void setWake_title(String wake_title) {
            this.wake_title = wake_title;
        }

        public StatBean getFriends() {
            return friends;
        }

        public void setFriends(StatBean friends) {
            this.friends = friends;
        }

        public StatBean getContribution_gold() {
            return contribution_gold;
        }

        public void setContribution_gold(StatBean contribution_gold) {
            this.contribution_gold = contribution_gold;
        }

        public StatBean getContribution_money() {
            return contribution_money;
        }

        public void setContribution_money(StatBean contribution_money) {
            this.contribution_money = contribution_money;
        }

        public LinkBean getBanner_invite() {
            return banner_invite;
        }

        public void setBanner_invite(LinkBean banner_invite) {
            this.banner_invite = banner_invite;
        }

        public LinkBean getButton_invite() {
            return button_invite;
        }

        public void setButton_invite(LinkBean button_invite) {
            this.button_invite = button_invite;
        }

        public SectionBean getAll_friends() {
            return all_friends;
        }

        public void setAll_friends(SectionBean all_friends) {
            this.all_friends = all_friends;
        }

        public SectionBean getInactive_friends() {
            return inactive_friends;
        }

        public void setInactive_friends(SectionBean inactive_friends) {
            this.inactive_friends = inactive_friends;
        }

        public SectionBean getDormancy_friends() {
            return dormancy_friends;
        }

        public void setDormancy_friends(SectionBean dormancy_friends) {
            this.dormancy_friends = dormancy_friends;
        }

    }

    public static class StatBean {
        private String url;
        private String title;
        private String num;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

    public static class LinkBean {
        private String url;
        private String pic;
        private String button_content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getButton_content() {
            return button_content;
        }

        public void setButton_content(String button_content) {
            this.button_content = button_content;
        }

    }

    public static class RewardIntroBean {
        private String title;
        private String button_content;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton_content() {
            return button_content;
        }

        public void setButton_content(String button_content) {
            this.button_content = button_content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class SectionBean {
        private String page;
        private String next_status;
        private List<FrinedsListEntity> friends_list;
        private RewardIntroBean reward_intro;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getNext_status() {
            return next_status;
        }

        public void setNext_status(String next_status) {
            this.next_status = next_status;
        }

        public List<FrinedsListEntity> getFriends_list() {
            return friends_list;
        }

        public void setFriends_list(List<FrinedsListEntity> friends_list) {
            this.friends_list = friends_list;
        }

        public RewardIntroBean getReward_intro() {
            return reward_intro;
        }

        public void setReward_intro(RewardIntroBean reward_intro) {
            this.reward_intro = reward_intro;
        }

    }
}
