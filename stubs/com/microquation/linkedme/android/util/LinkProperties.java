// Stands in for the LinkedME deep-link SDK (online service, not served here): the data of one deep link.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** What a deep link carries; passed to the handling activity as the extra "lmLinkProperties". */
public class LinkProperties implements Parcelable {

    private String channel = "";
    private HashMap<String, String> controlParams = new HashMap<>();
    private String lmLink = "";
    private boolean lmNewUser;

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        int size = in.readInt();
        controlParams = new HashMap<>();
        for (int i = 0; i < size; i++) {
            controlParams.put(in.readString(), in.readString());
        }
        lmLink = in.readString();
        lmNewUser = in.readInt() != 0;
    }

    public String getChannel() {
        return channel;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getLMLink() {
        return lmLink;
    }

    public void setLMLink(String lmLink) {
        this.lmLink = lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    public void setLMNewUser(boolean lmNewUser) {
        this.lmNewUser = lmNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> e : controlParams.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
