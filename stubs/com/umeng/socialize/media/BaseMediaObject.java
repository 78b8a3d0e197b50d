// Stands in for Umeng share (online service, not served here): shared content base.
package com.umeng.socialize.media;

/** Something that can be shared: it has a title, a description and a thumbnail. */
public abstract class BaseMediaObject {
    protected String mText;
    protected String title;
    protected String description;
    protected UMImage mThumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    public void setThumb(UMImage thumb) {
        this.mThumb = thumb;
    }
}
