package com.dranero.sspsdk.old;

/** The older SSP interface's ad data. */
@Deprecated
public class EAd {
    public String title;
    public String words;
    public String image_url;
}
