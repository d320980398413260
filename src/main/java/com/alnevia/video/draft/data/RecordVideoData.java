/*
 * Carries a list of recorded clips, a DuetData and a ValnoLio between Android components through a
 * Parcel. writeToParcel writes the clip list, then duetData, then valnoLio, and the Parcel
 * constructor reads them back in that same order, so a new field must go in the same place in
 * both. CREATOR rebuilds instances through that constructor.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.video.upload.effects.duet.DuetData;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import app.trace.util.TraceHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordVideoData implements Parcelable {
    /**
     * The Android framework finds this shared creator by the field name CREATOR when it rebuilds
     * instances from a Parcel.
     */
    public static final CREATOR CREATOR;
    private ArrayList<VideoInfo> videoList;
    private DuetData duetData;
    private ValnoLio valnoLio;

    static {
        AppMethodBeat.i(33874);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33874);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public final DuetData getDuetData() {
        return this.duetData;
    }

    public final ValnoLio getValnoLio() {
        return this.valnoLio;
    }

    public final ArrayList<VideoInfo> getVideoList() {
        return this.videoList;
    }

    public final void setDuetData(DuetData duetData) {
        this.duetData = duetData;
    }

    public final void setValnoLio(ValnoLio valnoLio) {
        this.valnoLio = valnoLio;
    }

    public final void setVideoList(ArrayList<VideoInfo> list) {
        this.videoList = list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(33868);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each VideoInfo is written through its own writeToParcel; a null duetData or valnoLio is
        // written as a null marker that readParcelable turns back into null.
        parcel.writeTypedList(this.videoList);
        parcel.writeParcelable(this.duetData, flags);
        parcel.writeParcelable(this.valnoLio, flags);
        AppMethodBeat.o(33868);
    }

    public static final class CREATOR implements Parcelable.Creator<RecordVideoData> {
        private CREATOR() {
        }

        /**
         * Lets the static initializer reach the private constructor; the marker argument is not
         * used.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public RecordVideoData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RecordVideoData(parcel);
        }

        @Override
        public RecordVideoData[] newArray(int size) {
            return new RecordVideoData[size];
        }
    }

    public RecordVideoData(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A fresh list is filled in place, so videoList is non-null after unparcelling.
        ArrayList<VideoInfo> list = TraceHelper.newArrayList(33873);
        parcel.readTypedList(list, VideoInfo.CREATOR);
        this.videoList = list;
        // Each class's own loader is passed so the Parcel can find the concrete class and its
        // CREATOR.
        this.duetData = (DuetData) parcel.readParcelable(DuetData.class.getClassLoader());
        this.valnoLio = (ValnoLio) parcel.readParcelable(ValnoLio.class.getClassLoader());
        AppMethodBeat.o(33873);
    }

    public RecordVideoData() {
    }
}
