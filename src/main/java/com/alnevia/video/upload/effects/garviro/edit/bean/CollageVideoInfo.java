package com.alnevia.video.upload.effects.garviro.edit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The video placed in one collage cell: the file, its size and length, whether the user cropped
 * it (and where the cropped copy is), and where it was cut. state 0 means the cell is empty.
 */
public class CollageVideoInfo implements Parcelable {
    public String name;
    public String videoPath;
    public long durationMs;
    public int width;
    public int height;
    public int rotation;
    public long fileSize;
    public boolean hasAudio;
    public int state;
    public boolean useCropped;
    public String croppedPath;
    public CollageCutData cutData;
    /** Where the cell's clip stands in its timeline: the video track's index and the clip's in point. */
    public int trackIndex;
    public long inPoint;

    public CollageVideoInfo() {
    }

    public CollageVideoInfo(String videoPath, long durationMs, int width, int height) {
        this.videoPath = videoPath;
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
        this.state = videoPath != null ? 1 : 0;
    }

    protected CollageVideoInfo(Parcel in) {
        name = in.readString();
        videoPath = in.readString();
        durationMs = in.readLong();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readInt();
        fileSize = in.readLong();
        hasAudio = in.readByte() != 0;
        state = in.readInt();
        useCropped = in.readByte() != 0;
        croppedPath = in.readString();
        cutData = in.readParcelable(CollageCutData.class.getClassLoader());
        trackIndex = in.readInt();
        inPoint = in.readLong();
        type = in.readInt();
        minDuration = in.readLong();
    }

    /** The original file of the video. */
    public String getPath() {
        return videoPath;
    }

    public void setPath(String path) {
        videoPath = path;
    }

    /** Empties the cell's video; the caller sets state. */
    public void clear() {
        name = null;
        videoPath = null;
        durationMs = 0L;
        width = 0;
        height = 0;
        rotation = 0;
        fileSize = 0L;
        hasAudio = false;
        useCropped = false;
        croppedPath = null;
        cutData = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(videoPath);
        dest.writeLong(durationMs);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (hasAudio ? 1 : 0));
        dest.writeInt(state);
        dest.writeByte((byte) (useCropped ? 1 : 0));
        dest.writeString(croppedPath);
        dest.writeParcelable(cutData, flags);
        dest.writeInt(trackIndex);
        dest.writeLong(inPoint);
        dest.writeInt(type);
        dest.writeLong(minDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollageVideoInfo> CREATOR = new Creator<CollageVideoInfo>() {
        @Override
        public CollageVideoInfo createFromParcel(Parcel in) {
            return new CollageVideoInfo(in);
        }

        @Override
        public CollageVideoInfo[] newArray(int size) {
            return new CollageVideoInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollageVideoInfo)) {
            return false;
        }
        CollageVideoInfo other = (CollageVideoInfo) o;
        return durationMs == other.durationMs && Objects.equals(videoPath, other.videoPath)
                && Objects.equals(croppedPath, other.croppedPath) && useCropped == other.useCropped;
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoPath, durationMs, croppedPath, useCropped);
    }

    /** What the cell takes: 1 a video, 2 an image. clear() keeps it. */
    public int type;
    /** The shortest video (ms) the template cell accepts. */
    public long minDuration;
}
