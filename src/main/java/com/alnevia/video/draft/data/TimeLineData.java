/*
 * Holds timeline state (output video and audio format numbers, sticker, caption, audio-track and
 * video lists, page clip and filter lists with their reversed counterparts, cut positions, scroll
 * offsets and duet data) and moves it across component or process boundaries as a Parcelable.
 * writeToParcel flattens the fields in one fixed sequence, and the Parcel constructor reads them
 * back in exactly that sequence. Nested TimeLineData* types and CaptionInfo each serialise
 * themselves through their own writeToParcel and CREATOR. Between those two ends the object is a
 * plain mutable holder whose getters and setters share list references rather than copying them.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.duet.DuetData;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineData implements Parcelable {
    /**
     * Declaration order is not the wire order. writeToParcel and the Parcel constructor fix the
     * layout, and it starts with eight ints: videoFpsNum, videoFpsDen, videoResImageHeight,
     * videoResImageWidth, videoResImagePARNum, videoResImagePARDen, audioResSampleRate,
     * audioResChannelCount.
     */
    private int audioResChannelCount;
    private int audioResSampleRate;
    /**
     * List fields are null after the no-argument constructor and stay null until set. After
     * unparceling, each one holds a fresh ArrayList.
     */
    private ArrayList<TimeLineDataAnimatedSticker> animatedStickerList;
    private ArrayList<TimeLineDataAudioTrack> audioTrackList;
    private ArrayList<CaptionInfo> captionInfoList;
    private ArrayList<TimeLineDataCaption> captionList;
    private DuetData duetData;
    private ArrayList<TimeLineDataVideo> pageClipList;
    private long pageCutEndPosition;
    private long pageCutStartPosition;
    private ArrayList<TimeLineDataVideoFx> pageFilterInfoList;
    private float pageFirstScrollX;
    private boolean pageIsMultiOrientation;
    private long pageOriginalDuration;
    private double pagePixelPerMicrosecond;
    private ArrayList<TimeLineDataVideo> pageReverseClipList;
    private ArrayList<TimeLineDataVideoFx> pageReverseFilterInfoList;
    private int pageRotateAngle;
    private float pageSecondScrollX;
    private int pageTimeFxMode;
    private int videoFpsDen;
    private int videoFpsNum;
    private ArrayList<TimeLineDataVideo> videoList;
    private int videoResImageHeight;
    private int videoResImagePARDen;
    private int videoResImagePARNum;
    private int videoResImageWidth;
    /**
     * Android finds the Parcelable factory through a public static field with exactly this name,
     * and it is also what other classes pass to readTypedList for this type.
     */
    public static final CREATOR CREATOR;

    static {
        // AppMethodBeat.i and .o bracket the initializer for Matrix method tracing, and each i
        // call is paired with an o call carrying the same id.
        AppMethodBeat.i(33995);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33995);
    }

    /**
     * Stateless factory that Parcel uses to rebuild TimeLineData objects and arrays, so the one
     * static instance can serve every read.
     */
    public static final class CREATOR implements Parcelable.Creator<TimeLineData> {
        private CREATOR() {
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineData createFromParcel(Parcel parcel) {
            // A null parcel throws here, with the name "parcel" in the message, before any reading
            // starts.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineData(parcel);
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineData[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel's array reads fill in
            // afterwards.
            return new TimeLineData[size];
        }

        /**
         * The static initializer calls this with null. The marker is ignored, and the call only
         * runs the private no-argument constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Leaves every field at its Java default: zero for numbers, false for the flag, and null for
     * the lists and duetData.
     */
    public TimeLineData() {
    }

    @Override
    // android.os.Parcelable
    public int describeContents() {
        // Returns 0, declaring that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller that changes the
     * returned list changes this object.
     */
    public final ArrayList<TimeLineDataAnimatedSticker> getAnimatedStickerList() {
        return this.animatedStickerList;
    }

    public final int getAudioResChannelCount() {
        return this.audioResChannelCount;
    }

    public final int getAudioResSampleRate() {
        return this.audioResSampleRate;
    }

    public final ArrayList<TimeLineDataAudioTrack> getAudioTrackList() {
        return this.audioTrackList;
    }

    public final ArrayList<CaptionInfo> getCaptionInfoList() {
        return this.captionInfoList;
    }

    public final ArrayList<TimeLineDataCaption> getCaptionList() {
        return this.captionList;
    }

    public final DuetData getDuetData() {
        return this.duetData;
    }

    public final ArrayList<TimeLineDataVideo> getPageClipList() {
        return this.pageClipList;
    }

    public final long getPageCutEndPosition() {
        return this.pageCutEndPosition;
    }

    public final long getPageCutStartPosition() {
        return this.pageCutStartPosition;
    }

    public final ArrayList<TimeLineDataVideoFx> getPageFilterInfoList() {
        return this.pageFilterInfoList;
    }

    public final float getPageFirstScrollX() {
        return this.pageFirstScrollX;
    }

    public final boolean getPageIsMultiOrientation() {
        return this.pageIsMultiOrientation;
    }

    public final long getPageOriginalDuration() {
        return this.pageOriginalDuration;
    }

    public final double getPagePixelPerMicrosecond() {
        return this.pagePixelPerMicrosecond;
    }

    public final ArrayList<TimeLineDataVideo> getPageReverseClipList() {
        return this.pageReverseClipList;
    }

    public final ArrayList<TimeLineDataVideoFx> getPageReverseFilterInfoList() {
        return this.pageReverseFilterInfoList;
    }

    public final int getPageRotateAngle() {
        return this.pageRotateAngle;
    }

    public final float getPageSecondScrollX() {
        return this.pageSecondScrollX;
    }

    public final int getPageTimeFxMode() {
        return this.pageTimeFxMode;
    }

    public final int getVideoFpsDen() {
        return this.videoFpsDen;
    }

    public final int getVideoFpsNum() {
        return this.videoFpsNum;
    }

    public final ArrayList<TimeLineDataVideo> getVideoList() {
        return this.videoList;
    }

    public final int getVideoResImageHeight() {
        return this.videoResImageHeight;
    }

    public final int getVideoResImagePARDen() {
        return this.videoResImagePARDen;
    }

    public final int getVideoResImagePARNum() {
        return this.videoResImagePARNum;
    }

    public final int getVideoResImageWidth() {
        return this.videoResImageWidth;
    }

    /**
     * Setters store the given reference as is, null included, so later changes to the passed list
     * show through this object.
     */
    public final void setAnimatedStickerList(ArrayList<TimeLineDataAnimatedSticker> animatedStickerList) {
        this.animatedStickerList = animatedStickerList;
    }

    public final void setAudioResChannelCount(int audioResChannelCount) {
        this.audioResChannelCount = audioResChannelCount;
    }

    public final void setAudioResSampleRate(int audioResSampleRate) {
        this.audioResSampleRate = audioResSampleRate;
    }

    public final void setAudioTrackList(ArrayList<TimeLineDataAudioTrack> audioTrackList) {
        this.audioTrackList = audioTrackList;
    }

    public final void setCaptionInfoList(ArrayList<CaptionInfo> captionInfoList) {
        this.captionInfoList = captionInfoList;
    }

    public final void setCaptionList(ArrayList<TimeLineDataCaption> captionList) {
        this.captionList = captionList;
    }

    public final void setDuetData(DuetData duetData) {
        this.duetData = duetData;
    }

    public final void setPageClipList(ArrayList<TimeLineDataVideo> pageClipList) {
        this.pageClipList = pageClipList;
    }

    public final void setPageCutEndPosition(long pageCutEndPosition) {
        this.pageCutEndPosition = pageCutEndPosition;
    }

    public final void setPageCutStartPosition(long pageCutStartPosition) {
        this.pageCutStartPosition = pageCutStartPosition;
    }

    public final void setPageFilterInfoList(ArrayList<TimeLineDataVideoFx> pageFilterInfoList) {
        this.pageFilterInfoList = pageFilterInfoList;
    }

    public final void setPageFirstScrollX(float pageFirstScrollX) {
        this.pageFirstScrollX = pageFirstScrollX;
    }

    public final void setPageIsMultiOrientation(boolean pageIsMultiOrientation) {
        this.pageIsMultiOrientation = pageIsMultiOrientation;
    }

    public final void setPageOriginalDuration(long pageOriginalDuration) {
        this.pageOriginalDuration = pageOriginalDuration;
    }

    public final void setPagePixelPerMicrosecond(double pagePixelPerMicrosecond) {
        this.pagePixelPerMicrosecond = pagePixelPerMicrosecond;
    }

    public final void setPageReverseClipList(ArrayList<TimeLineDataVideo> pageReverseClipList) {
        this.pageReverseClipList = pageReverseClipList;
    }

    public final void setPageReverseFilterInfoList(ArrayList<TimeLineDataVideoFx> pageReverseFilterInfoList) {
        this.pageReverseFilterInfoList = pageReverseFilterInfoList;
    }

    public final void setPageRotateAngle(int pageRotateAngle) {
        this.pageRotateAngle = pageRotateAngle;
    }

    public final void setPageSecondScrollX(float pageSecondScrollX) {
        this.pageSecondScrollX = pageSecondScrollX;
    }

    public final void setPageTimeFxMode(int pageTimeFxMode) {
        this.pageTimeFxMode = pageTimeFxMode;
    }

    public final void setVideoFpsDen(int videoFpsDen) {
        this.videoFpsDen = videoFpsDen;
    }

    public final void setVideoFpsNum(int videoFpsNum) {
        this.videoFpsNum = videoFpsNum;
    }

    public final void setVideoList(ArrayList<TimeLineDataVideo> videoList) {
        this.videoList = videoList;
    }

    public final void setVideoResImageHeight(int videoResImageHeight) {
        this.videoResImageHeight = videoResImageHeight;
    }

    public final void setVideoResImagePARDen(int videoResImagePARDen) {
        this.videoResImagePARDen = videoResImagePARDen;
    }

    public final void setVideoResImagePARNum(int videoResImagePARNum) {
        this.videoResImagePARNum = videoResImagePARNum;
    }

    public final void setVideoResImageWidth(int videoResImageWidth) {
        this.videoResImageWidth = videoResImageWidth;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(33984);
        // A null dest throws with the name "parcel" before anything is written.
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeInt(this.videoFpsNum);
        dest.writeInt(this.videoFpsDen);
        dest.writeInt(this.videoResImageHeight);
        dest.writeInt(this.videoResImageWidth);
        dest.writeInt(this.videoResImagePARNum);
        dest.writeInt(this.videoResImagePARDen);
        dest.writeInt(this.audioResSampleRate);
        dest.writeInt(this.audioResChannelCount);
        // writeTypedList lets each element write itself through its own writeToParcel. The eight
        // lists go in this order: stickers, captions, audio tracks, videos, page clips, reversed
        // clips, filters, reversed filters.
        dest.writeTypedList(this.animatedStickerList);
        dest.writeTypedList(this.captionList);
        dest.writeTypedList(this.audioTrackList);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.pageClipList);
        dest.writeTypedList(this.pageReverseClipList);
        dest.writeTypedList(this.pageFilterInfoList);
        dest.writeTypedList(this.pageReverseFilterInfoList);
        // The flag is stored as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.pageIsMultiOrientation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageRotateAngle);
        // Both cut positions, and pageOriginalDuration below, are written as longs, so they keep
        // their full 64-bit range.
        dest.writeLong(this.pageCutStartPosition);
        dest.writeLong(this.pageCutEndPosition);
        dest.writeInt(this.pageTimeFxMode);
        dest.writeFloat(this.pageFirstScrollX);
        dest.writeFloat(this.pageSecondScrollX);
        dest.writeDouble(this.pagePixelPerMicrosecond);
        dest.writeLong(this.pageOriginalDuration);
        dest.writeTypedList(this.captionInfoList);
        // writeParcelable records the object's class name ahead of its data and forwards flags to
        // its writeToParcel. The reader needs that name to pick the matching CREATOR.
        dest.writeParcelable(this.duetData, flags);
        AppMethodBeat.o(33984);
    }

    /**
     * Rebuilds an instance by reading the values in the same order writeToParcel wrote them.
     */
    public TimeLineData(Parcel parcel) {
        // this() runs first, so the fields start at their defaults and are then overwritten by the
        // reads below.
        this();
        // A null parcel throws here with the name "parcel".
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33992);
        this.videoFpsNum = parcel.readInt();
        this.videoFpsDen = parcel.readInt();
        this.videoResImageHeight = parcel.readInt();
        this.videoResImageWidth = parcel.readInt();
        this.videoResImagePARNum = parcel.readInt();
        this.videoResImagePARDen = parcel.readInt();
        this.audioResSampleRate = parcel.readInt();
        this.audioResChannelCount = parcel.readInt();
        // Each list is read into a new ArrayList with its element type's CREATOR, so list fields
        // are never null after unparceling. The CREATOR must match the type written in that slot:
        // the fourth, fifth and sixth lists all use TimeLineDataVideo.CREATOR, and the seventh and
        // eighth both use TimeLineDataVideoFx.CREATOR.
        ArrayList<TimeLineDataAnimatedSticker> stickers = new ArrayList<>();
        parcel.readTypedList(stickers, TimeLineDataAnimatedSticker.CREATOR);
        this.animatedStickerList = stickers;
        ArrayList<TimeLineDataCaption> captions = new ArrayList<>();
        parcel.readTypedList(captions, TimeLineDataCaption.CREATOR);
        this.captionList = captions;
        ArrayList<TimeLineDataAudioTrack> audioTracks = new ArrayList<>();
        parcel.readTypedList(audioTracks, TimeLineDataAudioTrack.CREATOR);
        this.audioTrackList = audioTracks;
        ArrayList<TimeLineDataVideo> videos = new ArrayList<>();
        parcel.readTypedList(videos, TimeLineDataVideo.CREATOR);
        this.videoList = videos;
        ArrayList<TimeLineDataVideo> clips = new ArrayList<>();
        parcel.readTypedList(clips, TimeLineDataVideo.CREATOR);
        this.pageClipList = clips;
        ArrayList<TimeLineDataVideo> reverseClips = new ArrayList<>();
        parcel.readTypedList(reverseClips, TimeLineDataVideo.CREATOR);
        this.pageReverseClipList = reverseClips;
        ArrayList<TimeLineDataVideoFx> filters = new ArrayList<>();
        parcel.readTypedList(filters, TimeLineDataVideoFx.CREATOR);
        this.pageFilterInfoList = filters;
        ArrayList<TimeLineDataVideoFx> reverseFilters = new ArrayList<>();
        parcel.readTypedList(reverseFilters, TimeLineDataVideoFx.CREATOR);
        this.pageReverseFilterInfoList = reverseFilters;
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.pageIsMultiOrientation = parcel.readByte() != 0;
        this.pageRotateAngle = parcel.readInt();
        this.pageCutStartPosition = parcel.readLong();
        this.pageCutEndPosition = parcel.readLong();
        this.pageTimeFxMode = parcel.readInt();
        this.pageFirstScrollX = parcel.readFloat();
        this.pageSecondScrollX = parcel.readFloat();
        this.pagePixelPerMicrosecond = parcel.readDouble();
        this.pageOriginalDuration = parcel.readLong();
        ArrayList<CaptionInfo> captionInfos = new ArrayList<>();
        parcel.readTypedList(captionInfos, CaptionInfo.CREATOR);
        this.captionInfoList = captionInfos;
        // Passing the DuetData class loader lets readParcelable resolve the class name stored by
        // writeParcelable, and the result is then cast to DuetData.
        this.duetData = (DuetData) parcel.readParcelable(DuetData.class.getClassLoader());
        AppMethodBeat.o(33992);
    }
}
