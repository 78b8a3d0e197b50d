/*
 * A video-list row that is not a video. It extends the list item type so it can share the adapter
 * list, and it carries a message with text and background colours. The fragment fills these when
 * it adds a header or footer tip, and the header holder reads them when it binds.
 */
package com.mitano.mobile.chinamilitary.ui.video.bean;

public class HFEntity extends VideoEntity.DataBean.ListBean {
    private String item_type;
    private String msg;
    private int textColor;
    private int bgColor;

    public HFEntity() {

    }

    /**
     * Leaves item_type null. A colour of 0 makes the header holder keep the layout's own colour.
     */
    public HFEntity(String msg, int textColor, int bgColor) {
        this.msg = msg;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HFEntity hfEntity = (HFEntity) o;

        if (textColor != hfEntity.textColor) return false;
        if (bgColor != hfEntity.bgColor) return false;
        if (item_type != null ? !item_type.equals(hfEntity.item_type) : hfEntity.item_type != null)
            return false;
        return msg != null ? msg.equals(hfEntity.msg) : hfEntity.msg == null;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order as equals. For example, a null type and message with
        // textColor 1 and bgColor 2 gives 31 * 1 + 2 = 33.
        int result = item_type != null ? item_type.hashCode() : 0;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + textColor;
        result = 31 * result + bgColor;
        return result;
    }
}
