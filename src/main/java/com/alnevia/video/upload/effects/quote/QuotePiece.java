/*
 * Holds one quote broken into text pieces, together with its caption style, a color string, an id
 * and a flag for whether the user chose the color, and passes it between Android components as a
 * Parcelable. The nested creator builds instances in two ways. create splits a raw quote string on
 * "///" over a default piece and applies any non-null overrides. createFromParcel reads the fields
 * back in the order writeToParcel wrote them. Unlike QuoteInfo, equals and hashCode cover all five
 * fields.
 */
package com.alnevia.video.upload.effects.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field survives parceling.
 */
public final class QuotePiece implements Parcelable {
    public static final QuotePieceCreator CREATOR;
    public CaptionStyle captionStyle;
    public boolean userSelectColor;
    public String color;
    public int id;
    public ArrayList<String> pieces;

    static {
        AppMethodBeat.i(35427);
        CREATOR = new QuotePieceCreator(null);
        AppMethodBeat.o(35427);
    }

    public QuotePiece() {
        this(null, null, null, 0, false, 31);
    }

    /**
     * Each set mask bit swaps one argument for a default: 1 sets pieces to a new list, 2 sets
     * captionStyle to a new CaptionStyle, 4 sets color to "", 8 sets id to 0 and 16 sets
     * userSelectColor to false. Clear bits keep the argument. Mask 31 gives the no-arg defaults,
     * and mask 0 keeps every argument as given.
     */
    public QuotePiece(ArrayList pieces, CaptionStyle captionStyle, String colorValue, int id, boolean userSelectColor, int mask) {
        if ((mask & 1) != 0) {
            pieces = new ArrayList<>();
        }
        CaptionStyle style = (mask & 2) != 0 ? new CaptionStyle() : captionStyle;
        String colorString = (mask & 4) != 0 ? new String() : colorValue;
        int pieceId = (mask & 8) != 0 ? 0 : id;
        boolean selected = (mask & 16) != 0 ? false : userSelectColor;
        AppMethodBeat.i(35414);
        this.pieces = pieces;
        this.captionStyle = style;
        this.color = colorString;
        this.id = pieceId;
        this.userSelectColor = selected;
        AppMethodBeat.o(35414);
        AppMethodBeat.i(35417);
        AppMethodBeat.o(35417);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The same instance short-circuits to true. Otherwise every field must match, with a
     * null-aware comparison for the list, the style and the color.
     */
    public boolean equals(Object obj) {
        AppMethodBeat.i(35462);
        boolean equal;
        if (this != obj) {
            if (obj instanceof QuotePiece) {
                QuotePiece quotePiece = (QuotePiece) obj;
                equal = Intrinsics.areEqual(this.pieces, quotePiece.pieces)
                        && Intrinsics.areEqual(this.captionStyle, quotePiece.captionStyle)
                        && Intrinsics.areEqual(this.color, quotePiece.color)
                        && this.id == quotePiece.id
                        && this.userSelectColor == quotePiece.userSelectColor;
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(35462);
        return equal;
    }

    public int hashCode() {
        AppMethodBeat.i(35456);
        ArrayList<String> arrayList = this.pieces;
        int piecesHash = arrayList != null ? arrayList.hashCode() : 0;
        CaptionStyle style = this.captionStyle;
        int styleHash = style != null ? style.hashCode() : 0;
        String str = this.color;
        int colorHash = str != null ? str.hashCode() : 0;
        // A 31-multiplier fold that counts null fields as 0. For null pieces, style and color, id
        // 2 and userSelectColor true, it gives ((0*31+2)*31)+1 = 63.
        int hash = ((((piecesHash * 31 + styleHash) * 31) + colorHash) * 31 + this.id) * 31 + (this.userSelectColor ? 1 : 0);
        AppMethodBeat.o(35456);
        return hash;
    }

    public String toString() {
        AppMethodBeat.i(35451);
        StringBuilder sb = new StringBuilder();
        sb.append("QuotePiece(pieces=");
        sb.append(this.pieces);
        sb.append(", captionStyle=");
        sb.append(this.captionStyle);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", userSelectColor=");
        sb.append(this.userSelectColor);
        sb.append(")");
        String result = sb.toString();
        AppMethodBeat.o(35451);
        return result;
    }

    /**
     * The write order must match createFromParcel: string list, parcelable style, color string,
     * id, userSelectColor as an int.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(35381);
        parcel.writeStringList(this.pieces);
        parcel.writeParcelable(this.captionStyle, 0);
        parcel.writeString(this.color);
        parcel.writeInt(this.id);
        parcel.writeInt(this.userSelectColor ? 1 : 0);
        AppMethodBeat.o(35381);
    }

    public static final class QuotePieceCreator implements Creator<QuotePiece> {
        public QuotePieceCreator(DefaultConstructorMarker marker) {
        }

        /**
         * Starts from the mask-31 defaults, so any null override leaves its default in place.
         * "a///b" gives pieces [a, b], and an empty string gives one empty piece.
         */
        public final QuotePiece create(String data, CaptionStyle captionStyle, String color, Integer id, Boolean userSelectColor) {
            QuotePiece quotePiece = new QuotePiece(null, null, null, 0, false, 31);
            quotePiece.pieces.addAll(StringsKt.split(data, new String[]{"///"}, false, 0));
            if (captionStyle != null) {
                quotePiece.captionStyle = captionStyle;
            }
            if (color != null) {
                quotePiece.color = color;
            }
            if (id != null) {
                quotePiece.id = id.intValue();
            }
            if (userSelectColor != null) {
                quotePiece.userSelectColor = userSelectColor.booleanValue();
            }
            return quotePiece;
        }

        @Override // android.os.Parcelable.Creator
        public QuotePiece createFromParcel(Parcel parcel) {
            ArrayList<String> pieces = new ArrayList<>();
            // readStringList fills the list it is given, so this empty list receives exactly the
            // stored strings.
            parcel.readStringList(pieces);
            // A null style written by writeParcelable reads back as null, and with mask 0 below it
            // stays null.
            CaptionStyle captionStyle = (CaptionStyle) parcel.readParcelable(CaptionStyle.class.getClassLoader());
            String color = parcel.readString();
            int id = parcel.readInt();
            // Any non-zero int reads as true.
            boolean userSelectColor = parcel.readInt() != 0;
            QuotePiece quotePiece = new QuotePiece(pieces, captionStyle, color, id, userSelectColor, 0);
            AppMethodBeat.o(35423);
            return quotePiece;
        }

        @Override // android.os.Parcelable.Creator
        public QuotePiece[] newArray(int size) {
            return new QuotePiece[size];
        }
    }
}
