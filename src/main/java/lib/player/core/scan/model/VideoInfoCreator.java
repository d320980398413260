package lib.player.core.scan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.minezo.player.xiaomi.scan.VideoInfo;

/**
 * Rebuilds a {@link VideoInfo} from a parcel, in the order its writeToParcel writes.
 */
public final class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
    @Override
    public VideoInfo createFromParcel(Parcel source) {
        return new VideoInfo(source);
    }

    @Override
    public VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
