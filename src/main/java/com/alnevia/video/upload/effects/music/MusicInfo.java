/*
 * Holds one music track's settings: display data, file locations, timeline points, trim range,
 * volume, lyric options and playback flags, and moves them across Parcels. Most members are plain
 * accessors. getLocalPath, getLocalTrimIn and getLocalTrimOut switch on whether a cut file path is
 * set, giving the path and trim bounds for whichever file applies. writeToParcel and the Parcel
 * constructor must keep the same field order, and copy builds a duplicate by running both in
 * sequence. Equality and hashing look only at the local path.
 */
package com.alnevia.video.upload.effects.music;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MusicInfo implements Parcelable {
    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MusicInfo> CREATOR;

    static {
        AppMethodBeat.i(23345);
        CREATOR = new Parcelable.Creator<MusicInfo>() {
            public MusicInfo createFromParcel(Parcel parcel) {
                AppMethodBeat.i(23217);
                AppMethodBeat.i(23208);
                MusicInfo musicInfo = new MusicInfo(parcel);
                AppMethodBeat.o(23208);
                AppMethodBeat.o(23217);
                return musicInfo;
            }

            public MusicInfo[] newArray(int i) {
                AppMethodBeat.i(23213);
                MusicInfo[] musicInfos = new MusicInfo[i];
                AppMethodBeat.o(23213);
                return musicInfos;
            }
        };
        AppMethodBeat.o(23345);
    }

    private String mArtist = null;
    private String mAssetPath = null;
    private String mChannel = "";
    /**
     * When non-empty, this path takes priority over mOriginalFilePath and switches the local trim
     * accessors to start at 0. Null and empty count the same through TextUtils.isEmpty.
     */
    private String mCutFilePath;
    private long mDuration = 0;
    private String mExoPlayerPath;
    private int mExtraMusic = 0;
    private long mExtraMusicLeft = 0;
    private long mFadeDuration = 0;
    private String mFileUrl = null;
    private Bitmap mImage = null;
    private String mImagePath = null;
    private long mInPoint = 0;
    private boolean mIsAsset = false;
    private boolean mIsHttpMusic = false;
    private String mKey = "";
    private String mLrcPath = "";
    private int mMimeType = 0;
    private String mOriginalFilePath = null;
    private long mOriginalInPoint = 0;
    private long mOriginalOutPoint = 0;
    private long mOriginalTrimIn = 0;
    private long mOriginalTrimOut = 0;
    private long mOutPoint = 0;
    private boolean mPlay = false;
    private boolean mPrepare = false;
    /**
     * This is boxed, and writeToParcel unboxes it, so it must not be null when parcelled or a
     * NullPointerException follows.
     */
    private Boolean mShowLrc = true;
    private String mTitle = null;
    /**
     * The trim bounds are returned as-is when no cut file path is set; getLocalTrimIn and
     * getLocalTrimOut rebase them otherwise.
     */
    private long mTrimIn = 0;
    private long mTrimOut = 0;
    /**
     * Defaults to 100 and is written to the parcel as an int with no range check.
     */
    private int mVolume = 100;

    public int describeContents() {
        // Returning 0 declares no file descriptors in the parcelled contents.
        return 0;
    }

    public String getArtist() {
        return this.mArtist;
    }

    public String getAssetPath() {
        return this.mAssetPath;
    }

    public String getChannel() {
        return this.mChannel;
    }

    public String getCutFilePath() {
        return this.mCutFilePath;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public String getExoPlayerPath() {
        return this.mExoPlayerPath;
    }

    public int getExtraMusic() {
        return this.mExtraMusic;
    }

    public long getExtraMusicLeft() {
        return this.mExtraMusicLeft;
    }

    public long getFadeDuration() {
        return this.mFadeDuration;
    }

    public String getFileUrl() {
        return this.mFileUrl;
    }

    public Bitmap getImage() {
        return this.mImage;
    }

    public String getImagePath() {
        return this.mImagePath;
    }

    public long getInPoint() {
        return this.mInPoint;
    }

    public String getKey() {
        return this.mKey;
    }

    public String getLocalPath() {
        AppMethodBeat.i(23304);
        // A non-empty cut path wins. Otherwise the original path is returned even if null, and
        // mFileUrl and mAssetPath are never consulted.
        if (!TextUtils.isEmpty(this.mCutFilePath)) {
            String cutPath = this.mCutFilePath;
            AppMethodBeat.o(23304);
            return cutPath;
        }
        String originalPath = this.mOriginalFilePath;
        AppMethodBeat.o(23304);
        return originalPath;
    }

    public long getLocalTrimIn() {
        AppMethodBeat.i(23307);
        // Returns 0 with a cut file and mTrimIn without one. LyricsTextView subtracts this value
        // from player positions, so with a cut file those positions are used unshifted.
        if (!TextUtils.isEmpty(this.mCutFilePath)) {
            AppMethodBeat.o(23307);
            return 0;
        }
        long trimIn = this.mTrimIn;
        AppMethodBeat.o(23307);
        return trimIn;
    }

    public long getLocalTrimOut() {
        AppMethodBeat.i(23312);
        if (!TextUtils.isEmpty(this.mCutFilePath)) {
            // With a cut file, the end becomes the trim length. Example: trim-in 3000 and trim-out
            // 8000 give local bounds 0 and 5000 with a cut path, and 3000 and 8000 without one.
            // Nothing keeps trim-out above trim-in, so the difference can be negative.
            long cutDuration = this.mTrimOut - this.mTrimIn;
            AppMethodBeat.o(23312);
            return cutDuration;
        }
        long trimOut = this.mTrimOut;
        AppMethodBeat.o(23312);
        return trimOut;
    }

    public String getLrcPath() {
        return this.mLrcPath;
    }

    public int getMimeType() {
        return this.mMimeType;
    }

    public String getOriginalFilePath() {
        return this.mOriginalFilePath;
    }

    public long getOriginalInPoint() {
        return this.mOriginalInPoint;
    }

    public long getOriginalOutPoint() {
        return this.mOriginalOutPoint;
    }

    public long getOriginalTrimIn() {
        return this.mOriginalTrimIn;
    }

    public long getOriginalTrimOut() {
        return this.mOriginalTrimOut;
    }

    public long getOutPoint() {
        return this.mOutPoint;
    }

    public Boolean getShowLrc() {
        return this.mShowLrc;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public long getTrimIn() {
        return this.mTrimIn;
    }

    public long getTrimOut() {
        return this.mTrimOut;
    }

    public int getVolume() {
        return this.mVolume;
    }

    public boolean isAsset() {
        return this.mIsAsset;
    }

    public boolean isHttpMusic() {
        return this.mIsHttpMusic;
    }

    public boolean isPlay() {
        return this.mPlay;
    }

    public boolean isPrepare() {
        return this.mPrepare;
    }

    public void setArtist(String str) {
        this.mArtist = str;
    }

    public void setAssetPath(String str) {
        this.mAssetPath = str;
    }

    public void setChannel(String str) {
        this.mChannel = str;
    }

    public void setCutFilePath(String str) {
        this.mCutFilePath = str;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setExoplayerPath(String str) {
        this.mExoPlayerPath = str;
    }

    public void setExtraMusic(int i) {
        this.mExtraMusic = i;
    }

    public void setExtraMusicLeft(long extraMusicLeft) {
        this.mExtraMusicLeft = extraMusicLeft;
    }

    public void setFadeDuration(long fadeDuration) {
        this.mFadeDuration = fadeDuration;
    }

    public void setFileUrl(String str) {
        this.mFileUrl = str;
    }

    public void setImage(Bitmap bitmap) {
        this.mImage = bitmap;
    }

    public void setImagePath(String str) {
        this.mImagePath = str;
    }

    public void setInPoint(long inPoint) {
        this.mInPoint = inPoint;
    }

    public void setIsAsset(boolean isAsset) {
        this.mIsAsset = isAsset;
    }

    public void setIsHttpMusic(boolean isHttpMusic) {
        this.mIsHttpMusic = isHttpMusic;
    }

    public void setKey(String str) {
        this.mKey = str;
    }

    public void setLrcPath(String str) {
        this.mLrcPath = str;
    }

    public void setMimeType(int i) {
        this.mMimeType = i;
    }

    public void setOriginalFilePath(String str) {
        this.mOriginalFilePath = str;
    }

    public void setOriginalInPoint(long originalInPoint) {
        this.mOriginalInPoint = originalInPoint;
    }

    public void setOriginalOutPoint(long originalOutPoint) {
        this.mOriginalOutPoint = originalOutPoint;
    }

    public void setOriginalTrimIn(long originalTrimIn) {
        this.mOriginalTrimIn = originalTrimIn;
    }

    public void setOriginalTrimOut(long originalTrimOut) {
        this.mOriginalTrimOut = originalTrimOut;
    }

    public void setOutPoint(long outPoint) {
        this.mOutPoint = outPoint;
    }

    public void setPlay(boolean play) {
        this.mPlay = play;
    }

    public void setPrepare(boolean prepare) {
        this.mPrepare = prepare;
    }

    public void setShowLrc(Boolean bool) {
        this.mShowLrc = bool;
    }

    public void setTitle(String str) {
        this.mTitle = str;
    }

    public void setTrimIn(long trimIn) {
        this.mTrimIn = trimIn;
    }

    public void setTrimOut(long trimOut) {
        this.mTrimOut = trimOut;
    }

    public void setVolume(int i) {
        this.mVolume = i;
    }

    /**
     * The field order here is the wire format, since the Parcel constructor reads the same types
     * in the same sequence. Any field added, removed or reordered must change both places
     * together, or every later field is read misaligned.
     */
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(23335);
        parcel.writeString(this.mTitle);
        parcel.writeString(this.mArtist);
        parcel.writeString(this.mImagePath);
        parcel.writeString(this.mOriginalFilePath);
        parcel.writeString(this.mFileUrl);
        parcel.writeString(this.mAssetPath);
        // The Bitmap is written as a nested Parcelable with the caller's flags, and a null image
        // round-trips as null.
        parcel.writeParcelable(this.mImage, i);
        parcel.writeLong(this.mDuration);
        parcel.writeLong(this.mInPoint);
        parcel.writeLong(this.mOutPoint);
        parcel.writeLong(this.mTrimIn);
        parcel.writeLong(this.mTrimOut);
        parcel.writeInt(this.mMimeType);
        // Each boolean travels as one byte, 1 for true and 0 for false, and reading treats any
        // non-zero byte as true.
        parcel.writeByte(this.mPrepare ? (byte) 1 : 0);
        parcel.writeByte(this.mIsHttpMusic ? (byte) 1 : 0);
        parcel.writeByte(this.mIsAsset ? (byte) 1 : 0);
        parcel.writeByte(this.mPlay ? (byte) 1 : 0);
        parcel.writeInt(this.mVolume);
        parcel.writeLong(this.mOriginalInPoint);
        parcel.writeLong(this.mOriginalOutPoint);
        parcel.writeLong(this.mOriginalTrimIn);
        parcel.writeLong(this.mOriginalTrimOut);
        parcel.writeInt(this.mExtraMusic);
        parcel.writeLong(this.mExtraMusicLeft);
        parcel.writeLong(this.mFadeDuration);
        parcel.writeString(this.mLrcPath);
        parcel.writeString(this.mExoPlayerPath);
        parcel.writeString(this.mKey);
        parcel.writeString(this.mChannel);
        parcel.writeByte(this.mShowLrc.booleanValue() ? (byte) 1 : 0);
        parcel.writeString(this.mCutFilePath);
        AppMethodBeat.o(23335);
    }

    public MusicInfo() {
        AppMethodBeat.i(23144);
        AppMethodBeat.o(23144);
    }

    public MusicInfo(Parcel parcel) {
        // nonZero is always true; it only supplies the value used when the mShowLrc byte is
        // non-zero.
        boolean nonZero = true;
        AppMethodBeat.i(23322);
        this.mTitle = parcel.readString();
        this.mArtist = parcel.readString();
        this.mImagePath = parcel.readString();
        this.mOriginalFilePath = parcel.readString();
        this.mFileUrl = parcel.readString();
        this.mAssetPath = parcel.readString();
        // The Bitmap class loader is passed so that the nested Parcelable can be recreated.
        this.mImage = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.mDuration = parcel.readLong();
        this.mInPoint = parcel.readLong();
        this.mOutPoint = parcel.readLong();
        this.mTrimIn = parcel.readLong();
        this.mTrimOut = parcel.readLong();
        this.mMimeType = parcel.readInt();
        this.mPrepare = parcel.readByte() != 0;
        this.mIsHttpMusic = parcel.readByte() != 0;
        this.mIsAsset = parcel.readByte() != 0;
        this.mPlay = parcel.readByte() != 0;
        this.mVolume = parcel.readInt();
        this.mOriginalInPoint = parcel.readLong();
        this.mOriginalOutPoint = parcel.readLong();
        this.mOriginalTrimIn = parcel.readLong();
        this.mOriginalTrimOut = parcel.readLong();
        this.mExtraMusic = parcel.readInt();
        this.mExtraMusicLeft = parcel.readLong();
        this.mFadeDuration = parcel.readLong();
        this.mLrcPath = parcel.readString();
        this.mExoPlayerPath = parcel.readString();
        this.mKey = parcel.readString();
        this.mChannel = parcel.readString();
        // mShowLrc is restored from its flag byte as a boxed Boolean, so an unparcelled instance
        // never holds null here.
        this.mShowLrc = Boolean.valueOf(parcel.readByte() == 0 ? false : nonZero);
        this.mCutFilePath = parcel.readString();
        AppMethodBeat.o(23322);
    }

    public MusicInfo copy() {
        AppMethodBeat.i(23339);
        // A pooled Parcel from Parcel.obtain serves as scratch space and is recycled in finally,
        // even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so rewinding to 0 is needed or
            // createFromParcel would start reading past the written bytes.
            parcel.setDataPosition(0);
            // The result is a new object built by the Parcel constructor, so assigning its fields
            // does not touch this one.
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
            AppMethodBeat.o(23339);
        }
    }

    public boolean equals(Object obj) {
        AppMethodBeat.i(23315);
        // Any object that is not a MusicInfo, including null, is unequal.
        if (!(obj instanceof MusicInfo)) {
            AppMethodBeat.o(23315);
            return false;
        }
        // Only local paths are compared, through TextUtils.equals, which treats two nulls as
        // equal. Two instances with the same path but different trims, volume or title count as
        // equal, for example in List.indexOf or HashSet lookups.
        boolean equals = TextUtils.equals(getLocalPath(), ((MusicInfo) obj).getLocalPath());
        AppMethodBeat.o(23315);
        return equals;
    }

    public int hashCode() {
        // Hashes the same local path that equals compares, so equal objects share a hash, and a
        // null path hashes to 0.
        String localPath = getLocalPath();
        return localPath == null ? 0 : localPath.hashCode();
    }
}
