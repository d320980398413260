/*
 * Holds one caption's data as public fields with bean-style accessors and carries it through
 * Parcels. writeToParcel and the Parcel constructor must list the same fields in the same order,
 * because the parcel holds no field names. Two methods fill it from outside.
 * createFromMusicCaptionInfo builds a lyrics caption from a lyric line, and updateCaptionInfo
 * copies a timeline caption's current state back in. The type predicates test captionType against
 * the TYPE_ constants, except the location, date and week checks, which need isSticker and compare
 * reportId.
 */
package com.alnevia.video.upload.effects.assets;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One caption (text or text sticker) on the timeline being edited: its text and kind, when it
 * shows, how it looks and where it sits. It travels between the editor screens in intents and is
 * kept in drafts.
 */
public class CaptionInfo implements Parcelable {
    /**
     * Values for captionType; the is... predicates compare against them, and setCaptionType
     * accepts any int without checking it against this list.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_LYRICS = 1;
    public static final int TYPE_QUOTE = 2;
    public static final int TYPE_HASHTAG = 3;
    public static final int TYPE_MENTION = 4;
    /** The follow (duet) text. */
    public static final int TYPE_FOLLOW = 5;
    public static final int TYPE_COLLAGE_TEXT = 9;

    public String text;
    public int captionType;
    public int captionId;
    /**
     * Both are in µs. createFromMusicCaptionInfo multiplies millisecond times by 1000 to fill
     * them, and updateCaptionInfo takes them from the timeline caption.
     */
    public long inPoint;
    public long duration;
    public String captionColor;
    public boolean colorUserSelect;
    public String captionStyleUuid;
    public String captionFont;
    public float fontSize;
    public float zValue;
    public float rotationZ;
    /**
     * A caption from the no-arg constructor starts at scale 1. getScaleFactorX and getScaleFactorY
     * both report this one value.
     */
    public float scale = 1f;
    public PointF translation;
    /**
     * The Parcel constructor fills this list in place with readTypedList, so it needs the list to
     * exist already; field initializers run before the constructor body.
     */
    public List<PointF> boundingRectangleVertices = new ArrayList<>();
    public boolean isSticker;
    /**
     * For stickers, this is the key that isLocation, isDate and isWeek compare against.
     */
    public String reportId;

    public CaptionInfo() {
    }

