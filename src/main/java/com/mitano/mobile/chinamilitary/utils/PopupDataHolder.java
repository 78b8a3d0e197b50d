package com.mitano.mobile.chinamilitary.utils;

import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pop-up list of the start configuration from the splash screen until the main
 * screen shows the pop-ups.
 */
public final class PopupDataHolder {

    private static final List<GetConfigEntity.DataBean.PopupListBean> popupList = new ArrayList<>();

    private PopupDataHolder() {
    }

    public static void setPopupList(List<GetConfigEntity.DataBean.PopupListBean> list) {
        popupList.clear();
        if (list != null) {
            popupList.addAll(list);
        }
    }

    public static List<GetConfigEntity.DataBean.PopupListBean> getPopupList() {
        return popupList;
    }

    public static void removePopupAt(int index) {
        if (index >= 0 && index < popupList.size()) {
            popupList.remove(index);
        }
    }

    public static void clear() {
        popupList.clear();
    }
}
