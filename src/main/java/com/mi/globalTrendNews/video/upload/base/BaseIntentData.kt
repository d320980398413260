/*
 * Carries the state handed to video editing screens as one Parcelable object: source videos,
 * template and tag keys, trim times, music, filter and cover position. writeToParcel and
 * createFromParcel form a pair that must handle the eighteen properties in the same order and with
 * matching types, because a change on one side shifts every later field. equals, hashCode and
 * toString cover the same eighteen properties. createEmpty supplies an all-null, all-zero instance
 * for callers that need a non-null value.
 */
package com.mi.globalTrendNews.video.upload.base

import android.os.Parcel
import android.os.Parcelable

import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo
import com.minezo.player.xiaomi.scan.VideoInfo

import d.o.a.C.PermissionUtils

/**
 * Every property is a public var, so any holder can change it after unparcelling; in createEmpty
 * the Int and Long fields are 0.
 */
class BaseIntentData(
    var videoList:MutableList<VideoInfo>?,
    var source: String?,
    var originalDuration:Int,
    var defaultTagKey: String?,
    var defaultTagTitle: String?,
    var topicKey: String?,
    var templateFolder: String?,
    var templatePath: String?,
    var startTime: Long,
    var endTime: Long,
    var templateId: String?,
    var parentTemplateId: String?,
    var musicInfo: MusicInfo?,
    var brataTroKey: String?,
    var filterKey: String?,
    var videoReportExtraData: VideoReportExtraData?,
    var musicKey: String?,
    var coverPosition: Long
) : Parcelable {


    // Replaces the video list with a new list holding only the given video
    fun addVideo(video: VideoInfo?) {
        // A null argument leaves the current list untouched, so a missing video never clears an
        // earlier one.
        if (video != null) {
            videoList = ArrayList<VideoInfo>()
            videoList?.add(video)
        }
    }

    fun getFirstVideo():VideoInfo?{
        // A null list short-circuits to null before the PermissionUtils helper is called.
        return videoList?.let { PermissionUtils.getOrNull(it, 0) }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel always reads into a fresh list, so a null videoList written here comes
        // back as an empty list rather than null.
        parcel.writeList(videoList)
        parcel.writeString(source)
        parcel.writeInt(originalDuration)
        parcel.writeString(defaultTagKey)
        parcel.writeString(defaultTagTitle)
        parcel.writeString(topicKey)
        parcel.writeString(templateFolder)
        parcel.writeString(templatePath)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(templateId)
        parcel.writeString(parentTemplateId)
        // Nested Parcelables get the same flags; on the reading side each is rebuilt with its own
        // class's class loader.
        parcel.writeParcelable(musicInfo, flags)
        parcel.writeString(brataTroKey)
        parcel.writeString(filterKey)
        parcel.writeParcelable(videoReportExtraData, flags)
        parcel.writeString(musicKey)
        parcel.writeLong(coverPosition)
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which this named
     * companion supplies.
     */
    companion object CREATOR:Creator<BaseIntentData> {

        /**
         * BaseVideoEditingActivity.getIntentDataNotNull falls back to this when no intent data was
         * received.
         */
        fun createEmpty(): BaseIntentData {
            return BaseIntentData(null, null, 0, null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, null, 0L)
        }

        override fun createFromParcel(parcel: Parcel): BaseIntentData {
            // Each read mirrors the write at the same position in writeToParcel; reading an Int
            // where a String was written would misalign every later value.
            val videoList = mutableListOf<VideoInfo>()
            parcel.readList(videoList, VideoInfo::class.java.classLoader)
            val source = parcel.readString()
            val originalDuration = parcel.readInt()
            val defaultTagKey = parcel.readString()
            val defaultTagTitle = parcel.readString()
            val topicKey = parcel.readString()
            val templateFolder = parcel.readString()
            val templatePath = parcel.readString()
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val templateId = parcel.readString()
            val parentTemplateId = parcel.readString()
            // The explicit nullable type matters because readParcelable gives back null when null
            // was written.
            val musicInfo: MusicInfo? = parcel.readParcelable(MusicInfo::class.java.classLoader)
            val brataTroKey = parcel.readString()
            val filterKey = parcel.readString()
            val videoReportExtraData: VideoReportExtraData? = parcel.readParcelable(VideoReportExtraData::class.java.classLoader)
            val musicKey = parcel.readString()
            val coverPosition = parcel.readLong()
            return BaseIntentData(
                videoList,
                source,
                originalDuration,
                defaultTagKey,
                defaultTagTitle,
                topicKey,
                templateFolder,
                templatePath,
                startTime,
                endTime,
                templateId,
                parentTemplateId,
                musicInfo,
                brataTroKey,
                filterKey,
                videoReportExtraData,
                musicKey,
                coverPosition
            )
        }

        override fun newArray(size: Int): Array<BaseIntentData?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Strings and lists are compared by content; MusicInfo and VideoReportExtraData use their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseIntentData) return false
        return videoList == other.videoList &&
                source == other.source &&
                originalDuration == other.originalDuration &&
                defaultTagKey == other.defaultTagKey &&
                defaultTagTitle == other.defaultTagTitle &&
                topicKey == other.topicKey &&
                templateFolder == other.templateFolder &&
                templatePath == other.templatePath &&
                startTime == other.startTime &&
                endTime == other.endTime &&
                templateId == other.templateId &&
                parentTemplateId == other.parentTemplateId &&
                musicInfo == other.musicInfo &&
                brataTroKey == other.brataTroKey &&
                filterKey == other.filterKey &&
                videoReportExtraData == other.videoReportExtraData &&
                musicKey == other.musicKey &&
                coverPosition == other.coverPosition
    }

    /**
     * Folds the same eighteen properties as equals with the multiply-by-31 step, so equal objects
     * hash equally. A null property adds 0, because Kotlin's hashCode on a nullable receiver
     * returns 0 for null. For example, with every field null or 0 the result stays 0.
     */
    override fun hashCode(): Int {
        var result = videoList.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + originalDuration
        result = 31 * result + defaultTagKey.hashCode()
        result = 31 * result + defaultTagTitle.hashCode()
        result = 31 * result + topicKey.hashCode()
        result = 31 * result + templateFolder.hashCode()
        result = 31 * result + templatePath.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + templateId.hashCode()
        result = 31 * result + parentTemplateId.hashCode()
        result = 31 * result + musicInfo.hashCode()
        result = 31 * result + brataTroKey.hashCode()
        result = 31 * result + filterKey.hashCode()
        result = 31 * result + videoReportExtraData.hashCode()
        result = 31 * result + musicKey.hashCode()
        result = 31 * result + coverPosition.hashCode()
        return result
    }

    /**
     * Labels carry an m prefix, so a logged mVideoList corresponds to videoList, and likewise for
     * each property.
     */
    override fun toString(): String {
        return "BaseIntentData(" +
                "mVideoList=$videoList, " +
                "mSource=$source, " +
                "mOriginalDuration=$originalDuration, " +
                "mDefaultTagKey=$defaultTagKey, " +
                "mDefaultTagTitle=$defaultTagTitle, " +
                "mTopicKey=$topicKey, " +
                "mTemplateFolder=$templateFolder, " +
                "mTemplatePath=$templatePath, " +
                "mStartTime=$startTime, " +
                "mEndTime=$endTime, " +
                "mTemplateId=$templateId, " +
                "mParentTemplateId=$parentTemplateId, " +
                "mMusicInfo=$musicInfo, " +
                "mBrataTroKey=$brataTroKey, " +
                "mFilterKey=$filterKey, " +
                "mVideoReportExtraData=$videoReportExtraData, " +
                "mMusicKey=$musicKey, " +
                "mCoverPosition=$coverPosition)"
    }



}
