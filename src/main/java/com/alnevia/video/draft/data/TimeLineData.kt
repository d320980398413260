/*
 * Holds a timeline snapshot made of global video and audio format numbers, lists of stickers,
 * captions, audio tracks and clips, page editing state, caption infos and duet data, and flattens
 * it into an Android Parcel and back. writeToParcel appends fields in one fixed order and the
 * Parcel constructor reads them in that same order, since a Parcel stores no field names. Changing
 * the order on one side shifts every later read, and nested list elements go through their own
 * types' writeToParcel and CREATOR.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.duet.DuetData

class TimeLineData : Parcelable {

    // Global
    var videoFpsNum = 0
    var videoFpsDen = 0
    var videoResImageHeight = 0
    var videoResImageWidth = 0
    var videoResImagePARNum = 0
    var videoResImagePARDen = 0
    var audioResSampleRate = 0
    var audioResChannelCount = 0

    // Global end


    var animatedStickerList: ArrayList<TimeLineDataAnimatedSticker>? = null
    /**
     * These lists stay null after the no-arg constructor but are never null after the Parcel
     * constructor, because a null list read back by readTypedList becomes an empty list.
     */
    var captionList: ArrayList<TimeLineDataCaption>? = null
    var audioTrackList: ArrayList<TimeLineDataAudioTrack>? = null
    var videoList: ArrayList<TimeLineDataVideo>? = null

    var pageClipList: ArrayList<TimeLineDataVideo>? = null
    var pageReverseClipList: ArrayList<TimeLineDataVideo>? = null
    var pageFilterInfoList: ArrayList<TimeLineDataVideoFx>? = null
    var pageReverseFilterInfoList: ArrayList<TimeLineDataVideoFx>? = null

    var pageIsMultiOrientation = false
    var pageRotateAngle = 0
    var pageCutStartPosition = 0L
    var pageCutEndPosition = 0L
    var pageTimeFxMode = 0
    var pageFirstScrollX = 0F
    var pageSecondScrollX = 0F
    var pagePixelPerMicrosecond = 0.0
    var pageOriginalDuration = 0L
    var captionInfoList: ArrayList<CaptionInfo>? = null
    var duetData: DuetData? = null


    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup needs; the init block, like each method here, is wrapped in an
     * AppMethodBeat i/o pair with one id.
     */
    companion object CREATOR : Parcelable.Creator<TimeLineData> {
        init {
            AppMethodBeat.i(46090)
            AppMethodBeat.o(46090)
        }

        override fun createFromParcel(parcel: Parcel): TimeLineData {
            return TimeLineData(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here is the wire format: eight ints, eight typed lists, then the page fields,
     * caption infos and duet data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(46085);
        parcel.writeInt(videoFpsNum)
        parcel.writeInt(videoFpsDen)
        parcel.writeInt(videoResImageHeight)
        parcel.writeInt(videoResImageWidth)
        parcel.writeInt(videoResImagePARNum)
        parcel.writeInt(videoResImagePARDen)
        parcel.writeInt(audioResSampleRate)
        parcel.writeInt(audioResChannelCount)

        parcel.writeTypedList(animatedStickerList)
        parcel.writeTypedList(captionList)
        parcel.writeTypedList(audioTrackList)
        parcel.writeTypedList(videoList)

        parcel.writeTypedList(pageClipList)
        parcel.writeTypedList(pageReverseClipList)
        parcel.writeTypedList(pageFilterInfoList)
        parcel.writeTypedList(pageReverseFilterInfoList)
        parcel.writeByte(if (pageIsMultiOrientation) 1 else 0)
        parcel.writeInt(pageRotateAngle)
        parcel.writeLong(pageCutStartPosition)
        parcel.writeLong(pageCutEndPosition)
        parcel.writeInt(pageTimeFxMode)
        parcel.writeFloat(pageFirstScrollX)
        parcel.writeFloat(pageSecondScrollX)
        parcel.writeDouble(pagePixelPerMicrosecond)
        parcel.writeLong(pageOriginalDuration)
        parcel.writeTypedList(captionInfoList)
        // writeParcelable stores the class name ahead of the object, so a null duetData is written
        // as a null name and reads back as null.
        parcel.writeParcelable(duetData, flags)
        AppMethodBeat.o(46085);
    }


    constructor() {}

    /**
     * this() runs the declared defaults first, and then every field is overwritten. For example,
     * the fourth readInt lands in videoResImageWidth only because width was the fourth int
     * written.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(46079);
        videoFpsNum  = parcel.readInt()
        videoFpsDen = parcel.readInt()
        videoResImageHeight = parcel.readInt()
        videoResImageWidth = parcel.readInt()
        videoResImagePARNum = parcel.readInt()
        videoResImagePARDen = parcel.readInt()
        audioResSampleRate = parcel.readInt()
        audioResChannelCount = parcel.readInt()

        // readTypedList reads a count and builds that many elements through the given CREATOR; a
        // stored count of -1, written for a null list, leaves the new list empty.
        animatedStickerList = ArrayList<TimeLineDataAnimatedSticker>().also { parcel.readTypedList(it, TimeLineDataAnimatedSticker.CREATOR) }
        captionList = ArrayList<TimeLineDataCaption>().also { parcel.readTypedList(it, TimeLineDataCaption.CREATOR) }
        audioTrackList = ArrayList<TimeLineDataAudioTrack>().also { parcel.readTypedList(it, TimeLineDataAudioTrack.CREATOR) }
        videoList = ArrayList<TimeLineDataVideo>().also { parcel.readTypedList(it, TimeLineDataVideo.CREATOR) }

        pageClipList = ArrayList<TimeLineDataVideo>().also { parcel.readTypedList(it, TimeLineDataVideo.CREATOR) }
        pageReverseClipList = ArrayList<TimeLineDataVideo>().also { parcel.readTypedList(it, TimeLineDataVideo.CREATOR) }
        pageFilterInfoList = ArrayList<TimeLineDataVideoFx>().also { parcel.readTypedList(it, TimeLineDataVideoFx.CREATOR) }
        pageReverseFilterInfoList = ArrayList<TimeLineDataVideoFx>().also { parcel.readTypedList(it, TimeLineDataVideoFx.CREATOR) }

        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        pageIsMultiOrientation = parcel.readByte() != 0.toByte()
        pageRotateAngle = parcel.readInt()
        pageCutStartPosition = parcel.readLong()
        pageCutEndPosition = parcel.readLong()
        pageTimeFxMode = parcel.readInt()
        pageFirstScrollX = parcel.readFloat()
        pageSecondScrollX = parcel.readFloat()
        pagePixelPerMicrosecond = parcel.readDouble()
        pageOriginalDuration = parcel.readLong()
        captionInfoList = ArrayList<CaptionInfo>().also { parcel.readTypedList(it, CaptionInfo.CREATOR) }
        duetData = parcel.readParcelable(DuetData::class.java.classLoader)
        AppMethodBeat.o(46079);
    }

    /**
     * 0 means the flattened data carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
