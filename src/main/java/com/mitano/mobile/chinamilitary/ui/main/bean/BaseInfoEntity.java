package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the user's personal info, with the hobby and education choices.
 */
public class BaseInfoEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String sex;
        private String bindwx;
        private String birthday;
        private String birthday_gold;
        private String province;
        private String city;
        private String area;
        private String address_gold;
        private EducationBean education;
        private String education_gold;
        private List<EducationBean> all_education;
        private List<HobbyBean> my_hobby;
        private List<HobbyBean> all_hobby;
        private String hobby_gold;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBindwx() {
            return bindwx;
        }

        public void setBindwx(String bindwx) {
            this.bindwx = bindwx;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday_gold() {
            return birthday_gold;
        }

        public void setBirthday_gold(String birthday_gold) {
            this.birthday_gold = birthday_gold;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress_gold() {
            return address_gold;
        }

        public void setAddress_gold(String address_gold) {
            this.address_gold = address_gold;
        }

        public EducationBean getEducation() {
            return education;
        }

        public void setEducation(EducationBean education) {
            this.education = education;
        }

        public String getEducation_gold() {
            return education_gold;
        }

        public void setEducation_gold(String education_gold) {
            this.education_gold = education_gold;
        }

        public List<EducationBean> getAll_education() {
            return all_education;
        }

        public void setAll_education(List<EducationBean> all_education) {
            this.all_education = all_education;
        }

        public List<HobbyBean> getMy_hobby() {
            return my_hobby;
        }

        public void setMy_hobby(List<HobbyBean> my_hobby) {
            this.my_hobby = my_hobby;
        }

        public List<HobbyBean> getAll_hobby() {
            return all_hobby;
        }

        public void setAll_hobby(List<HobbyBean> all_hobby) {
            this.all_hobby = all_hobby;
        }

        public String getHobby_gold() {
            return hobby_gold;
        }

        public void setHobby_gold(String hobby_gold) {
            this.hobby_gold = hobby_gold;
        }

        /**
         * A hobby; select is the choice state kept by HobbyAdapter.
         */
        public static class HobbyBean {
            private String id;
            private String name;
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class EducationBean {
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
