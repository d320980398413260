/*
 * Holds one video's title, id, cover URL, index and duration, and can be passed through a Parcel.
 * The Parcel constructor, CREATOR and writeToParcel together rebuild the same five fields on the
 * receiving side.
 */
package com.alnevia.game.exoplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VideoData implements Parcelable {
    public String title;
    public String id;
    public String coverUrl;
    public int index;
    public long duration;

    public VideoData() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or reordering a field
     * must change both, or values land in the wrong fields.
     */
    public VideoData(Parcel in) {
        AppMethodBeat.i(61861);
        title = in.readString();
        id = in.readString();
        coverUrl = in.readString();
        index = in.readInt();
        duration = in.readLong();
        AppMethodBeat.o(61861);
    }

    public static final Creator<VideoData> CREATOR;

    static {
        AppMethodBeat.i(61862);
        // Android's Parcelable mechanism looks up this static CREATOR to rebuild instances;
        // newArray only allocates an array of nulls.
        CREATOR = new Creator<VideoData>() {
            public VideoData createFromParcel(Parcel in) {
                AppMethodBeat.i(58921);
                AppMethodBeat.i(58904);
                VideoData videoData = new VideoData(in);
                AppMethodBeat.o(58904);
                AppMethodBeat.o(58921);
                return videoData;
            }

            public VideoData[] newArray(int size) {
                AppMethodBeat.i(58915);
                VideoData[] videoDataArr = new VideoData[size];
                AppMethodBeat.o(58915);
                return videoDataArr;
            }
        };
        AppMethodBeat.o(61862);
    }

    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(58953);
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(coverUrl);
        dest.writeInt(index);
        dest.writeLong(duration);
        AppMethodBeat.o(58953);
    }
}
