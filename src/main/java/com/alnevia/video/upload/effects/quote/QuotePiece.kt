/*
 * Carries a quote split into text segments, plus its caption style, a colour string, an id and a
 * flag for whether the user chose the colour, and moves it across Parcels. Equality and hash code
 * both cover all five fields. The nested creator rebuilds instances from a Parcel. It also offers
 * createPiece, which splits a string on a triple slash and replaces only those defaults for which
 * it receives a non-null argument.
 */
package com.alnevia.video.upload.effects.quote

import android.os.Parcel
import android.os.Parcelable

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.caption.CaptionStyle

class QuotePiece(
    var pieces: ArrayList<String> = ArrayList(),
    var captionStyle: CaptionStyle? = CaptionStyle(),
    var color: String? = "",
    var id: Int = 0,
    var userSelectColor: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = QuotePieceCreator()
    }

    init {
        AppMethodBeat.i(44397)
        AppMethodBeat.o(44397)
    }

    /**
     * Write order must match createFromParcel: string list, caption style, colour, id,
     * userSelectColor as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(44453)
        parcel.writeStringList(pieces)
        // captionStyle may be null here. It is read back with CaptionStyle's class loader.
        parcel.writeParcelable(captionStyle, 0)
        parcel.writeString(color)
        parcel.writeInt(id)
        parcel.writeInt(if (userSelectColor) 1 else 0)
        AppMethodBeat.o(44453)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks in order: identity, then type, then pieces by list content, captionStyle by its own
     * equals, color, id and finally userSelectColor. It returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(44505)
        if (this === other) {
            AppMethodBeat.o(44505)
            return true
        }
        if (other !is QuotePiece) {
            AppMethodBeat.o(44505)
            return false
        }

        if (pieces != other.pieces) {
            AppMethodBeat.o(44505)
            return false
        }
        if (captionStyle != other.captionStyle) {
            AppMethodBeat.o(44505)
            return false
        }
        if (color != other.color) {
            AppMethodBeat.o(44505)
            return false
        }
        if (id != other.id) {
            AppMethodBeat.o(44505)
            return false
        }

        AppMethodBeat.o(44505)
        return userSelectColor == other.userSelectColor
    }

    /**
     * Combines the same fields that equals compares, using the usual multiplier of 31. Null style
     * or colour counts as 0 and userSelectColor as 1 or 0, so equal pieces always hash alike.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(44501)
        var result = pieces.hashCode()
        result = 31 * result + (captionStyle?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (if (userSelectColor) 1 else 0)
        AppMethodBeat.o(44501)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(44495)
        val sb = StringBuilder()
        sb.append("QuotePiece(pieces=")
        sb.append(pieces)
        sb.append(", captionStyle=")
        sb.append(captionStyle)
        sb.append(", color=")
        sb.append(color)
        sb.append(", id=")
        sb.append(id)
        sb.append(", userSelectColor=")
        sb.append(userSelectColor)
        sb.append(')')
        AppMethodBeat.o(44495)
        return sb.toString()
    }


    class QuotePieceCreator : Parcelable.Creator<QuotePiece> {
        override fun createFromParcel(parcel: Parcel): QuotePiece {
            // Constructor arguments are evaluated left to right, so the parcel is read in exactly
            // the order writeToParcel wrote it. Reordering these arguments would misread the data.
            val ret = QuotePiece(
                ArrayList<String>().apply {
                    parcel.readStringList(this)
                },
                parcel.readParcelable(CaptionStyle::class.java.classLoader),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
            AppMethodBeat.o(44448)

            return ret
        }

        override fun newArray(size: Int): Array<QuotePiece?> {
            return arrayOfNulls(size)
        }

        /**
         * Null arguments keep the constructor defaults: a new CaptionStyle, an empty colour, id 0
         * and false.
         */
        fun createPiece(
            data: String,
            captionStyle: CaptionStyle? = null,
            color: String? = null,
            id: Int? = null,
            userSelectColor: Boolean? = null
        ): QuotePiece {
            val ret = QuotePiece()

            // split keeps empty segments and returns the whole string when no separator is found.
            // For example, "a///b" gives [a, b], "a///" gives [a, ""], and "" gives [""].
            ret.pieces.addAll(data.split("///"))
            if (captionStyle != null) {
                ret.captionStyle = captionStyle
            }
            if (color != null) {
                ret.color = color
            }
            if (id != null) {
                ret.id = id
            }
            if (userSelectColor != null) {
                ret.userSelectColor = userSelectColor
            }

            return ret
        }
    }
}
