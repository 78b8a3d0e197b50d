/*
 * Holds the tab icon configuration from a server response: a data object with a list of tabs, each
 * carrying a name, a category id, a tag, colours and icons for its default, clicked and refresh
 * states, and a refresh status. Every level implements Serializable, so the whole tree can go
 * through Java serialization.
 */
package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Tab icon
 */
public class TabIconEntity extends BaseResponse implements Serializable {

    /**
     * Null until the response fills it in or setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, or serializing the outer entity fails when it reaches this field.
     */
    public static class DataBean implements Serializable {
        /**
         * List itself is not Serializable, so the concrete list held here must be for
         * serialization to work.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tab; all fields are Strings, so colours, icons and status are interpreted by whoever
         * reads them.
         */
        public static class ListBean implements Serializable {

            private String name;
            /**
             * Pairs with defaultColor: one for the clicked state, one for the normal state.
             */
            private String clickColor;
            private String defaultColor;
            /**
             * Links the tab to a category by id.
             */
            private String cateId;
            /**
             * Pairs with defaultIcon and refreshIcon, one icon for each display state.
             */
            private String clickIcon;
            private String refreshIcon;
            private String tag;
            /**
             * Kept as a String, not a boolean, so callers compare its text.
             */
            private String refreshStatus;
            private String defaultIcon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getClickColor() {
                return clickColor;
            }

            public void setClickColor(String clickColor) {
                this.clickColor = clickColor;
            }

            public String getDefaultColor() {
                return defaultColor;
            }

            public void setDefaultColor(String defaultColor) {
                this.defaultColor = defaultColor;
            }

            public String getCateId() {
                return cateId;
            }

            public void setCateId(String cateId) {
                this.cateId = cateId;
            }

            public String getClickIcon() {
                return clickIcon;
            }

            public void setClickIcon(String clickIcon) {
                this.clickIcon = clickIcon;
            }

            public String getRefreshIcon() {
                return refreshIcon;
            }

            public void setRefreshIcon(String refreshIcon) {
                this.refreshIcon = refreshIcon;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getRefreshStatus() {
                return refreshStatus;
            }

            public void setRefreshStatus(String refreshStatus) {
                this.refreshStatus = refreshStatus;
            }

            public String getDefaultIcon() {
                return defaultIcon;
            }

            public void setDefaultIcon(String defaultIcon) {
                this.defaultIcon = defaultIcon;
            }
        }
    }
}
