/*
 * Describes one scanned video file with the shared media-file fields plus width, height and a
 * playback speed. fromPath probes a path with a metadata extractor and always returns an object,
 * but fills it only for existing MP4 files. isValid then keeps only short clips within a size cap.
 * The Parcel methods send the object between components and must keep the same field order.
 */
package com.minezo.player.xiaomi.scan;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lib.player.core.scan.model.MediaFileInfo;
import app.media.metadata.VideoInfoExtractor;
import lib.player.core.scan.model.VideoInfoCreator;

import java.io.File;

public class VideoInfo extends MediaFileInfo implements Parcelable {
    public int width;
    public int height;

    /**
     * Defaults to normal speed; it is parceled, so a changed speed survives being passed along.
     */
    public float playbackSpeed = 1.0f;

    public VideoInfo() {
    }

    /**
     * Only paths whose lowercase form contains ".mp4" are probed, so "/sdcard/Clip.MP4" is checked
     * and "/sdcard/a.mkv" is not. A skipped, missing or non-MP4 file yields an empty VideoInfo
     * with a null name, which isValid rejects.
     */
    public static VideoInfo fromPath(String filePath) {
        VideoInfo scanVideo = new VideoInfo();
        if (!TextUtils.isEmpty(filePath) && filePath.toLowerCase().contains(".mp4")) {
            File file = new File(filePath);
            if (!file.exists()) {
                // Returns before any extractor is created, so nothing needs releasing on this
                // path.
                return scanVideo;
            }

            VideoInfoExtractor helper = new VideoInfoExtractor(filePath);
            // Metadata is read only from a prepared extractor; otherwise the MIME type stays empty
            // and the check below fails.
            String mime = !helper.isPrepared() ? "" : helper.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // The file name alone is not trusted: the MIME type reported by the retriever must
            // also mention mp4, for example "video/mp4".
            if (helper.isPrepared() && !TextUtils.isEmpty(mime) && mime.toLowerCase().contains("mp4")) {
                scanVideo.name = file.getName();
                scanVideo.path = filePath;
                scanVideo.size = file.length();
                scanVideo.directory = file.isDirectory();
                scanVideo.lastModified = file.lastModified();
                scanVideo.readable = file.canRead();
                scanVideo.writable = file.canWrite();

                // If the duration cannot be parsed, it falls back to 0, which isValid rejects
                // because it needs more than 3000.
                try {
                    scanVideo.duration = Long.valueOf(helper.getDuration());
                } catch (NumberFormatException e) {
                    scanVideo.duration = 0;
                }
                scanVideo.width = helper.getWidth();
                scanVideo.height = helper.getHeight();
            }
            // Runs whether or not the probe matched, so every extractor created above is released.
            helper.release();
        }
        return scanVideo;
    }

    /**
     * The empty-name check short-circuits first, so an unfilled object with a null path never
     * reaches new File(path). Duration must lie strictly between 3000 and 60000, so 3000 fails and
     * 3001 passes. Size must be under 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in
     * an int.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(name) || !new File(path).exists()) {
            return false;
        }
        return duration > 3000 && duration < 60000
                && size < 300 * 1024 * 1024;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Shared fields come first, then width, height and speed; the Parcel constructor must read
        // them in this same order.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeByte((byte) (this.directory ? 1 : 0));
        dest.writeLong(this.lastModified);
        dest.writeByte((byte) (this.readable ? 1 : 0));
        dest.writeByte((byte) (this.writable ? 1 : 0));
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.playbackSpeed);
    }

    /**
     * Mirrors writeToParcel field for field; a nonzero byte reads back as true.
     */
    public VideoInfo(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.directory = in.readByte() != 0;
        this.lastModified = in.readLong();
        this.readable = in.readByte() != 0;
        this.writable = in.readByte() != 0;
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.playbackSpeed = in.readFloat();
    }

    /**
     * Android finds this static field by name when it rebuilds a VideoInfo from a Parcel.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();
}
