/*
 * Holds a message with its text and background colours, an item type and a night-theme flag.
 * Equality and hashing use item type, message and both colours but leave out the night-theme flag.
 */
package com.mitano.mobile.chinamilitary.ui.news.bean;

public class HFEntity
{
    private String item_type;
    private String msg;
    private int textColor;
    private int bgColor;
    /**
     * Defaults to false, so the three-argument constructor and the no-argument one both yield a
     * day-theme entity.
     */
    private boolean isNightTheme = false;

    public HFEntity()
    {

    }

    /**
     * Leaves item_type null; it is only set through its setter.
     */
    public HFEntity(String msg, int textColor, int bgColor)
    {
        this.msg = msg;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public HFEntity(String msg, int textColor, int bgColor, boolean isNightTheme)
    {
        this.msg = msg;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.isNightTheme = isNightTheme;
    }

    public String getItem_type()
    {
        return item_type;
    }

    public void setItem_type(String item_type)
    {
        this.item_type = item_type;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getBgColor()
    {
        return bgColor;
    }

    public void setBgColor(int bgColor)
    {
        this.bgColor = bgColor;
    }

    public boolean isNightTheme()
    {
        return isNightTheme;
    }

    public void setNightTheme(boolean nightTheme)
    {
        isNightTheme = nightTheme;
    }


    /**
     * Two entities that differ only in isNightTheme are equal; null item_type or msg equals only
     * another null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        HFEntity hfEntity = (HFEntity) o;

        if (textColor != hfEntity.textColor)
        {
            return false;
        }
        if (bgColor != hfEntity.bgColor)
        {
            return false;
        }
        if (item_type != null ? !item_type.equals(hfEntity.item_type) : hfEntity.item_type != null)
        {
            return false;
        }
        return msg != null ? msg.equals(hfEntity.msg) : hfEntity.msg == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, which keeps equal objects hashing alike; for
        // example null item_type, msg "a", textColor 1, bgColor 2 gives 0, then 97, then 31*97+1 =
        // 3008, then 31*3008+2 = 93250.
        int result = item_type != null ? item_type.hashCode() : 0;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + textColor;
        result = 31 * result + bgColor;
        return result;
    }

}
