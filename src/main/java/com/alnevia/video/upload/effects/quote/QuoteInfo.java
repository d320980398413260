/*
 * Holds one selectable quote (an id, its text, the tag ids it belongs to, a tracking value and an
 * availability flag) and carries it between Android components as a Parcelable. writeToParcel and
 * the nested creator's createFromParcel must agree on field order: id, content, tags, trackPoint,
 * then available as one byte. Identity is the id alone, so list lookups such as the history merge
 * in QuoteListLoader treat any two quotes with the same id as the same quote.
 */
package com.alnevia.video.upload.effects.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuoteInfo implements Parcelable {
    public static final QuoteInfoCreator CREATOR;
    public int id;
    public String content;
    public boolean available;

    public int trackPoint;
    /**
     * Tag ids; the list parser appends to this list in place, so the instances it builds rely on
     * the no-arg constructor creating the list.
     */
    public ArrayList<Integer> tags;

    static {
        AppMethodBeat.i(35353);
        CREATOR = new QuoteInfoCreator(null);
        AppMethodBeat.o(35353);
    }

    public QuoteInfo() {
        this(0, null, null, 0, false, 31);
    }

    public QuoteInfo(int id, String content, ArrayList<Integer> tags, int trackPoint, boolean available) {
        AppMethodBeat.i(35338);
        this.id = id;
        this.content = content;
        this.tags = tags;
        this.trackPoint = trackPoint;
        this.available = available;
        AppMethodBeat.o(35338);
    }

    /**
     * Each set mask bit replaces one argument with a default: 1 sets id to 0, 2 sets content to
     * "", 4 sets tags to a new list, 8 sets trackPoint to 0 and 16 sets available to true. Mask 31
     * sets all five bits, which gives the no-arg constructor its defaults.
     */
    public QuoteInfo(int id, String content, ArrayList tags, int trackPoint, boolean available, int mask) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? new ArrayList() : null,
                (mask & 8) != 0 ? 0 : trackPoint, (mask & 16) != 0 ? true : available);
        AppMethodBeat.i(35342);
        AppMethodBeat.o(35342);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only ids are compared, so content, tags and flags play no part in List.contains or remove.
     */
    public boolean equals(Object obj) {
        return obj instanceof QuoteInfo && ((QuoteInfo) obj).id == this.id;
    }

    /**
     * Returns id * 31, so quotes that equals treats as equal share a hash; id 7 gives 217.
     */
    public int hashCode() {
        AppMethodBeat.i(35383);
        int result = this.id * 31;
        String str = this.content;
        int contentHash = str != null ? str.hashCode() : 0;
        ArrayList<Integer> arrayList = this.tags;
        int tagsHash = arrayList != null ? arrayList.hashCode() : 0;
        int hash = result;
        AppMethodBeat.o(35383);
        return hash;
    }

    public String toString() {
        AppMethodBeat.i(35379);
        StringBuilder sb = new StringBuilder();
        sb.append("QuoteInfo(id=");
        sb.append(this.id);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", trackPoint=");
        sb.append(this.trackPoint);
        sb.append(", available=");
        sb.append(this.available);
        sb.append(")");
        String result = sb.toString();
        AppMethodBeat.o(35379);
        return result;
    }

    /**
     * A null parcel writes nothing. Any new field must be written here and read in
     * createFromParcel at the same position.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(35302);
        if (parcel != null) {
            parcel.writeInt(this.id);
        }
        if (parcel != null) {
            parcel.writeString(this.content);
        }
        if (parcel != null) {
            parcel.writeList(this.tags);
        }
        if (parcel != null) {
            parcel.writeInt(this.trackPoint);
        }
        if (parcel != null) {
            parcel.writeByte(this.available ? (byte) 1 : 0);
        }
        AppMethodBeat.o(35302);
    }

    public static final class QuoteInfoCreator implements Creator<QuoteInfo> {
        public QuoteInfoCreator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public QuoteInfo[] newArray(int size) {
            return new QuoteInfo[size];
        }

        @Override // android.os.Parcelable.Creator
        public QuoteInfo createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            String content = parcel.readString();
            // A fresh list is used, so tags is never null after unparceling, even when the stored
            // list reads back as null.
            ArrayList<Integer> tags = new ArrayList<>();
            ArrayList savedTags = parcel.readArrayList(Integer.TYPE.getClassLoader());
            if (savedTags != null) {
                tags.addAll(savedTags);
            }
            int trackPoint = parcel.readInt();
            // Only the byte 1, which is written for true, reads back as true.
            boolean available = parcel.readByte() == 1;
            QuoteInfo quoteInfo = new QuoteInfo(id, content, tags, trackPoint, available);
            AppMethodBeat.o(35349);
            return quoteInfo;
        }
    }
}
