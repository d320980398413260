/*
 * Holds one topic's display, link and ranking data and moves it between Android components as a
 * Parcelable. writeToParcel and CREATOR's createFromParcel must keep the same field order, because
 * the parcel carries no field names. extra, likes, language and traceId are left out, so a rebuilt
 * topic has extra null, language "", likes 0 and traceId null. Reading turns a null string into
 * "", and every read value passes through the full constructor. compareTo treats topics with the
 * same key and name as equal and orders all others by hashCode, which the subclasses override.
 */
package com.alnevia.topic.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Topic implements Parcelable, Comparable {
    /**
     * The Parcelable.Creator that Android looks up by this field name to rebuild topics; it is
     * created once in the static block.
     */
    public static final ParcelCreator CREATOR;
    public String key;
    public String name;
    public String description;
    public int type;
    public String iconUrl;
    public long timestamp;
    public String shareUrl;
    public String deepLink;
    public String webUrl;
    public String originalMusicDownloadUrl;
    public String effectKeys;
    public int videoCount;
    public String introduction;
    /**
     * Parcelled with writeList and read back as strings; the full constructor rejects null.
     */
    public ArrayList<String> demos;
    public int rank;
    /**
     * Travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as true.
     */
    public boolean pinned;
    /**
     * Never written to a parcel; the full constructor keeps the value it is given.
     */
    public UserInfo extra;
    /**
     * The no-argument constructor sets this to 1, while the other numbers start at 0.
     */
    public int status;
    public long lastUpdated;

    static {
        AppMethodBeat.i(30181);
        CREATOR = new ParcelCreator(null);
        AppMethodBeat.o(30181);
    }

    public Topic() {
        // Passes empty strings, a new empty demo list, zero numbers, pinned false, extra null and
        // status 1, so every non-null check in the full constructor passes.
        this("", "", "", 0, "", 0L, "", "", "", "", "", 0, "", new ArrayList<String>(), 0, false, null, 1, 0L);
        AppMethodBeat.i(30173);
        AppMethodBeat.o(30173);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Reads the fields in exactly the order writeToParcel writes them. Changing one side
            // without the other shifts every later value, for example reading an int where a
            // string was written.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String key = parcel.readString();
            // A null string in the parcel becomes "", so a topic written with null fields comes
            // back with empty ones.
            if (key == null) {
                key = "";
            }
            Intrinsics.checkNotNullExpressionValue(key, "parcel.readString() ?: \"\"");
            String name = parcel.readString();
            if (name == null) {
                name = "";
            }
            Intrinsics.checkNotNullExpressionValue(name, "parcel.readString() ?: \"\"");
            String description = parcel.readString();
            if (description == null) {
                description = "";
            }
            Intrinsics.checkNotNullExpressionValue(description, "parcel.readString() ?: \"\"");
            int type = parcel.readInt();
            String iconUrl = parcel.readString();
            if (iconUrl == null) {
                iconUrl = "";
            }
            Intrinsics.checkNotNullExpressionValue(iconUrl, "parcel.readString() ?: \"\"");
            long timestamp = parcel.readLong();
            String shareUrl = parcel.readString();
            if (shareUrl == null) {
                shareUrl = "";
            }
            Intrinsics.checkNotNullExpressionValue(shareUrl, "parcel.readString() ?: \"\"");
            String deepLink = parcel.readString();
            if (deepLink == null) {
                deepLink = "";
            }
            Intrinsics.checkNotNullExpressionValue(deepLink, "parcel.readString() ?: \"\"");
            String webUrl = parcel.readString();
            if (webUrl == null) {
                webUrl = "";
            }
            String originalMusicDownloadUrl = parcel.readString();
            if (originalMusicDownloadUrl == null) {
                originalMusicDownloadUrl = "";
            }
            Intrinsics.checkNotNullExpressionValue(originalMusicDownloadUrl, "parcel.readString() ?: \"\"");
            String effectKeys = parcel.readString();
            if (effectKeys == null) {
                effectKeys = "";
            }
            Intrinsics.checkNotNullExpressionValue(effectKeys, "parcel.readString() ?: \"\"");
            int videoCount = parcel.readInt();
            String introduction = parcel.readString();
            if (introduction == null) {
                introduction = "";
            }
            Intrinsics.checkNotNullExpressionValue(introduction, "parcel.readString() ?: \"\"");
            ArrayList<String> demos = new ArrayList<>();
            // Fills the new list in place; the String class loader serves for the plain strings
            // that writeList stored.
            parcel.readList(demos, String.class.getClassLoader());
            int rank = parcel.readInt();
            boolean pinned = parcel.readByte() != (byte) 0;
            int status = parcel.readInt();
            long lastUpdated = parcel.readLong();
            // extra is passed as null because it never travels in the parcel.
            Topic topic = new Topic(key, name, description, type, iconUrl, timestamp, shareUrl, deepLink, webUrl, originalMusicDownloadUrl, effectKeys, videoCount, introduction, demos, rank, pinned, null, status, lastUpdated);
            AppMethodBeat.o(30178);
            return topic;
        }

        @Override
        public Object[] newArray(int size) {
            return new Topic[size];
        }
    }

    // The extra value is kept as given.
    public Topic(String key, String name, String description, int type, String iconUrl, long timestamp, String shareUrl, String deepLink, String webUrl, String originalMusicDownloadUrl, String effectKeys, int videoCount, String introduction, ArrayList<String> demos, int rank, boolean pinned, UserInfo extra, int status, long lastUpdated) {
        // Each checked argument must be non-null, or construction fails before any field is
        // assigned; demos is stored as the caller's list reference.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(originalMusicDownloadUrl, "originalMusicDownloadUrl");
        Intrinsics.checkNotNullParameter(effectKeys, "effectKeys");
        Intrinsics.checkNotNullParameter(introduction, "introduction");
        Intrinsics.checkNotNullParameter(demos, "demos");
        AppMethodBeat.i(30170);
        this.key = key;
        this.name = name;
        this.description = description;
        this.type = type;
        this.iconUrl = iconUrl;
        this.timestamp = timestamp;
        this.shareUrl = shareUrl;
        this.deepLink = deepLink;
        this.webUrl = webUrl;
        this.originalMusicDownloadUrl = originalMusicDownloadUrl;
        this.effectKeys = effectKeys;
        this.videoCount = videoCount;
        this.introduction = introduction;
        this.demos = demos;
        this.rank = rank;
        this.pinned = pinned;
        this.extra = extra;
        this.status = status;
        this.lastUpdated = lastUpdated;
        AppMethodBeat.o(30170);
    }

    @Override
    public int compareTo(Object obj) {
        AppMethodBeat.i(30086);
        Topic topic = (Topic) obj;
        AppMethodBeat.i(30084);
        Intrinsics.checkNotNullParameter(topic, "other");
        // Returns 0 only when key and name both match, whatever the other fields hold. Otherwise
        // it returns -1 if this hash code is smaller and 1 in every other case, including equal
        // hash codes. Example: keys differ and the hash codes are 5 and 9, so the first topic gets
        // -1 and the second gets 1. The cast throws for a non-Topic argument.
        int result = Intrinsics.areEqual(this.key, topic.key) && Intrinsics.areEqual(this.name, topic.name) ? 0 : hashCode() < topic.hashCode() ? -1 : 1;
        AppMethodBeat.o(30084);
        AppMethodBeat.o(30086);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here is the wire format that createFromParcel reads back, so any added
        // field needs the same position on both sides.
        AppMethodBeat.i(30078);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.key);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.type);
        parcel.writeString(this.iconUrl);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.deepLink);
        parcel.writeString(this.webUrl);
        parcel.writeString(this.originalMusicDownloadUrl);
        parcel.writeString(this.effectKeys);
        parcel.writeInt(this.videoCount);
        parcel.writeString(this.introduction);
        parcel.writeList(this.demos);
        parcel.writeInt(this.rank);
        parcel.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.status);
        parcel.writeLong(this.lastUpdated);
        AppMethodBeat.o(30078);
    }

    // ---- feed5: fields the topic parsers and list cards use (not written to a parcel) ----
    /** Like count from the "likes" field of the topic JSON. */
    public int likes;
    /** Content language of the topic ("language" in the JSON); "" when absent. */
    public String language = "";
    /** Trace id of the response the topic came in, sent with its click reports. */
    public String traceId;
}
