/*
 * Models one scanned audio file by adding artist and album to the shared media-file fields, and
 * lets instances travel between components as Android Parcels. writeToParcel and the Parcel
 * constructor read and write the same fields in the same order, because a Parcel is read back by
 * position. filterLocalMusic picks the music entries out of a mixed scan result.
 */
package com.minezo.player.xiaomi.scan;

import android.os.Parcel;
import android.os.Parcelable;

import lib.player.core.scan.model.LocalMusicInfoCreator;
import lib.player.core.scan.model.MediaFileInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicInfo extends MediaFileInfo implements Parcelable {
    public String artist;
    public String album;

    public LocalMusicInfo() {
    }

    /**
     * Android finds this static field by name when it rebuilds a LocalMusicInfo from a Parcel.
     */
    public static final Creator<LocalMusicInfo> CREATOR = new LocalMusicInfoCreator();

    /**
     * Keeps the input order, drops entries of any other MediaFileInfo subtype, and returns a new
     * list holding the same objects; a null list throws NullPointerException in the loop.
     */
    public static List<LocalMusicInfo> filterLocalMusic(List<MediaFileInfo> mediaFiles) {
        List<LocalMusicInfo> musicList = new ArrayList<>();
        for (MediaFileInfo mediaFile : mediaFiles) {
            if (mediaFile instanceof LocalMusicInfo) {
                musicList.add((LocalMusicInfo) mediaFile);
            }
        }
        return musicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the reads in the Parcel constructor; each boolean is
        // stored as a single byte, 1 for true and 0 for false.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeByte((byte) (this.directory ? 1 : 0));
        dest.writeLong(this.lastModified);
        dest.writeByte((byte) (this.readable ? 1 : 0));
        dest.writeByte((byte) (this.writable ? 1 : 0));
        dest.writeLong(this.duration);
        dest.writeString(this.artist);
        dest.writeString(this.album);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any nonzero byte reads back as
     * true.
     */
    public LocalMusicInfo(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.directory = in.readByte() != 0;
        this.lastModified = in.readLong();
        this.readable = in.readByte() != 0;
        this.writable = in.readByte() != 0;
        this.duration = in.readLong();
        this.artist = in.readString();
        this.album = in.readString();
    }
}
