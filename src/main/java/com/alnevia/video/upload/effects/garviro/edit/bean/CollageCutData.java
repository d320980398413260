/*
 * Holds a single trim start and carries it through Parcels. CollageVideoInfo keeps it as cutData,
 * written with writeParcelable, so a cell may carry none.
 */
package com.alnevia.video.upload.effects.garviro.edit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Where the user cut a collage cell's video: the start of the kept part, in ms. */
public class CollageCutData implements Parcelable {
    public long trimStart;

    /**
     * Any long is stored as given; nothing checks it against the video's length.
     */
    public CollageCutData(long trimStart) {
        this.trimStart = trimStart;
    }

    protected CollageCutData(Parcel in) {
        trimStart = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(trimStart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollageCutData> CREATOR = new Creator<CollageCutData>() {
        @Override
        public CollageCutData createFromParcel(Parcel in) {
            return new CollageCutData(in);
        }

        @Override
        public CollageCutData[] newArray(int size) {
            return new CollageCutData[size];
        }
    };
}
