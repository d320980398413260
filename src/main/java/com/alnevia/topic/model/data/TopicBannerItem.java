/*
 * Holds one banner entry: an id, a title, a subtitle, an image and a link, plus adInfo and
 * contentLanguage, which live only in memory. The parcel carries the id, title, subtitle, image
 * and link in that order, and the Parcel constructor reads them back through CREATOR. adInfo and
 * contentLanguage are therefore null after a round trip. None of the strings is null-checked, so
 * they may travel as null.
 */
package com.alnevia.topic.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ads.WrappedAdInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicBannerItem implements Parcelable {
    public static final BannerItemParcelCreator CREATOR;
    /**
     * Not parcelled and not set by any constructor here.
     */
    public WrappedAdInfo adInfo;
    public long itemId;
    public String imageUrl;
    public String linkUrl;
    public String subtitle;
    public String title;
    /** The content language the banner is for ("contentLanguage"). */
    public String contentLanguage;

    static {
        AppMethodBeat.i(30162);
        CREATOR = new BannerItemParcelCreator(null);
        AppMethodBeat.o(30162);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TopicBannerItem() {
        // Mask 31 sets bits 1 and 16, so the id becomes 0 and the link "", while title, subtitle
        // and image stay null.
        this(0L, null, null, null, null, 31);
    }

    public static final class BannerItemParcelCreator implements Parcelable.Creator {
        public BannerItemParcelCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor, which reads the fields itself.
            return new TopicBannerItem(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new TopicBannerItem[size];
        }
    }

    // The mask picks defaults for the id and the link; title, subtitle and image are taken from the arguments.
    public TopicBannerItem(long itemId, String title, String subtitle, String imageUrl, String linkUrl, int mask) {
        long id;
        String link;
        // Example: mask 16 keeps the given itemId and sets an empty link; mask 1 gives id 0 and the
        // given link.
        if ((mask & 1) != 0) {
            id = 0;
        } else {
            id = itemId;
        }
        if ((mask & 16) != 0) {
            link = "";
        } else {
            link = linkUrl;
        }
        this.itemId = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = link;
        AppMethodBeat.i(30158);
        AppMethodBeat.o(30158);
    }

    public TopicBannerItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads in the exact order writeToParcel writes, so the long id must come first.
        long itemId = parcel.readLong();
        String title = parcel.readString();
        String subtitle = parcel.readString();
        String imageUrl = parcel.readString();
        String linkUrl = parcel.readString();
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        AppMethodBeat.i(30161);
        AppMethodBeat.o(30161);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(30128);
        // A null parcel writes nothing instead of throwing.
        if (parcel != null) {
            parcel.writeLong(this.itemId);
            parcel.writeString(this.title);
            parcel.writeString(this.subtitle);
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.linkUrl);
        }
        AppMethodBeat.o(30128);
    }
}
