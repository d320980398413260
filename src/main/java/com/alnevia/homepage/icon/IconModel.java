/*
 * Parcelable holder of three strings: an image URL, a title and a link. writeToParcel and the
 * Parcel constructor use the same order, imageUrl, title, link, and CREATOR builds instances
 * through that constructor.
 */
package com.alnevia.homepage.icon;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IconModel implements Parcelable {
    public static final Creator CREATOR;
    public String imageUrl;
    public String link;
    public String title;

    public IconModel() {
        this(null, null, null, 7);
    }

    static {
        AppMethodBeat.i(41089);
        CREATOR = new Creator(null);
        AppMethodBeat.o(41089);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(41052);
        // Swapping any of these writes without changing the reads in the Parcel constructor would
        // put values into the wrong fields.
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.link);
        AppMethodBeat.o(41052);
    }

    public IconModel(String imageUrl, String title, String link, int mask) {
        // Mask bits 1, 2 and 4 select imageUrl, title and link. A set bit makes that field "", a
        // clear bit keeps the passed value. Mask 7 from the no-arg constructor gives three "".
        imageUrl = (mask & 1) != 0 ? "" : imageUrl;
        title = (mask & 2) != 0 ? "" : title;
        link = (mask & 4) != 0 ? "" : link;
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
        AppMethodBeat.i(41076);
        AppMethodBeat.o(41076);
    }

    public IconModel(Parcel parcel) {
        // Unlike the mask constructor, this one applies no defaults, so a string written as null
        // reads back as null.
        String imageUrl = parcel.readString();
        String title = parcel.readString();
        String link = parcel.readString();
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
        AppMethodBeat.i(41084);
        AppMethodBeat.o(41084);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, so reading follows the same field order as
            // writeToParcel.
            return new IconModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new IconModel[i];
        }
    }
}
