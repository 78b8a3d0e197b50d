// Stands in for Umeng share (online service, not served here): a web link to share.
package com.umeng.socialize.media;

/** A link to share, with its title, description and thumbnail. */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.mThumb = thumb;
    }

    public String toUrl() {
        return url;
    }
}
