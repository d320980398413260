/*
 * Carries the settings of one video editing session between Android components as a Parcelable. It
 * holds the clip list, source and template strings, music, effect, filter and makeup keys, duet,
 * follow and commercial objects, volumes and time values. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR passes every incoming parcel to that
 * constructor, so the two must change together. mVideoInfo gives a single-clip view over
 * mVideoList, and clearNaN replaces NaN volumes, clip speeds and duet positions with fixed
 * defaults.
 */
package com.alnevia.video.upload.base

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.commercial.CommercialData
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.follow.VideoFollowData
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import com.alnevia.video.upload.valnolio.bean.ValnoLio

/**
 * mMusicVolume and mOriginalVolume have defaults but sit in the middle of the parameter list, so
 * positional calls such as createEmpty must still pass them before mVideoFollow.
 */
data class BaseIntentData(
    var mVideoList: List<VideoInfo>?,
    var mSource: String?,
    var mOriginalDuration: Int,
    var mDefaultTagKey: String?,
    var mDefaultTagTitle: String?,
    var mTopicKey: String?,
    var mTemplateFolder: String?,
    var mTemplatePath: String?,
    var mStartTime: Long,
    var mEndTime: Long,
    var mTemplateIconUrl: String?,
    var mTemplateName: String?,
    var mTemplateId: String?,
    var mParentTemplateId: String?,
    var mMusicInfo: MusicInfo?,
    var mEffectKeyList: List<String>?,
    var mFilterKeyList: List<String>?,
    var mMakeupKeyList: List<String>?,
    var mTeltaLioData: TeltaLioData?,
    var mVideoReportExtraData: VideoReportExtraData?,
    var mMusicKey: String?,
    var mCoverPosition: Long,
    var mDuetData: DuetData?,
    var mEffectSource: String?,
    var mValnoLio: ValnoLio?,
    var mShotType: Int,
    var mMusicVolume: Float = 1.0f,
    var mOriginalVolume: Float = 1.0f,
    var mVideoFollow: VideoFollowData?,
    var mCommercialData: CommercialData?,
    var mFromPage: String?
) : Parcelable {
    // 展示用， 只有单条数据 取第一条 或这null
    var mVideoInfo: VideoInfo?
        get() {
            AppMethodBeat.i(46770);
            // getOrNull(0) yields null both when mVideoList is null and when it is empty; any
            // clips after the first are ignored.
            val videoInfo = mVideoList?.getOrNull(0);
            AppMethodBeat.o(46770);
            return videoInfo;
        }
        set(videoInfo) {
            AppMethodBeat.i(46765);
            // Assigning null leaves mVideoList untouched. A non-null value replaces the whole list
            // with a one-element list, so a three-clip list shrinks to just the new clip.
            if (videoInfo != null) {
                mVideoList = arrayListOf(videoInfo)
            }
            AppMethodBeat.o(46765);
        }

    /**
     * Each read must match the type and position of the write in writeToParcel. The list
     * parameters are always built as fresh non-null lists and then filled, so a list written as
     * null arrives as an empty list rather than null.
     */
    constructor(parcel: Parcel) : this(
    ArrayList<VideoInfo>().apply { parcel.readTypedList(this, VideoInfo.CREATOR) },
    parcel.readString(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readLong(),
    parcel.readLong(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable(MusicInfo::class.java.classLoader),
    mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) },
    mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) },
    mutableListOf<String>().apply { parcel.readList(this, String::class.java.classLoader) },
    parcel.readParcelable(TeltaLioData::class.java.classLoader),
    parcel.readParcelable(VideoReportExtraData::class.java.classLoader),
    parcel.readString(),
    parcel.readLong(),
    parcel.readParcelable<DuetData>(DuetData::class.java.classLoader),
    parcel.readString(),
    parcel.readParcelable<ValnoLio>(ValnoLio::class.java.classLoader),
    parcel.readInt(),
    parcel.readFloat(),
    parcel.readFloat(),
    parcel.readParcelable<VideoFollowData>(VideoFollowData::class.java.classLoader),
    parcel.readParcelable<CommercialData>(CommercialData::class.java.classLoader),
    parcel.readString()
    ) {
        AppMethodBeat.o(46780);
    }

    /**
     * 过滤掉 NAN
     */
    fun clearNaN() {
        AppMethodBeat.i(46759);
        //音量为NaN时赋值默认值
        if (mMusicVolume.isNaN()) {
            mMusicVolume = 1.0f
        }
        if (mOriginalVolume.isNaN()) {
            mOriginalVolume = 1.0f
        }
        //当前视频的播放倍速为NaN时赋值默认值
        mVideoList?.forEach { videoInfo ->
            if (videoInfo.speed.isNaN()) {
                videoInfo.speed = 1.0f
            }
        }
        //对唱位置数据为NaN时赋值默认值
        mDuetData?.clipDataList?.forEach { duetClipData ->
            if (duetClipData.verticalY.isNaN()) {
                duetClipData.verticalY = 0.0
            }
            if (duetClipData.verticalYRate.isNaN()) {
                duetClipData.verticalYRate = 0.0
            }
            if (duetClipData.insideX.isNaN()) {
                duetClipData.insideX = 0.0
            }
            if (duetClipData.insideY.isNaN()) {
                duetClipData.insideY = 0.0
            }
            if (duetClipData.insideXRate.isNaN()) {
                duetClipData.insideXRate = 0.0
            }
            if (duetClipData.insideYRate.isNaN()) {
                duetClipData.insideYRate = 0.0
            }
        }
        AppMethodBeat.o(46759);
    }

    /**
     * The write order here defines the parcel layout. A new field must be added at the same
     * position here and in the parcel constructor. Swapping two writes of the same type, such as
     * mStartTime and mEndTime, would not fail but would silently exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(46792);
        parcel.writeTypedList(mVideoList)
        parcel.writeString(mSource)
        parcel.writeInt(mOriginalDuration)
        parcel.writeString(mDefaultTagKey)
        parcel.writeString(mDefaultTagTitle)
        parcel.writeString(mTopicKey)
        parcel.writeString(mTemplateFolder)
        parcel.writeString(mTemplatePath)
        parcel.writeLong(mStartTime)
        parcel.writeLong(mEndTime)
        parcel.writeString(mTemplateIconUrl)
        parcel.writeString(mTemplateName)
        parcel.writeString(mTemplateId)
        parcel.writeString(mParentTemplateId)
        // writeParcelable can write a null value, and the constructor reads it back as null using
        // the class loader of the declared type.
        parcel.writeParcelable(mMusicInfo, flags)
        parcel.writeList(mEffectKeyList)
        parcel.writeList(mFilterKeyList)
        parcel.writeList(mMakeupKeyList)
        parcel.writeParcelable(mTeltaLioData, flags)
        parcel.writeParcelable(mVideoReportExtraData, flags)
        parcel.writeString(mMusicKey)
        parcel.writeLong(mCoverPosition)
        parcel.writeParcelable(mDuetData, flags)
        parcel.writeString(mEffectSource)
        parcel.writeParcelable(mValnoLio, flags)
        parcel.writeInt(mShotType)
        parcel.writeFloat(mMusicVolume)
        parcel.writeFloat(mOriginalVolume)
        parcel.writeParcelable(mVideoFollow, flags)
        parcel.writeParcelable(mCommercialData, flags)
        parcel.writeString(mFromPage)
        AppMethodBeat.o(46792);
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseIntentData> {
        /**
         * Builds an instance with every nullable field null, every number 0 and both volumes 1.0f.
         * Its mVideoInfo therefore reads null until a clip is assigned.
         */
        fun createEmpty(): BaseIntentData {
            return BaseIntentData(
                null,
                null,
                0,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                0,
                1.0f,
                1.0f,
                null,
                null,
                null
            )
        }

        /**
         * Delegates to the parcel constructor, which consumes the fields in write order.
         */
        override fun createFromParcel(parcel: Parcel): BaseIntentData {
            return BaseIntentData(parcel)
        }

        /**
         * Slots start as null; the framework fills them when it unparcels an array of this type.
         */
        override fun newArray(size: Int): Array<BaseIntentData?> {
            return arrayOfNulls(size)
        }
    }
}
