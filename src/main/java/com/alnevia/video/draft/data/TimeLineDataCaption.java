/*
 * Holds one caption's text, timing, font, transform, panoramic and color settings as a mutable
 * bean and lets it cross Android Parcel boundaries. writeToParcel emits every field in one fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order, so the two lists must always change together. The three colors are nested
 * TimeLineDataColor objects carried with writeParcelable and readParcelable; every other field is
 * a String or a primitive. Setters store values as given with no checks, so ranges and nulls are
 * the caller's concern.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Built with the no-argument constructor, every field starts at its Java default (null, 0, 0f or
 * false); only the Parcel constructor fills them all at once.
 */
public final class TimeLineDataCaption implements Parcelable {
    private String anchorPoint;
    private boolean bold;
    private int captionId;
    private String captionStylePackageId;
    private String captionText;
    private String captionTranslation;
    private int captionType;
    private float centerAzimuthAngle;
    private float centerPolarAngle;
    private boolean clipAffinityEnabled;
    private boolean drawOutline;
    private boolean drawShadow;
    /**
     * duration and inPoint are longs and cross the parcel with writeLong and readLong; nothing in
     * this class derives an end time from them or checks that either is positive.
     */
    private long duration;
    private String fontFamily;
    private String fontFilePath;
    private float fontSize;
    private long inPoint;
    private boolean italic;
    private float letterSpacing;
    /**
     * outlineColor, shadowColor and textColor are held by reference and may be null; a null color
     * is written as a null marker and read back as null.
     */
    private TimeLineDataColor outlineColor;
    private float outlineWidth;
    private float panoramicRotation;
    private float panoramicScaleX;
    private float panoramicScaleY;
    private float polarAngleRange;
    private float rotationZ;
    private float scaleX;
    private float scaleY;
    private TimeLineDataColor shadowColor;
    private float shadowFeather;
    /**
     * shadowOffset is kept as a String rather than numbers, and nothing in this class parses or
     * validates its contents.
     */
    private String shadowOffset;
    private int textAlignment;
    private TimeLineDataColor textColor;
    private float zValue;
    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must keep that name
     * and stay public static final.
     */
    public static final CREATOR CREATOR;

    static {
        // AppMethodBeat.i and AppMethodBeat.o share one id and mark entry and exit of this block
        // for the Matrix tracer; the same pairing appears in the constructor and writeToParcel.
        AppMethodBeat.i(34026);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(34026);
    }

    /**
     * Factory the platform calls to unmarshal a single caption or to allocate an array of them.
     */
    public static final class CREATOR implements Parcelable.Creator<TimeLineDataCaption> {
        private CREATOR() {
        }

