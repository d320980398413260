/*
 * Holds a quote's text split into pieces, together with a caption style, a color, the quote id and
 * whether the user picked the color. create builds one from a raw string. The Parcelable members
 * write and read the fields in one fixed order: pieces, captionStyle, color, id, userSelectColor.
 */
package com.mi.globalTrendNews.video.upload.effects.quote

import android.os.Parcel
import android.os.Parcelable
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionStyle

class QuotePiece(
    val pieces: ArrayList<String> = ArrayList(),
    var captionStyle: CaptionStyle = CaptionStyle(),
    var color: String = "",
    var id: Int = 0,
    var userSelectColor: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(pieces)
        parcel.writeParcelable(captionStyle, 0)
        parcel.writeString(color)
        parcel.writeInt(id)
        // Written as an int, unlike QuoteInfo's byte; createFromParcel reads any nonzero value as
        // true.
        parcel.writeInt(if (userSelectColor) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike QuoteInfo, equality covers every field, and hashCode mixes the same fields so equal
     * pieces hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuotePiece) return false

        if (pieces != other.pieces) return false
        if (captionStyle != other.captionStyle) return false
        if (color != other.color) return false
        if (id != other.id) return false
        if (userSelectColor != other.userSelectColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pieces.hashCode()
        result = 31 * result + captionStyle.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + id
        result = 31 * result + (if (userSelectColor) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QuotePiece(pieces=$pieces, captionStyle=$captionStyle, color=$color, id=$id, userSelectColor=$userSelectColor)"
    }

    companion object CREATOR : Parcelable.Creator<QuotePiece> {

        /**
         * Splits data on "///": "Hold on///Keep going" gives two pieces, text without the
         * separator gives one, and an empty string gives one empty piece. Null arguments leave the
         * defaults in place.
         */
        fun create(data: String, style: CaptionStyle?, color: String?, id: Int?,
            userSelectColor: Boolean?): QuotePiece {
            val piece = QuotePiece()
            piece.pieces.addAll(data.split("///"))
            style?.let { piece.captionStyle = it }
            color?.let { piece.color = it }
            id?.let { piece.id = it }
            userSelectColor?.let { piece.userSelectColor = it }

            return piece
        }

        override fun createFromParcel(parcel: Parcel): QuotePiece {
            val pieces = ArrayList<String>()
            parcel.readStringList(pieces)
            val captionStyle: CaptionStyle = parcel.readParcelable(CaptionStyle::class.java.classLoader)
            val color: String = parcel.readString()
            val id = parcel.readInt()
            val userSelectColor = parcel.readInt() != 0
            return QuotePiece(pieces, captionStyle, color, id, userSelectColor)
        }

        override fun newArray(size: Int): Array<QuotePiece?> {
            return arrayOfNulls(size)
        }
    }
}
