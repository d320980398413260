/*
 * Music file record that adds two free-text fields to the shared file fields and is passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must list the same fields
 * in the same order, because a Parcel carries no field names. CREATOR rebuilds instances through
 * that constructor.
 */
package com.minezo.player.video.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 *
 * 本地音乐文件信息
 */

public class LocalMusicInfo extends FileInfo implements Parcelable {
    public String extraText1;
    public String extraText2;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(61522);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        // Booleans are written as single bytes, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modifiedDate);
        dest.writeByte(this.canRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canWrite ? (byte) 1 : (byte) 0);
        dest.writeLong(this.duration);
        dest.writeString(this.extraText1);
        dest.writeString(this.extraText2);
        AppMethodBeat.o(61522);
    }

    public LocalMusicInfo() {
    }

    /**
     * Reads fields back in exactly the write order: two strings, size, directory flag, date, two
     * access flags, duration, then the two extra strings. A new field must go at the same place in
     * both methods.
     */
    public LocalMusicInfo(Parcel in) {
        AppMethodBeat.i(61518);
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.isDirectory = in.readByte() != 0;
        this.modifiedDate = in.readLong();
        this.canRead = in.readByte() != 0;
        this.canWrite = in.readByte() != 0;
        this.duration = in.readLong();
        this.extraText1 = in.readString();
        this.extraText2 = in.readString();
        AppMethodBeat.o(61518);
    }

    public static final Creator<LocalMusicInfo> CREATOR = new Creator<LocalMusicInfo>() {
        @Override
        public LocalMusicInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(61533);
            AppMethodBeat.i(61521);
            LocalMusicInfo localMusicInfo = new LocalMusicInfo(source);
            AppMethodBeat.o(61521);
            AppMethodBeat.o(61533);
            return localMusicInfo;
        }

        @Override
        public LocalMusicInfo[] newArray(int size) {
            AppMethodBeat.i(61529);
            LocalMusicInfo[] localMusicInfoArr = new LocalMusicInfo[size];
            AppMethodBeat.o(61529);
            return localMusicInfoArr;
        }
    };
}
