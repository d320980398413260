/*
 * Holds one topic's key, name, description, like count, icon, share link and images. Gson fills it
 * through the SerializedName keys, and Android passes it between components as a Parcelable. The
 * images arrive as a JSON string in imgs, and getFirstImage parses that string into imageList the
 * first time it is needed. writeToParcel and the Parcel constructor must use the same field order,
 * and the static CREATOR rebuilds instances through that constructor.
 */
package com.alnevia.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UrlUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.content.JsonUtils2;

public final class TopicInfo implements Parcelable {
    /**
     * Android's Parcelable machinery looks up this public static field by name to rebuild
     * TopicInfo objects from a Parcel.
     */
    public static final TopicInfoCreator CREATOR;
    @SerializedName("desc")
    private String desc;
    @SerializedName("icon")
    private String icon;
    /**
     * Has no SerializedName key; getFirstImage fills it from imgs when it is null or empty, and it
     * is carried in the parcel after imgs.
     */
    public List<String> imageList;
    @SerializedName("imgs")
    private String imgs;
    @SerializedName("key")
    private String key;
    @SerializedName("likes")
    private int likes;
    @SerializedName("name")
    private String name;
    @SerializedName("shareUrl")
    private String shareUrl;

    /**
     * Calls this() first so the list and string defaults exist, then reads fields in exactly the
     * order writeToParcel writes them; reordering either side shifts every later field, and a null
     * string from the parcel replaces the "" default.
     */
    public TopicInfo(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(38742);
        this.key = parcel.readString();
        this.name = parcel.readString();
        this.desc = parcel.readString();
        this.likes = parcel.readInt();
        this.icon = parcel.readString();
        this.shareUrl = parcel.readString();
        this.imgs = parcel.readString();
        this.imageList = parcel.createStringArrayList();
        AppMethodBeat.o(38742);
    }

    /**
     * Parses imgs only while imageList is null or empty, so an imgs array with no entries is
     * parsed again on every call; for imgs ["a.jpg","b.jpg"] the result is "a.jpg".
     */
    public final String getFirstImage() {
        AppMethodBeat.i(38735);
        // Parse the image list from the imgs JSON when it is not filled yet
        if (UrlUtils.isNullOrEmpty(this.imageList)) {
            this.imageList = JsonUtils2.fromJsonArray(this.imgs, String.class);
        }
        List<String> list = this.imageList;
        // A null list, an empty list and a null first element all end up as "" below, so callers
        // never get null.
        String string = list == null || list.isEmpty() ? null : list.get(0);
        if (string == null) {
            string = "";
        }
        AppMethodBeat.o(38735);
        return string;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDesc(String str) {
        this.desc = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setImgs(String str) {
        this.imgs = str;
    }

    public final void setKey(String str) {
        this.key = str;
    }

    public final void setLikes(int i) {
        this.likes = i;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setShareUrl(String str) {
        this.shareUrl = str;
    }

    /**
     * Write order must match the Parcel constructor: key, name, desc, likes, icon, shareUrl, imgs,
     * then imageList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(38729);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.key);
        parcel.writeString(this.name);
        parcel.writeString(this.desc);
        parcel.writeInt(this.likes);
        parcel.writeString(this.icon);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.imgs);
        parcel.writeStringList(this.imageList);
        AppMethodBeat.o(38729);
    }

    static {
        AppMethodBeat.i(38745);
        // The marker argument is unused by the creator's constructor, so null is passed.
        CREATOR = new TopicInfoCreator(null);
        AppMethodBeat.o(38745);
    }

    /**
     * Starts every string at "" and the list empty, so fields that Gson or a caller never sets are
     * not null.
     */
    public TopicInfo() {
        AppMethodBeat.i(38739);
        this.key = "";
        this.name = "";
        this.desc = "";
        this.icon = "";
        this.shareUrl = "";
        this.imgs = "";
        this.imageList = new ArrayList<>();
        AppMethodBeat.o(38739);
    }

    /**
     * createFromParcel hands the Parcel to the TopicInfo constructor that reads it, and newArray
     * gives a typed array of the requested size.
     */
    public static final class TopicInfoCreator implements Parcelable.Creator {
        public TopicInfoCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TopicInfo(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new TopicInfo[i];
        }
    }
}
