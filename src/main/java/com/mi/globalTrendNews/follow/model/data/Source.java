/*
 * Holds one news source's id, name, description, logo URL and follow flag, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the five fields in a fixed
 * order, storing the boolean as one byte, and the Parcel constructor reads them back in that same
 * order.
 */
package com.mi.globalTrendNews.follow.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.news.core.follow.model.data.SourceCreator;

// source struct
public class Source implements Parcelable {

    public String sourceId;

    public String name;

    public String description;

    public String logoUrl;

    public boolean following;

    public Source() {

    }

    public Source(String id) {
        this.sourceId = id;
    }

    public Source(String sourceId, String name, String description, String logoUrl, boolean following) {
        this.sourceId = sourceId;
        this.name = name;
        this.description = description;
        this.logoUrl = logoUrl;
        this.following = following;
    }

    @Override
    public boolean equals(Object obj) {
        // Two sources are equal only when this one has a non-empty id that matches the other's id,
        // so a source with a null or empty id equals nothing, not even itself.
        return obj instanceof Source && !TextUtils.isEmpty(sourceId) && sourceId.equals(((Source)obj).sourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(logoUrl);
        dest.writeByte((byte) (following ? 1 : 0));
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or the values land in the
     * wrong fields.
     */
    public Source(Parcel source) {
        sourceId = source.readString();
        name = source.readString();
        description = source.readString();
        logoUrl = source.readString();
        following = source.readByte() != 0;
    }

    public static final Parcelable.Creator<Source> CREATOR = new SourceCreator();
}
