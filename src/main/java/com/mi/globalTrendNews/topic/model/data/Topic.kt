/*
 * Parcelable topic model with the base fields shared by search, deep link and discovery topics.
 * writeToParcel and TopicCreator must keep the same field order, because the parcel is read back
 * strictly in the order it was written.
 */
package com.mi.globalTrendNews.topic.model.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import d.o.a.o.RecommendUser

@SuppressLint("ParcelCreator")
// 话题
open class Topic(
        var key: String,
        var name: String,           // 名字
        var description : String,   // 描述
        var position : Int,         // 位置
        var iconUrl : String,       // 头像地址
        var shareUrl : String,      // 分享地址
        var originalMusicDownloadUrl: String,
        var effectKeys: String,     // effects
        var count: Int,             // 视频个数
        var introduction: String,   // 介绍文本
        var demos: ArrayList<String>,
        var demoCount: Int,         // 视频个数
        var extra: RecommendUser?
): Parcelable{
    /**
     * Fills every field with an empty string, zero, an empty demos list or a null extra. The
     * subclasses build on this constructor.
     */
    constructor():this("", "", "", 0, "", "", "", "", 0, "", arrayListOf(),0, null)
    /**
     * extra is not written here, so a topic read back from a parcel always has extra set to null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(position)
        parcel.writeString(iconUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(originalMusicDownloadUrl)
        parcel.writeString(effectKeys)
        parcel.writeInt(count)
        parcel.writeString(introduction)
        // These demos are read back at the matching step into a fresh ArrayList.
        parcel.writeList(demos)
        parcel.writeInt(demoCount)
    }

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = TopicCreator()
    }

    class TopicCreator : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // Always builds a plain Topic. Subclass fields such as videoCount or link are not in
            // the parcel, so a subclass comes back as a base Topic.
            return Topic(
                key = parcel.readString(),
                name = parcel.readString(),
                description = parcel.readString(),
                position = parcel.readInt(),
                iconUrl = parcel.readString(),
                shareUrl = parcel.readString(),
                originalMusicDownloadUrl = parcel.readString(),
                effectKeys = parcel.readString(),
                count = parcel.readInt(),
                introduction = parcel.readString(),
                demos = ArrayList<String>().apply {
                    parcel.readList(this, String::class.java.classLoader)
                },
                demoCount = parcel.readInt(),
                extra = null)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