        /**
         * The marker argument is ignored; this public constructor only lets the enclosing class's
         * static initializer, which passes null, reach the private one.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public TimeLineDataCaption createFromParcel(Parcel parcel) {
            // A null parcel makes this throw before any constructor runs.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataCaption(parcel);
        }

        @Override
        public TimeLineDataCaption[] newArray(int size) {
            // Returns an array of the given length whose slots are all null; the caller fills
            // them.
            return new TimeLineDataCaption[size];
        }
    }

    public TimeLineDataCaption() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, from captionText through
     * captionId. Parcel values carry no names, so moving or dropping one read shifts every later
     * field: swapping the inPoint and duration reads would silently exchange the two values, and a
     * missing float read would leave the following string read misaligned.
     */
    public TimeLineDataCaption(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(34023);
        this.captionText = parcel.readString();
        this.inPoint = parcel.readLong();
        this.duration = parcel.readLong();
        this.captionStylePackageId = parcel.readString();
        this.anchorPoint = parcel.readString();
        // Each boolean travels as one byte; any nonzero byte reads as true, and writeToParcel only
        // writes 1 or 0.
        this.bold = parcel.readByte() != ((byte) 0);
        this.captionTranslation = parcel.readString();
        this.centerAzimuthAngle = parcel.readFloat();
        this.centerPolarAngle = parcel.readFloat();
        this.clipAffinityEnabled = parcel.readByte() != ((byte) 0);
        this.drawOutline = parcel.readByte() != ((byte) 0);
        this.drawShadow = parcel.readByte() != ((byte) 0);
        this.fontFamily = parcel.readString();
        this.fontSize = parcel.readFloat();
        this.fontFilePath = parcel.readString();
        this.italic = parcel.readByte() != ((byte) 0);
        this.letterSpacing = parcel.readFloat();
        // Passing TimeLineDataColor's class loader lets the platform locate that class to build
        // the nested color; a color written as null comes back null, and the cast accepts null.
        this.outlineColor = (TimeLineDataColor) parcel.readParcelable(TimeLineDataColor.class.getClassLoader());
        this.outlineWidth = parcel.readFloat();
        this.panoramicRotation = parcel.readFloat();
        this.panoramicScaleX = parcel.readFloat();
        this.panoramicScaleY = parcel.readFloat();
        this.polarAngleRange = parcel.readFloat();
        this.rotationZ = parcel.readFloat();
        this.scaleX = parcel.readFloat();
        this.scaleY = parcel.readFloat();
        this.shadowColor = (TimeLineDataColor) parcel.readParcelable(TimeLineDataColor.class.getClassLoader());
        this.shadowFeather = parcel.readFloat();
        this.shadowOffset = parcel.readString();
        // textAlignment is an int that sits between the shadowOffset string and the textColor
        // parcelable, which matches the write order.
        this.textAlignment = parcel.readInt();
        this.textColor = (TimeLineDataColor) parcel.readParcelable(TimeLineDataColor.class.getClassLoader());
        this.zValue = parcel.readFloat();
        // captionType and captionId are the last two ints read; a new field must go at the same
        // position in both this constructor and writeToParcel.
        this.captionType = parcel.readInt();
        this.captionId = parcel.readInt();
        AppMethodBeat.o(34023);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return stored values unchanged; the String and color getters return null when the
     * field was never set or was parcelled as null.
     */
    public final String getAnchorPoint() {
        return this.anchorPoint;
    }

    public final boolean getBold() {
        return this.bold;
    }

    public final int getCaptionId() {
        return this.captionId;
    }

    public final String getCaptionStylePackageId() {
        return this.captionStylePackageId;
    }

    public final String getCaptionText() {
        return this.captionText;
    }

    public final String getCaptionTranslation() {
        return this.captionTranslation;
    }

    public final int getCaptionType() {
        return this.captionType;
    }

    public final float getCenterAzimuthAngle() {
        return this.centerAzimuthAngle;
    }

    public final float getCenterPolarAngle() {
        return this.centerPolarAngle;
    }

    public final boolean getClipAffinityEnabled() {
        return this.clipAffinityEnabled;
    }

    public final boolean getDrawOutline() {
        return this.drawOutline;
    }

    public final boolean getDrawShadow() {
        return this.drawShadow;
    }

    /**
     * Returns duration exactly as stored; nothing here relates it to inPoint or clamps it.
     */
    public final long getDuration() {
        return this.duration;
    }

    public final String getFontFamily() {
        return this.fontFamily;
    }

    public final String getFontFilePath() {
        return this.fontFilePath;
    }

    public final float getFontSize() {
        return this.fontSize;
    }

    public final long getInPoint() {
        return this.inPoint;
    }

    public final boolean getItalic() {
        return this.italic;
    }

    public final float getLetterSpacing() {
        return this.letterSpacing;
    }

    /**
     * Returns the stored reference itself, so editing the returned color also edits this caption's
     * outline color.
     */
    public final TimeLineDataColor getOutlineColor() {
        return this.outlineColor;
    }

    public final float getOutlineWidth() {
        return this.outlineWidth;
    }

    public final float getPanoramicRotation() {
        return this.panoramicRotation;
    }

    public final float getPanoramicScaleX() {
        return this.panoramicScaleX;
    }

    public final float getPanoramicScaleY() {
        return this.panoramicScaleY;
    }

    public final float getPolarAngleRange() {
        return this.polarAngleRange;
    }

    public final float getRotationZ() {
        return this.rotationZ;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final TimeLineDataColor getShadowColor() {
        return this.shadowColor;
    }

    public final float getShadowFeather() {
        return this.shadowFeather;
    }

    public final String getShadowOffset() {
        return this.shadowOffset;
    }

    public final int getTextAlignment() {
        return this.textAlignment;
    }

    public final TimeLineDataColor getTextColor() {
        return this.textColor;
    }

    public final float getZValue() {
        return this.zValue;
    }

    /**
     * Setters accept any value, including null for object fields, and apply no range checks; for
     * example setFontSize(-1f) is stored as is and later written to the parcel as -1.0.
     */
    public final void setAnchorPoint(String anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public final void setBold(boolean bold) {
        this.bold = bold;
    }

    public final void setCaptionId(int captionId) {
        this.captionId = captionId;
    }

    public final void setCaptionStylePackageId(String captionStylePackageId) {
        this.captionStylePackageId = captionStylePackageId;
    }

    public final void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public final void setCaptionTranslation(String captionTranslation) {
        this.captionTranslation = captionTranslation;
    }

    public final void setCaptionType(int captionType) {
        this.captionType = captionType;
    }

    public final void setCenterAzimuthAngle(float centerAzimuthAngle) {
        this.centerAzimuthAngle = centerAzimuthAngle;
    }

    public final void setCenterPolarAngle(float centerPolarAngle) {
        this.centerPolarAngle = centerPolarAngle;
    }

    public final void setClipAffinityEnabled(boolean clipAffinityEnabled) {
        this.clipAffinityEnabled = clipAffinityEnabled;
    }

    public final void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    public final void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public final void setFontFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public final void setItalic(boolean italic) {
        this.italic = italic;
    }

    public final void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * Stores the caller's color reference rather than a copy, so later edits to that object show
     * up here and in the next writeToParcel.
     */
    public final void setOutlineColor(TimeLineDataColor outlineColor) {
        this.outlineColor = outlineColor;
    }

    public final void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public final void setPanoramicRotation(float panoramicRotation) {
        this.panoramicRotation = panoramicRotation;
    }

    public final void setPanoramicScaleX(float panoramicScaleX) {
        this.panoramicScaleX = panoramicScaleX;
    }

    public final void setPanoramicScaleY(float panoramicScaleY) {
        this.panoramicScaleY = panoramicScaleY;
    }

    public final void setPolarAngleRange(float polarAngleRange) {
        this.polarAngleRange = polarAngleRange;
    }

    public final void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public final void setShadowColor(TimeLineDataColor shadowColor) {
        this.shadowColor = shadowColor;
    }

    public final void setShadowFeather(float shadowFeather) {
        this.shadowFeather = shadowFeather;
    }

    /**
     * Any string, including null, is accepted; nothing here checks its format.
     */
    public final void setShadowOffset(String shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public final void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public final void setTextColor(TimeLineDataColor textColor) {
        this.textColor = textColor;
    }

    public final void setZValue(float zValue) {
        this.zValue = zValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(34013);
        // A null parcel throws here, after the tracer entry call and before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.captionText);
        parcel.writeLong(this.inPoint);
        parcel.writeLong(this.duration);
        parcel.writeString(this.captionStylePackageId);
        parcel.writeString(this.anchorPoint);
        // true is written as byte 1 and false as 0, and the constructor turns any nonzero byte
        // back into true.
        parcel.writeByte(this.bold ? (byte) 1 : 0);
        parcel.writeString(this.captionTranslation);
        parcel.writeFloat(this.centerAzimuthAngle);
        parcel.writeFloat(this.centerPolarAngle);
        parcel.writeByte(this.clipAffinityEnabled ? (byte) 1 : 0);
        parcel.writeByte(this.drawOutline ? (byte) 1 : 0);
        parcel.writeByte(this.drawShadow ? (byte) 1 : 0);
        parcel.writeString(this.fontFamily);
        parcel.writeFloat(this.fontSize);
        parcel.writeString(this.fontFilePath);
        parcel.writeByte(this.italic ? (byte) 1 : 0);
        parcel.writeFloat(this.letterSpacing);
        // Writes the color's class name followed by its own fields, or a null marker when
        // outlineColor is null, which readParcelable turns back into null.
        parcel.writeParcelable(this.outlineColor, flags);
        parcel.writeFloat(this.outlineWidth);
        parcel.writeFloat(this.panoramicRotation);
        parcel.writeFloat(this.panoramicScaleX);
        parcel.writeFloat(this.panoramicScaleY);
        parcel.writeFloat(this.polarAngleRange);
        parcel.writeFloat(this.rotationZ);
        parcel.writeFloat(this.scaleX);
        parcel.writeFloat(this.scaleY);
        parcel.writeParcelable(this.shadowColor, flags);
        parcel.writeFloat(this.shadowFeather);
        parcel.writeString(this.shadowOffset);
        parcel.writeInt(this.textAlignment);
        parcel.writeParcelable(this.textColor, flags);
        parcel.writeFloat(this.zValue);
        parcel.writeInt(this.captionType);
        // captionId is the final value written, and the constructor's final read must match it.
        parcel.writeInt(this.captionId);
        AppMethodBeat.o(34013);
    }
}
