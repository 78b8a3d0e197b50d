/*
 * Extends ImageView with a checked flag and one drawable for each state. setChecked only records
 * the flag. The image changes when toggle or setCheckedAndRefresh runs, and it then shows the
 * drawable that matches the flag. The setters that take drawables choose the shown image directly,
 * whatever the flag is.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class SelectorImageView extends ImageView implements Checkable {
    private boolean checked = false;
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;

    public SelectorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChecked(checked);
    }

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // The flag is left as it is: this shows selectedDrawable when checked and
        // unselectedDrawable otherwise.
        if (isChecked()) {
            setImageDrawable(selectedDrawable);
        }else setImageDrawable(unselectedDrawable);
    }

    public void setDrawables(Drawable unseledctedDrawable, Drawable selectedDrawable) {
        this.unselectedDrawable = unseledctedDrawable;
        this.selectedDrawable = selectedDrawable;
        setImageDrawable(unselectedDrawable);
    }

    public void setmDrawable(Drawable unseledctedDrawable){
        this.unselectedDrawable = unseledctedDrawable;
        setImageDrawable(unselectedDrawable);
    }
    public void setmSelectorDrawable(Drawable selectedDrawable){
        // The drawable is only stored here; it appears on screen after the next toggle while the
        // flag is set.
        this.selectedDrawable = selectedDrawable;
    }

    public void setDrawablesWithChecked(Drawable unseledctedDrawable, Drawable selectedDrawable, boolean checked) {
        this.unselectedDrawable = unseledctedDrawable;
        this.selectedDrawable = selectedDrawable;
        this.checked = checked;
        // The selected drawable is shown here, while the flag is stored as given.
        setImageDrawable(selectedDrawable);
    }

    public void setCheckedAndRefresh(boolean checked) {
        setChecked(checked);
        toggle();
    }
}
