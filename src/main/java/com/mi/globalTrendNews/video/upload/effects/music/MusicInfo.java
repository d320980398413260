/*
 * A Parcelable record of a music track: its metadata, local file, cover, trim window, playback
 * state and lyrics. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, and copy depends on that by round-tripping the object through a Parcel and CREATOR.
 * Identity comes from the display title, which is the custom title when it is non-empty and the
 * key otherwise. A custom title also changes how the trim getters answer.
 */
package com.mi.globalTrendNews.video.upload.effects.music;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.video.main.upload.effects.music.player.MusicInfoCreator;

public class MusicInfo implements Parcelable {
    public String title = null;

    public String artist = null;

    public String source = null;

    public String key = null;

    public String localPath = null;

    public String album = null;

    public Bitmap cover = null;

    public long timestamp = 0;

    public long fileSize = 0;

    public long dateAdded = 0;

    /**
     * The start of the trim.
     */
    public long trimStart = 0;

    /**
     * The end of the trim
     */
    public long trimEnd = 0;

    public long offset = 0;

    public long playbackPosition = 0;

    public long createTime = 0;

    public long lastPlayed = 0;

    public int type = 0;

    public boolean locked = false;

    public boolean enabled = false;

    public boolean downloaded = false;

    public boolean valid = false;

    /**
     * Defaults to 100 for a new instance; the range is not checked by the setter.
     */
    public int volume = 100;

    /** Music source. */
    public int sourceType = 0;

    /** Modified time. */
    public long modifiedTime = 0;

    /** Expire time. */
    public long expireTime = 0;

    /** Lyrics of the music. */
    public String lyrics = "";

    /** Cover url. */
    public String coverUrl;

    public String albumName = "";
    public String artistName = "";
    /**
     * A boxed Boolean defaulting to true, written to the parcel as one byte.
     */
    public Boolean visible = true;
    public String customTitle;

    public String getLocalPath() {
        return localPath;
    }

    public String getSource() {
        return source;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * An empty or null customTitle falls back to key, which may itself be null.
     */
    public String getDisplayTitle() {
        if (!TextUtils.isEmpty(customTitle)) {
            return customTitle;
        }
        return key;
    }

    /**
     * With a non-empty custom title this returns 0 whatever trimStart holds; getTrimStartValue
     * gives the raw field.
     */
    public long getTrimStart() {
        if (!TextUtils.isEmpty(customTitle)) {
            return 0;
        }
        return trimStart;
    }
    /**
     * With a custom title and a trim of 3000..18000, this returns 15000. Without a custom title it
     * returns trimEnd as it stands, for example 18000.
     */
    public long getTrimLength() {
        if (!TextUtils.isEmpty(customTitle)) {
            return trimEnd - trimStart;
        }
        return trimEnd;
    }
    public String getLyrics() {
        return lyrics;
    }

    public String getKey() {
        return key;
    }

    public long getOffset() {
        return offset;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public Boolean getVisible() {
        return visible;
    }

    /**
     * The raw accessors bypass the custom-title rule used by getTrimStart and getTrimLength.
     */
    public long getTrimStartValue() {
        return trimStart;
    }

    public long getTrimEndValue() {
        return trimEnd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrimStart(long trimStart) {
        this.trimStart = trimStart;
    }

    /**
     * The new instance holds only the fields that writeToParcel writes, read back in order.
     */
    public MusicInfo copy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // The read must start from the beginning, because writing left the position at the end
            // of the data.
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            // Runs even if reading throws, so the pooled Parcel is always returned.
            parcel.recycle();
        }
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    /**
     * copy relies on this creator to rebuild an instance from the bytes that writeToParcel writes.
     */
    public static final Creator<MusicInfo> CREATOR = new MusicInfoCreator();

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(source);
        dest.writeString(key);
        dest.writeString(localPath);
        dest.writeString(album);
        // The cover is written as a nested Parcelable, with the same flags passed through.
        dest.writeParcelable(cover, flags);
        dest.writeLong(timestamp);
        dest.writeLong(fileSize);
        dest.writeLong(dateAdded);
        dest.writeLong(trimStart);
        dest.writeLong(trimEnd);
        dest.writeInt(type);
        dest.writeByte((byte) (locked? 1:0));
        dest.writeByte((byte) (enabled? 1:0));
        dest.writeByte((byte) (downloaded? 1:0));
        dest.writeByte((byte) (valid? 1:0));
        dest.writeInt(volume);
        dest.writeLong(offset);
        dest.writeLong(playbackPosition);
        dest.writeLong(createTime);
        dest.writeLong(lastPlayed);
        dest.writeInt(sourceType);
        dest.writeLong(modifiedTime);
        dest.writeLong(expireTime);
        dest.writeString(lyrics);
        dest.writeString(coverUrl);
        dest.writeString(albumName);
        dest.writeString(artistName);
        dest.writeByte((byte) (visible? 1:0));
        dest.writeString(customTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Leaves every field at its declared default, such as volume 100 and visible true.
     */
    public MusicInfo() {
    }
    public MusicInfo(Parcel in) {
        // Reads back in exactly the order of writeToParcel; any nonzero byte becomes true.
        title = in.readString();
        artist = in.readString();
        source = in.readString();
        key = in.readString();
        localPath = in.readString();
        album = in.readString();
        // Bitmap's class loader is passed so the nested cover can be recreated.
        cover = in.readParcelable(Bitmap.class.getClassLoader());
        timestamp = in.readLong();
        fileSize = in.readLong();
        dateAdded = in.readLong();
        trimStart = in.readLong();
        trimEnd = in.readLong();
        type = in.readInt();
        locked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        downloaded = in.readByte() != 0;
        valid = in.readByte() != 0;
        volume = in.readInt();
        offset = in.readLong();
        playbackPosition = in.readLong();
        createTime = in.readLong();
        lastPlayed = in.readLong();
        sourceType = in.readInt();
        modifiedTime = in.readLong();
        expireTime = in.readLong();
        lyrics = in.readString();
        coverUrl = in.readString();
        albumName = in.readString();
        artistName = in.readString();
        visible = in.readByte() != 0;
        customTitle = in.readString();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setTrimEnd(long trimEnd) {
        this.trimEnd = trimEnd;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object obj) {
        // Only display titles are compared, so two tracks with different keys but the same custom
        // title are equal. Two tracks whose display titles are both null are also equal, since
        // TextUtils.equals treats null and null as equal.
        if (!(obj instanceof MusicInfo)) return false;
        MusicInfo other = (MusicInfo)obj;
        return TextUtils.equals(getDisplayTitle(), other.getDisplayTitle());
    }

    /**
     * Kept consistent with equals: equal display titles give equal hashes, and a null title hashes
     * to 0.
     */
    public int hashCode() {
        String displayTitle = getDisplayTitle();
        return displayTitle == null ? 0 : displayTitle.hashCode();
    }
}