    /**
     * Reads exactly in writeToParcel's order. A field added to one method and not the other shifts
     * every later field onto the wrong bytes. The style fields declared further down are still
     * read last, after reportId.
     */
    protected CaptionInfo(Parcel in) {
        text = in.readString();
        captionType = in.readInt();
        captionId = in.readInt();
        inPoint = in.readLong();
        duration = in.readLong();
        captionColor = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        colorUserSelect = in.readByte() != 0;
        captionStyleUuid = in.readString();
        captionFont = in.readString();
        fontSize = in.readFloat();
        zValue = in.readFloat();
        rotationZ = in.readFloat();
        scale = in.readFloat();
        // translation may be null; Parcel's writeParcelable and readParcelable carry a null
        // through as null.
        translation = in.readParcelable(PointF.class.getClassLoader());
        in.readTypedList(boundingRectangleVertices, PointF.CREATOR);
        isSticker = in.readByte() != 0;
        reportId = in.readString();
        alignVal = in.readInt();
        captionColorAlpha = in.readInt();
        hasOutline = in.readByte() != 0;
        outlineColor = in.readString();
        outlineColorAlpha = in.readInt();
        outlineWidth = in.readFloat();
        bold = in.readByte() != 0;
        italic = in.readByte() != 0;
        shadow = in.readByte() != 0;
        collageTextAlign = in.readInt();
        collageTextXOffset = in.readInt();
        collageTextYOffset = in.readInt();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCaptionType() {
        return captionType;
    }

    public void setCaptionType(int captionType) {
        this.captionType = captionType;
    }

    public int getCaptionId() {
        return captionId;
    }

    public void setCaptionId(int captionId) {
        this.captionId = captionId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(String captionColor) {
        this.captionColor = captionColor;
    }

    public boolean isColorUserSelect() {
        return colorUserSelect;
    }

    public void setColorUserSelect(boolean colorUserSelect) {
        this.colorUserSelect = colorUserSelect;
    }

    public String getCaptionStyleUuid() {
        return captionStyleUuid;
    }

    public void setCaptionStyleUuid(String captionStyleUuid) {
        this.captionStyleUuid = captionStyleUuid;
    }

    public String getCaptionFont() {
        return captionFont;
    }

    public void setCaptionFont(String captionFont) {
        this.captionFont = captionFont;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public PointF getTranslation() {
        return translation;
    }

    /**
     * setCaptionTranslation and setTranslation both assign the same field, which getTranslation
     * reads.
     */
    public void setCaptionTranslation(PointF translation) {
        this.translation = translation;
    }

    public List<PointF> getBoundingRectangleVertices() {
        return boundingRectangleVertices;
    }

    public void setBoundingRectangleVertices(List<PointF> vertices) {
        // A null argument becomes a fresh empty list. A non-null list is kept as the same object,
        // so later changes the caller makes to it show here.
        boundingRectangleVertices = vertices != null ? vertices : new ArrayList<>();
    }

    public boolean isSticker() {
        return isSticker;
    }

    public void setIsSticker(boolean sticker) {
        isSticker = sticker;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Each type predicate compares captionType alone, without isSticker, so a sticker whose
     * captionType is 0 also counts as text.
     */
    public boolean isText() {
        return captionType == TYPE_TEXT;
    }

    public boolean isLyrics() {
        return captionType == TYPE_LYRICS;
    }

    public boolean isQuote() {
        return captionType == TYPE_QUOTE;
    }

    public boolean isLyricsOrQuote() {
        return isLyrics() || isQuote();
    }

    public boolean isHashtag() {
        return captionType == TYPE_HASHTAG;
    }

    public boolean isMention() {
        return captionType == TYPE_MENTION;
    }

    /** A text sticker's kind is its search key (the report id), as "time" marks the time sticker. */
    public boolean isLocation() {
        // Calling equals on the constant handles a null reportId, which gives false. Both
        // conditions must hold: a caption with reportId "location" but isSticker false is not a
        // location.
        return isSticker && "location".equals(reportId);
    }

    public boolean isDate() {
        return isSticker && "date".equals(reportId);
    }

    public boolean isWeek() {
        return isSticker && "week".equals(reportId);
    }

    public boolean isCollageText() {
        return captionType == TYPE_COLLAGE_TEXT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is only passed on to writeParcelable for translation; every other field is written
        // directly.
        dest.writeString(text);
        dest.writeInt(captionType);
        dest.writeInt(captionId);
        dest.writeLong(inPoint);
        dest.writeLong(duration);
        dest.writeString(captionColor);
        dest.writeByte((byte) (colorUserSelect ? 1 : 0));
        dest.writeString(captionStyleUuid);
        dest.writeString(captionFont);
        dest.writeFloat(fontSize);
        dest.writeFloat(zValue);
        dest.writeFloat(rotationZ);
        dest.writeFloat(scale);
        dest.writeParcelable(translation, flags);
        dest.writeTypedList(boundingRectangleVertices);
        dest.writeByte((byte) (isSticker ? 1 : 0));
        dest.writeString(reportId);
        dest.writeInt(alignVal);
        dest.writeInt(captionColorAlpha);
        dest.writeByte((byte) (hasOutline ? 1 : 0));
        dest.writeString(outlineColor);
        dest.writeInt(outlineColorAlpha);
        dest.writeFloat(outlineWidth);
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeByte((byte) (italic ? 1 : 0));
        dest.writeByte((byte) (shadow ? 1 : 0));
        dest.writeInt(collageTextAlign);
        dest.writeInt(collageTextXOffset);
        dest.writeInt(collageTextYOffset);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so the content flags are 0.
        return 0;
    }

    /**
     * Parcel and Intent rebuild instances through this static CREATOR. createFromParcel goes
     * through the Parcel constructor, and newArray serves typed arrays.
     */
    public static final Creator<CaptionInfo> CREATOR = new Creator<CaptionInfo>() {
        @Override
        public CaptionInfo createFromParcel(Parcel in) {
            return new CaptionInfo(in);
        }

        @Override
        public CaptionInfo[] newArray(int size) {
            return new CaptionInfo[size];
        }
    };

    /**
     * A lyrics caption for one lyric line. The line's times are in ms and become timeline µs, shifted
     * by offset (µs, for repeated copies of the music). With a template, its look (colour, style,
     * font, size, placement) is carried over; without one the caption keeps the defaults.
     */
    public static CaptionInfo createFromMusicCaptionInfo(com.veltatix.musiclyrics.MusicCaptionInfo item, long offset, CaptionInfo template) {
        CaptionInfo info = new CaptionInfo();
        info.text = item.getCaptionText();
        info.captionType = TYPE_LYRICS;
        // Example: a line starting at 2500 ms with offset 30 000 000 µs gives inPoint 2 500 000 +
        // 30 000 000 = 32 500 000 µs.
        info.inPoint = item.getCaptionStartTime() * 1000L + offset;
        // The offset moves only the start, so a 1200 ms line always lasts 1 200 000 µs.
        info.duration = item.getCaptionDurtion() * 1000L;
        // captionId, reportId, the bounding vertices, align, alphas, outline, bold, italic, shadow
        // and collage fields are not taken from the template, so they keep their defaults.
        if (template != null) {
            info.captionColor = template.captionColor;
            info.colorUserSelect = template.colorUserSelect;
            info.captionStyleUuid = template.captionStyleUuid;
            info.captionFont = template.captionFont;
            info.fontSize = template.fontSize;
            info.zValue = template.zValue;
            info.rotationZ = template.rotationZ;
            info.scale = template.scale;
            // A new PointF, so a later move of this caption cannot shift the template's position
            // through a shared object.
            info.translation = template.translation != null ? new PointF(template.translation.x, template.translation.y) : null;
            info.isSticker = template.isSticker;
        }
        return info;
    }

    // Style and layer members the caption controller (app.caption.edit.CaptionController) reads.
    public int alignVal = -1;
    /**
     * The alphas start at 100 and alignVal at -1. These defaults last only for the no-arg
     * constructor and createFromMusicCaptionInfo, because the Parcel constructor overwrites them
     * with written values.
     */
    public int captionColorAlpha = 100;
    public boolean hasOutline;
    public String outlineColor;
    public int outlineColorAlpha = 100;
    public float outlineWidth;
    public boolean bold;
    public boolean italic;
    public boolean shadow;
    public int collageTextAlign;
    public int collageTextXOffset;
    public int collageTextYOffset;

    /** The layer is the z value; captions the app adds always get whole-number z values. */
    public int getCaptionZVal() {
        // The cast truncates toward zero: a z value of 2.7 gives layer 2, and -0.5 gives 0.
        return (int) zValue;
    }

    public void setCaptionZVal(int zVal) {
        this.zValue = zVal;
    }

    public int getAlignVal() {
        return alignVal;
    }

    public void setAlignVal(int alignVal) {
        this.alignVal = alignVal;
    }

    public int getCaptionColorAlpha() {
        return captionColorAlpha;
    }

    /** An unset (0) font size counts as none, so the caller's default size applies. */
    public float getCaptionSize() {
        // Example: fontSize 0 or any negative size gives -1, and 36 gives 36.
        return fontSize > 0 ? fontSize : -1f;
    }

    /**
     * One scale serves both axes, so the X and Y factors are always equal.
     */
    public float getScaleFactorX() {
        return scale;
    }

    public float getScaleFactorY() {
        return scale;
    }

    public float getRotation() {
        return rotationZ;
    }

    public boolean isHasOutline() {
        return hasOutline;
    }

    public String getOutlineColor() {
        return outlineColor;
    }

    public int getOutlineColorAlpha() {
        return outlineColorAlpha;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setTranslation(PointF translation) {
        this.translation = translation;
    }

    public int getCollageTextAlign() {
        return collageTextAlign;
    }

    public int getCollageTextXOffset() {
        return collageTextXOffset;
    }

    public int getCollageTextYOffset() {
        return collageTextYOffset;
    }

    /** Copies the placement and text that the user changed on the timeline caption back into this info. */
    public void updateCaptionInfo(com.meicam.sdk.NvsTimelineCaption caption) {
        // A null caption leaves every field unchanged.
        if (caption == null) {
            return;
        }
        text = caption.getText();
        zValue = caption.getZValue();
        rotationZ = caption.getRotationZ();
        // Only the X scale is read back, because this info keeps one scale for both axes.
        scale = caption.getScaleX();
        // The caption's translation is stored as it is returned, unlike the copy made from a
        // template.
        translation = caption.getCaptionTranslation();
        fontSize = caption.getFontSize();
        inPoint = caption.getInPoint();
        // Example: in point 1 000 000 and out point 4 000 000 give duration 3 000 000.
        // captionType, colour, style uuid, font and the style flags are not read back.
        duration = caption.getOutPoint() - caption.getInPoint();
        // A new list holding the returned vertices; the PointF elements in it are the same objects
        // as in the returned list.
        boundingRectangleVertices = new ArrayList<>(caption.getBoundingRectangleVertices());
    }

    /** Takes over a caption style package: its uuid and its font. */
    public void setCaptionStyle(com.alnevia.video.upload.effects.caption.CaptionStyle style) {
        // A null style changes nothing. A style whose font is null clears captionFont.
        if (style != null) {
            captionStyleUuid = style.uuid;
            captionFont = style.font;
        }
    }
}
