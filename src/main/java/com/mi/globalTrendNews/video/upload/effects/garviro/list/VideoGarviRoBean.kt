/*
 * Holds one template's data and can be passed between components either as a Parcelable or as
 * Serializable. Equality and hashing use only id, so two beans with the same id count as one in
 * sets and maps even when every other field differs.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class VideoGarviRoBean(var id: Int,//	integer	模板id
                            var name: String,    //	string	模板名称，中文
                            var key: String,    //	string 视频图片拼接使用的key
                            var nameInEn: String,//	string	模板名称，英文
                            var imageCount: Int,//	integer	模板预览页显示的图片数
                            var icon: String,    //	string	模板icon 缩略图地址
                            var downloadUrl: String,    //	string	下载的素材包地址
                            var videoUrl: String,
                            var templateSize: Long,
                            var imgCount: Int,
                            var statusList: List<Int?>?,
                            var tag: HashSet<Int>?,
                            var textCount: Int,
                            /**
                             * 用于新版图片拼接的宽
                             */
                            var imgWidth: Int,
                            /**
                             * 用于新版图片拼接的高
                             */
                            var imgHeight: Int) : Parcelable, Serializable {

    /**
     * No-argument form: empty strings, zero numbers, and null statusList and tag.
     */
    constructor() : this(0, "", "", "", 0, "", "", "", 0, 0, null, null, 0, 0, 0)

    /**
     * Sum of imgCount and textCount, so 3 images and 2 texts give 5. The separate imageCount field
     * is not included.
     */
    val totalImgCount: Int
        get() = imgCount + textCount

    override fun equals(other: Any?): Boolean {
        return other is VideoGarviRoBean && id == other.id
    }

    /**
     * Returns id so that hashCode stays consistent with the id-only equals.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in VideoGarviRoBeanCreator; adding or
     * moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(key)
        dest.writeString(nameInEn)
        dest.writeInt(imageCount)
        dest.writeString(icon)
        dest.writeString(downloadUrl)
        dest.writeString(videoUrl)
        dest.writeLong(templateSize)
        dest.writeInt(imgCount)
        // statusList and tag may be null. Parcel's writeList and writeSerializable both accept
        // null, and the HashSet goes through Java serialization.
        dest.writeList(statusList)
        dest.writeSerializable(tag)
        dest.writeInt(textCount)
        dest.writeInt(imgWidth)
        dest.writeInt(imgHeight)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoGarviRoBean> = VideoGarviRoBeanCreator()
    }

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String {
        return "VideoGarviRoBean(id=$id, name=$name, key=$key, nameInEn=$nameInEn, imageCount=$imageCount, icon=$icon, downloadUrl=$downloadUrl, videoUrl=$videoUrl, templateSize=$templateSize, imgCount=$imgCount, statusList=$statusList, tag=$tag, textCount=$textCount, imgWidth=$imgWidth, imgHeight=$imgHeight)"
    }


}
