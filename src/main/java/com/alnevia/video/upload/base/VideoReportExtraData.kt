/*
 * Carries a video upload's extra report values (music, sticker, text, effect, filter, makeup,
 * tags, speed names and features) and lets them cross Android process or component boundaries as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals, hashCode and toString are
 * written out by hand over all eleven fields. equals and hashCode wrap their work in AppMethodBeat
 * i/o calls.
 */
package com.alnevia.video.upload.base

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Only tags, reportSpeedNamesList and effectFeatures are non-null. The other lists, the strings
 * and uploadOriginalSound may be null.
 */
data class VideoReportExtraData(
    var musicKey: String?,
    var stickerId: String?,
    var textColor: String?,
    var effectKeyList: List<String>?,
    var filterKeyList: List<String>?,
    var makeupKeyList: List<String>?,
    var tags: List<String>,
    var textIds: String?,
    var uploadOriginalSound: Boolean?,
    var reportSpeedNamesList: List<String>,
    var effectFeatures: List<String>
) : Parcelable {

    /**
     * Reads must mirror writeToParcel field by field, or every later value shifts. A list that was
     * written as null comes back as an empty list, so a null effectKeyList, filterKeyList or
     * makeupKeyList does not survive a round trip unchanged.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf(),
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf(),
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf(),
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf(),
        parcelIn.readString(),
        parcelIn.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf(),
        parcelIn.readArrayList(String::class.java.classLoader) as? ArrayList<String> ?: arrayListOf()
    ) {
    }

    /**
     * Adding, removing or reordering a field here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(musicKey)
        parcel.writeString(stickerId)
        parcel.writeString(textColor)
        parcel.writeList(effectKeyList)
        parcel.writeList(filterKeyList)
        parcel.writeList(makeupKeyList)
        parcel.writeList(tags)
        parcel.writeString(textIds)
        // writeValue is used because the Boolean may be null, and readValue then returns null.
        parcel.writeValue(uploadOriginalSound)
        parcel.writeList(reportSpeedNamesList)
        parcel.writeList(effectFeatures)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same fields as hashCode, so equal objects hash alike. Every return path calls
     * AppMethodBeat.o after AppMethodBeat.i, and any new early return must do the same.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(46670);
        if (this === other) {
            AppMethodBeat.o(46670);
            return true;
        }
        if (other !is VideoReportExtraData) {
            AppMethodBeat.o(46670);
            return false
        };
        if (musicKey != other.musicKey) {
            AppMethodBeat.o(46670);
            return false
        };
        if (stickerId != other.stickerId) {
            AppMethodBeat.o(46670);
            return false
        };
        if (textColor != other.textColor) {
            AppMethodBeat.o(46670);
            return false
        };
        if (effectKeyList != other.effectKeyList) {
            AppMethodBeat.o(46670);
            return false
        };
        if (filterKeyList != other.filterKeyList) {
            AppMethodBeat.o(46670);
            return false
        };
        if (makeupKeyList != other.makeupKeyList) {
            AppMethodBeat.o(46670);
            return false
        };
        if (tags != other.tags) {
            AppMethodBeat.o(46670);
            return false
        };
        if (textIds != other.textIds) {
            AppMethodBeat.o(46670);
            return false
        };
        if (uploadOriginalSound != other.uploadOriginalSound) {
            AppMethodBeat.o(46670);
            return false
        };
        if (reportSpeedNamesList != other.reportSpeedNamesList) {
            AppMethodBeat.o(46670);
            return false
        };
        if (effectFeatures != other.effectFeatures) {
            AppMethodBeat.o(46670);
            return false
        };
        AppMethodBeat.o(46670);
        return true;
    }

    /**
     * Each step adds a field's hash (0 for null) and multiplies by 31, and the last field is added
     * without multiplying. For example, with every nullable field null and the three non-null
     * lists empty (each empty list hashes to 1), the trace is 0 → 31 → 961 → 29791 → 923552 →
     * 923553.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(46662);
        var hash = (musicKey?.hashCode() ?: 0) * 31
        hash = (hash + (stickerId?.hashCode() ?: 0)) * 31
        hash = (hash + (textColor?.hashCode() ?: 0)) * 31
        hash = (hash + (effectKeyList?.hashCode() ?: 0)) * 31
        hash = (hash + (filterKeyList?.hashCode() ?: 0)) * 31
        hash = (hash + (makeupKeyList?.hashCode() ?: 0)) * 31
        hash = (hash + tags.hashCode()) * 31
        hash = (hash + (textIds?.hashCode() ?: 0)) * 31
        hash = (hash + (uploadOriginalSound?.hashCode() ?: 0)) * 31
        hash = (hash + reportSpeedNamesList.hashCode()) * 31
        hash += effectFeatures.hashCode()
        AppMethodBeat.o(46662);
        return hash
    }

    /**
     * Lists all eleven fields in declaration order.
     */
    override fun toString(): String = "VideoReportExtraData(musicKey=$musicKey," +
            " stickerId=$stickerId, textColor=$textColor, effectKeyList=$effectKeyList," +
            " filterKeyList=$filterKeyList, makeupKeyList=$makeupKeyList, tags=$tags," +
            " textIds=$textIds, uploadOriginalSound=$uploadOriginalSound, reportSpeedNamesList=$reportSpeedNamesList," +
            " effectFeatures=$effectFeatures)"

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<VideoReportExtraData> {
        override fun createFromParcel(parcel: Parcel): VideoReportExtraData = VideoReportExtraData(parcel)
        override fun newArray(size: Int): Array<VideoReportExtraData?> = arrayOfNulls(size)
    }
}
