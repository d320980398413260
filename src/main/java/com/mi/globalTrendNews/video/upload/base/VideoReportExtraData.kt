/*
 * Holds the ten editing values reported with an uploaded video (music, sticker, text colour,
 * filter, tags, speed names, effect features and others) so Android can pass them between
 * components in a Parcel. writeToParcel writes the fields in a fixed order, and ExtraDataCreator
 * reads them back in that same order to rebuild the object. The static CREATOR field is how the
 * platform finds that creator when it unmarshals the object.
 */
package com.mi.globalTrendNews.video.upload.base

import android.os.Parcel
import android.os.Parcelable

data class VideoReportExtraData(
    val musicKey: String?,
    val stickerId: String?,
    val textColor: String?,
    val brataTroKey: String?,
    val filterKey: String?,
    val tags: List<String>,
    val textIds: String?,
    val uploadOriginalSound: Boolean?,
    val reportSpeedNamesList: List<String>,
    val effectFeatures: List<String>
) : Parcelable {
    /**
     * A Parcel carries no field names, so this write order must match createFromParcel exactly;
     * swapping or inserting one write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(musicKey)
            writeString(stickerId)
            writeString(textColor)
            writeString(brataTroKey)
            writeString(filterKey)
            // writeList stores each element with a type tag, and an empty list reads back as an
            // empty ArrayList.
            writeList(tags)
            writeString(textIds)
            // writeValue is used because the Boolean is nullable: it records a type tag, so null
            // comes back as null.
            writeValue(uploadOriginalSound)
            writeList(reportSpeedNamesList)
            writeList(effectFeatures)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: ExtraDataCreator = ExtraDataCreator()
    }

    class ExtraDataCreator : Parcelable.Creator<VideoReportExtraData> {
        override fun createFromParcel(parcel: Parcel): VideoReportExtraData {
            return parcel.run {
                val musicKey = readString()
                val stickerId = readString()
                val textColor = readString()
                val brataTroKey = readString()
                val filterKey = readString()
                // Elements are read into a new ArrayList; the String class loader is enough
                // because the list holds only strings.
                val tags = arrayListOf<String>().apply {
                    readList(this, String::class.java.classLoader)
                }
                val textIds = readString()
                // as? turns a null or non-Boolean value into null rather than throwing.
                val uploadOriginalSound = readValue(Boolean::class.java.classLoader) as? Boolean
                val reportSpeedNamesList = arrayListOf<String>().apply {
                    readList(this, String::class.java.classLoader)
                }
                val effectFeatures = arrayListOf<String>().apply {
                    readList(this, String::class.java.classLoader)
                }
                VideoReportExtraData(
                    musicKey,
                    stickerId,
                    textColor,
                    brataTroKey,
                    filterKey,
                    tags,
                    textIds,
                    uploadOriginalSound,
                    reportSpeedNamesList,
                    effectFeatures
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size, as the Creator contract requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<VideoReportExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
