/*
 * Carries a list of banner items and an integer layout type. It parcels them as the layout type
 * followed by the list, and createFromParcel reads them back in that order, rebuilding each item
 * through TopicBannerItem's class loader.
 */
package com.alnevia.topic.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicBanner implements Parcelable {
    public static final BannerParcelCreator CREATOR;
    public List<TopicBannerItem> banners;
    public int layoutType;

    static {
        AppMethodBeat.i(30125);
        CREATOR = new BannerParcelCreator(null);
        AppMethodBeat.o(30125);
    }

    public TopicBanner() {
        // Starts at layout type 0 with an empty, mutable list.
        this(0, new ArrayList());
        AppMethodBeat.i(30122);
        AppMethodBeat.o(30122);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class BannerParcelCreator implements Parcelable.Creator {
        public BannerParcelCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int is read first because writeToParcel writes layoutType before the list;
            // swapping the two would misread both.
            int layoutType = parcel.readInt();
            ArrayList<TopicBannerItem> banners = new ArrayList<>();
            parcel.readList(banners, TopicBannerItem.class.getClassLoader());
            TopicBanner topicBanner = new TopicBanner(layoutType, banners);
            AppMethodBeat.o(30120);
            return topicBanner;
        }

        @Override
        public Object[] newArray(int size) {
            return new TopicBanner[size];
        }
    }

    public TopicBanner(int layoutType, List<TopicBannerItem> banners) {
        // banners must be non-null, and the list reference is stored as given, so later changes
        // made by the caller show here.
        Intrinsics.checkNotNullParameter(banners, "banners");
        AppMethodBeat.i(30117);
        this.layoutType = layoutType;
        this.banners = banners;
        AppMethodBeat.o(30117);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(30103);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.layoutType);
        parcel.writeList(this.banners);
        AppMethodBeat.o(30103);
    }
}
