/*
 * Parses a collage template XML file into a list of Items that describe image slots and captions.
 * parse walks the pull-parser events once and keeps the most recently created Item in obj. Track
 * and mi_caption start tags create that Item, param and mi_text tags add details to it, and the
 * matching end tag appends it to the list. Item and TextInfo implement Parcelable so the result
 * can be written to a Parcel, and TextInfo writes and reads its fields in one fixed order.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.mi.globalTrendNews.common.CommonUtils

import org.xmlpull.v1.XmlPullParser

import java.io.File

object VideoGarviRoParser {
    /**
     * Returns an empty list for an empty path or a missing file. Otherwise Items come back in the
     * order their closing tags appear, or reordered by ItemOrderComparator when an mi_picture tag
     * has sort="1" and more than one Item was found.
     */
    @JvmStatic
    fun parse(xmlPath: String): List<Item> {
        if (xmlPath.isEmpty()) return emptyList()
        val xml = File(xmlPath)
        if (!xml.exists()) return emptyList()
        val items: MutableList<Item> = ArrayList()
        val parser = CollageXmlUtils.createParser(xml.absolutePath)
        var eventType = parser.eventType
        var obj: Item? = null //标记最近生成的Item
        var isOrderEnable = false //是否开启排序

        //captionId从101开始计算
        var captionId = 101
        // One pass over the events. obj lives across tags, so child tags can add data to the Item
        // opened before them.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "storyboard") {
                        // A storyboard start tag drops every Item collected so far, so only Items
                        // after the last storyboard tag are returned. captionId is not reset here.
                        items.clear()
                    }
                    if (parser.name == "track") {
                        val source = parser.getAttributeValue(null, "source")
                        // width and height must be present as integers, otherwise toInt throws and
                        // parse ends with that exception.
                        val width = parser.getAttributeValue(null, "width").toInt()
                        val height = parser.getAttributeValue(null, "height").toInt()
                        // A track with no source, or whose source starts with either prefix, sets
                        // obj to null. Its param and mi_text children and its end tag then add
                        // nothing.
                        obj = if (source != null && !CommonUtils.startsWith(source, "ssss_", false)
                                && !CommonUtils.startsWith(source, "tttt_", false)
                        ) {
                            Item(0, source, null, null, width, height, "", null, null)
                        } else {
                            null
                        }
                    } else if (parser.name == "param") {
                        val name = parser.getAttributeValue(null, "name")
                        if (TextUtils.equals(name, "alphaChannelSource")) {
                            //Mask信息
                            val maskUrl = parser.getAttributeValue(null, "value")
                            if (!TextUtils.isEmpty(maskUrl)) {
                                // The mask goes only to the current Item. When obj is null, the
                                // mask is dropped.
                                obj?.mAlphaSource = maskUrl
                            }
                        }
                    } else if (parser.name == "mi_text") {
                        // Size starts at 12 and keeps that value when the size attribute is not a
                        // number.
                        val textInfo = TextInfo(null, null, null, 12, null)
                        textInfo.source = parser.getAttributeValue(null, "source")
                        textInfo.color = parser.getAttributeValue(null, "color")
                        val size = parser.getAttributeValue(null, "size")
                        if (size != null) {
                            textInfo.size = size.toIntOrNull() ?: textInfo.size
                        }
                        textInfo.font = parser.getAttributeValue(null, "font")
                        // This is assigned before note, position and weight are read. The Item
                        // holds this same TextInfo object, so those later values still reach it.
                        obj?.mTextInfo = textInfo
                        textInfo.note = parser.getAttributeValue(null, "note")
                        val position = parser.getAttributeValue(null, "position")
                        if (position != null && position.isNotEmpty()) {
                            // A missing or unknown position keeps the default 1 (middle). Weight
                            // works the same way, with default 1 (thin).
                            when (position) {
                                "middle" -> textInfo.position = 1
                                "left" -> textInfo.position = 2
                                "right" -> textInfo.position = 3
                            }
                        }
                        val weight = parser.getAttributeValue(null, "weight")
                        if (weight != null && weight.isNotEmpty()) {
                            when (weight) {
                                "thin" -> textInfo.weight = 1
                                "bold" -> textInfo.weight = 2
                            }
                        }
                    } else if (parser.name == "mi_caption") {
                        // Each caption gets a new Item with a null placeholder and zero size. It
                        // replaces obj, so an earlier Item is kept only if its own end tag has
                        // already added it.
                        obj = Item(0, null, null, null, 0, 0, "", null, null)
                        val textInfo = TextInfo(null, null, null, 12, null)
                        textInfo.source = parser.getAttributeValue(null, "source")
                        textInfo.color = parser.getAttributeValue(null, "color")
                        val size = parser.getAttributeValue(null, "size")
                        if (size != null) {
                            textInfo.size = size.toIntOrNull() ?: textInfo.size
                        }
                        textInfo.font = parser.getAttributeValue(null, "font")
                        textInfo.note = parser.getAttributeValue(null, "note")
                        val textAlign = parser.getAttributeValue(null, "align")
                        if (textAlign != null) {
                            textInfo.textAlign = 0
                            // Align words split on "|" are OR-ed as bit flags: left 1, right 2,
                            // top 4, bottom 8. For example, "top|left" gives 4 or 1 = 5. Unknown
                            // words add nothing, and an attribute with no known word gives 0.
                            for (align in textAlign.split("|")) {
                                when (align) {
                                    "top" -> textInfo.textAlign =
                                        textInfo.textAlign or 4
                                    "left" -> textInfo.textAlign =
                                        textInfo.textAlign or 1
                                    "right" -> textInfo.textAlign =
                                        textInfo.textAlign or 2
                                    "bottom" -> textInfo.textAlign =
                                        textInfo.textAlign or 8
                                }
                            }
                        }
                        val xOffset = parser.getAttributeValue(null, "offsetX")
                        if (xOffset != null) {
                            textInfo.xOffset = xOffset.toIntOrNull() ?: textInfo.xOffset
                        }
                        val yOffset = parser.getAttributeValue(null, "offsetY")
                        if (yOffset != null) {
                            textInfo.yOffset = yOffset.toIntOrNull() ?: textInfo.yOffset
                        }
                        val inPoint = parser.getAttributeValue(null, "inPoint")
                        if (inPoint != null) {
                            // The value is scaled by 1000, so inPoint="2500" stores 2500000. A
                            // non-numeric value gives 0 * 1000 = 0. Duration below is handled the
                            // same way.
                            textInfo.inPoint = (inPoint.toLongOrNull() ?: textInfo.inPoint) * 1000
                        }
                        val duration = parser.getAttributeValue(null, "duration")
                        if (duration != null) {
                            textInfo.duration = (duration.toLongOrNull() ?: textInfo.duration) * 1000
                        }
                        // Ids run across the whole document: the first caption gets 101, the
                        // second 102, and so on.
                        textInfo.captionId = captionId++
                        obj.mCaptionInfo = textInfo
                    } else if (parser.name == "mi_picture") {
                        // One mi_picture with sort="1" is enough to turn sorting on. Other values
                        // leave the flag as it was.
                        if (parser.getAttributeValue(null, "sort") == "1") {
                            isOrderEnable = true
                        }
                    }
                }

                XmlPullParser.END_TAG -> {
                    // An item is added only when its closing track or mi_caption tag is reached.
                    // contains() uses Item.equals, so an item whose placeholder equals one already
                    // listed is skipped. Captions, whose placeholders are all null, are matched by
                    // identity instead.
                    if (("track" == parser.name || "mi_caption" == parser.name)
                        && null != obj && !(if (obj.mCaptionInfo != null) items.any { it === obj } else items.contains(obj))
                    ) {
                        // mIndex is the 0-based list position at the time of insertion. The later
                        // sort does not update it.
                        obj.mIndex = items.size
                        items.add(obj)
                    }
                }
            }
            //进入下一个元素并触发相应事件
            eventType = parser.next()
        }
        if (isOrderEnable && items.size > 1) {
            CommonUtils.sort(items, ItemOrderComparator())
        }
        return items
    }

    /**
     * One parsed entry, either a track image slot or a caption holder. parse fills the
     * placeholder, size, mask and text fields, while mImageUrl and mImageOriginUri stay null
     * there.
     */
    data class Item(
        var mIndex: Int?, //图像顺序
        var mPlaceHolder: String?, //占位符
        var mImageUrl: String?, //URL地址
        var mImageOriginUri: Uri?, //图片地址
        var mWidth: Int?, //图片宽度
        var mHeight: Int?, //图片高度

        // Mask
        var mAlphaSource: String?,

        //文字
        var mTextInfo: TextInfo?,

        //Caption
        var mCaptionInfo: TextInfo?
    ) : Parcelable {

        /**
         * Builds an Item for a picked image with index -1 and an empty placeholder. Under equals,
         * all such Items match each other.
         */
        constructor(imageUri: Uri?, url: String?, width: Int?, height: Int?) :
                this(-1, "", url, imageUri, width, height, "", null, null)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeValue keeps null Int fields distinct from 0, which writeInt cannot do. Nested
            // Parcelables are written with flags 0.
            dest.writeValue(mIndex)
            dest.writeString(mPlaceHolder)
            dest.writeString(mImageUrl)
            dest.writeParcelable(mImageOriginUri, 0)
            dest.writeValue(mWidth)
            dest.writeValue(mHeight)
            dest.writeString(mAlphaSource)
            dest.writeParcelable(mTextInfo, 0)
            dest.writeParcelable(mCaptionInfo, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two Items are equal when they are the same object or when their placeholders match,
         * including two null placeholders. No other field is compared.
         */
        override fun equals(other: Any?): Boolean {
            return other != null && other is Item && (super.equals(other) ||
                    TextUtils.equals(other.mPlaceHolder, mPlaceHolder))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
        }
    }

    /**
     * Text style and timing for an mi_text or mi_caption tag. position, weight and textAlign hold
     * the numeric codes that parse maps from attribute words.
     */
    data class TextInfo(
        var source: String?,
        var color: String?,
        var font: String?,
        var size: Int = 12,
        var note: String?,
        var position: Int = 1, //1 middle ; 2 left ; 3 right
        var weight: Int = 1, //1 thin ; 2 bold
        var textAlign: Int = 0, //方位
        var xOffset: Int = 0,
        var yOffset: Int = 0,
        var inPoint: Long = 0L, // 效果出现的时间
        var duration: Long = 0L, //Caption持续时间
        var captionId: Int = 0
    ) : Parcelable {

        /**
         * The write order here must match the read order in createFromParcel exactly, because
         * Parcel values carry no names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(source)
            parcel.writeString(color)
            parcel.writeString(font)
            parcel.writeInt(size)
            parcel.writeString(note)
            parcel.writeInt(position)
            parcel.writeInt(weight)
            parcel.writeInt(textAlign)
            parcel.writeInt(xOffset)
            parcel.writeInt(yOffset)
            parcel.writeLong(inPoint)
            parcel.writeLong(duration)
            parcel.writeInt(captionId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the thirteen fields in the same order writeToParcel wrote them.
         */
        companion object CREATOR : Parcelable.Creator<TextInfo> {
            override fun createFromParcel(parcel: Parcel): TextInfo {
                return TextInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            /**
             * Supplies the typed array that Parcelable containers need. Every entry starts as
             * null.
             */
            override fun newArray(size: Int): Array<TextInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
