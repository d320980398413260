/*
 * Holds one caption's text, timing, transform and style values so a timeline can create a caption
 * from it. Instances are built empty, from a CaptionEntry via createFromEffect, or from a
 * VideoGarviRoParser.TextInfo via createFromTextInfo. An instance can be updated from a
 * CaptionStyle with applyStyle, or from a rendered NvsTimelineCaption with applyTimelineCaption.
 * It is passed between components as a Parcelable, and copy() makes a deep copy by round-tripping
 * the object through a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, or every field after the first mismatch is read wrongly.
 */
package com.mi.globalTrendNews.video.upload.effects.assets;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.meicam.sdk.NvsTimelineCaption;
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionStyle;
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.VideoGarviRoParser;

import app.nvs.model.CaptionEntry;
import app.core.base.video.upload.effects.types.CaptionTypes;
import app.core.base.video.upload.effects.assets.CaptionInfoCreator;

/**
 * 文字片段信息，提供给Timeline用于创建字幕
 */

public class CaptionInfo implements Parcelable {
    public String text = null;     //字幕内容
    public float scaleX = 1.0f;    //缩放系数X
    public float scaleY = 1.0f;    //缩放系数Y
    /**
     * anchorPoint and translation start as null; writeParcelable and readParcelable carry a null
     * through a Parcel, so a copy keeps them null.
     */
    public PointF anchorPoint = null;      //锚点
    public float rotation = 0.0f;          //旋转角度
    public PointF translation = null;      //相对于锚点的平移坐标
    /**
     * Starts at -1 until setLayer is called; createFromTextInfo fills it from TextInfo.getColor().
     */
    public int layer = -1;
    public long startTime = 0; //startTime
    public long duration = 0;

    public String captionStyleId = ""; //样式id
    public String textColor = "";  //富文本颜色，#FF0000形式
    public int alpha = 100;    //透明度
    public boolean enabled = false;
    public String description = "";    //描述
    public int volume = 100;    //volume
    public float spacing = 8.0f;    //textSpacing
    public String fontUri = "";    //font
    public boolean showCaption = true;    //isShowCaption
    public boolean underlined = false;    //isUnderlined
    public boolean outlined = false;    //isOutlined
    public float shadowRadius = -1.0f;    //shadowRadius
    public int alignment = 0;    //textAlignment
    public String fontName = "";    //fontName
    public boolean shadow = false;    //isShadow
    public String captionType = "";    //CaptionType

    public int marginLeft = 0;    //marginLeft
    public int marginTop = 0;    //marginTop
    public int marginRight = 0;    //marginRight
    public int marginBottom = 0;    //marginBottom

    /**
     * Numeric code tested by the isKind* predicates: 1 passes isKindText, 2 passes isKindTwo, 3
     * passes isKindThree and 4 passes isKindSticker. createFromEffect sets 1, createFromTextInfo
     * sets 4, and CaptionAddFragment sets 3 on captions it adds.
     */
    public int kind;
    public String subtitle;
    public boolean selected;

    public String getCaptionStyleId() {
        return captionStyleId;
    }

    public int getKind() {
        return kind;
    }

    public int getAlignment() {
        return this.alignment;
    }
    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public int getMarginRight() {
        return this.marginRight;
    }
    public long getDuration() {
        return this.duration;
    }
    public long getStartTime() {
        return this.startTime;
    }
    public String getDescription() {
        return this.description;
    }
    public int getVolume() {
        return this.volume;
    }
    public float getSpacing() {
        return this.spacing;
    }
    public String getCaptionType() {
        return this.captionType;
    }
    public float getRotation() {
        return this.rotation;
    }
    public float getScaleX() {
        return this.scaleX;
    }
    public float getScaleY() {
        return this.scaleY;
    }

    public String getText() {
        return this.text;
    }
    public PointF getTranslation() {
        return this.translation;
    }
    public boolean isShowCaption() {
        return this.showCaption;
    }
    /**
     * True only for kind 4, which createFromTextInfo assigns.
     */
    public boolean isKindSticker() {
        return 4 == this.kind;
    }
    public boolean isSelected() {
        return this.selected;
    }
    public boolean isTitleType() {
        // Each type predicate compares a CaptionTypes value with captionType, so the empty default
        // matches only if that value is itself empty.
        return CaptionTypes.title().equals(captionType);
    }
    public boolean isEnabled() {
        return this.enabled;
    }
    public boolean isHashtagType() {
        return CaptionTypes.hashtag().equals(captionType);
    }
    public boolean isUnderlined() {
        return this.underlined;
    }
    public boolean isSpecialType() {
        return CaptionTypes.special().equals(captionType);
    }
    public boolean isKindText() {
        return 1 == this.kind;
    }
    public void setLayer(int layer) {
        this.layer = layer;
    }
    /**
     * True for kind 1 or 2 only; kinds 3 and 4 give false.
     */
    public boolean isKindTextOrSticker() {
        return (1 == this.kind || 2 == this.kind);
    }

    public void setFontUri(String fontUri) {
        this.fontUri = fontUri;
    }
    public boolean isMentionType() {
        return CaptionTypes.mention().equals(captionType);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public boolean isKindTwo() {
        return 2 == this.kind;
    }
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
    public boolean isOutlined() {
        return this.outlined;
    }
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public boolean isShadow() {
        return this.shadow;
    }
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public boolean isKindThree() {
        return 3 == this.kind;
    }
    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public boolean isEmojiType() {
        return CaptionTypes.emoji().equals(captionType);
    }

    public int getLayer() {
        return layer;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getFontUri() {
        return fontUri;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    /**
     * Builds an independent copy by writing this object into a pooled Parcel, rewinding to
     * position 0 so CREATOR reads from the start, and decoding a new instance. The finally block
     * returns the Parcel to the pool even if decoding throws. Any field left out of writeToParcel
     * and the Parcel constructor is not carried into the copy.
     */
    public CaptionInfo copy() {
        Parcel copyFrom = Parcel.obtain();
        try {
            writeToParcel(copyFrom, 0);
            copyFrom.setDataPosition(0);
            return CREATOR.createFromParcel(copyFrom);
        } finally {
            copyFrom.recycle();
        }
    }

    /**
     * Starts from a copy of copyFrom when one is given, so its style and transform values carry
     * over and copyFrom itself is not changed. Otherwise it starts from a new default instance.
     * Text and duration come from the entry, and the start time is shifted by startOffset: for
     * example, an offset of 1000 and an inPoint of 500 give a startTime of 1500. Kind is always
     * set to 1.
     */
    public static CaptionInfo createFromEffect(CaptionEntry effect, long startOffset,
                                               CaptionInfo copyFrom) {
        CaptionInfo segment;
        if (null == copyFrom) {
            segment = new CaptionInfo();
        } else {
            segment = copyFrom.copy();
        }

        segment.setText(effect.text);
        segment.setStartTime(startOffset + effect.inPoint);
        segment.setDuration(effect.duration);
        segment.setKind(1);
        return segment;
    }

    /**
     * Builds a new instance of kind 4 that is already marked selected. TextInfo values are copied
     * as written here: size goes to shadowRadius, color to layer, text alignment to marginLeft,
     * the x and y offsets to marginTop and marginRight, and the caption id to marginBottom. Start
     * time and duration are taken directly from the in point and duration.
     */
    public static CaptionInfo createFromTextInfo(VideoGarviRoParser.TextInfo textInfo) {
        CaptionInfo segment = new CaptionInfo();
        segment.setText(textInfo.getSource());
        segment.setShadowRadius((float) textInfo.getSize());
        segment.setLayer(textInfo.getColor());
        segment.setKind(4);

        segment.setMarginLeft(textInfo.getTextAlign());
        segment.setMarginTop(textInfo.getXOffset());
        segment.setMarginRight(textInfo.getYOffset());

        segment.setStartTime(textInfo.getInPoint());
        segment.setDuration(textInfo.getDuration());
        segment.setMarginBottom(textInfo.getCaptionId());

        segment.setSelected(true);
        return segment;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setCaptionStyleId(String captionStyleId) {
        this.captionStyleId = captionStyleId;
    }

    public void setCaptionType(String captionType) {
        this.captionType = captionType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Copies only the style id and font URI; text color and the other style fields keep their
     * current values.
     */
    public void applyStyle(CaptionStyle captionStyle) {
        this.captionStyleId = captionStyle.styleId;
        this.fontUri = captionStyle.fontUri;
    }

    public void setTranslation(PointF translation) {
        this.translation = translation;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAnchorPoint(PointF anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    /**
     * Pulls the current translation, scale, anchor point and Z rotation back from the rendered
     * timeline caption. Text, timing and style fields are left unchanged.
     */
    public void applyTimelineCaption(NvsTimelineCaption caption) {
        setTranslation(caption.getCaptionTranslation());
        setScaleX(caption.getScaleX());
        setScaleY(caption.getScaleY());
        setAnchorPoint(caption.getAnchorPoint());
        setRotation(caption.getRotationZ());
    }

    public CaptionInfo() {
    }

    /**
     * Reads every field in the same order writeToParcel writes it. Each boolean is restored from a
     * byte, where any nonzero value means true.
     */
    public CaptionInfo(Parcel in) {
        text = in.readString();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        anchorPoint = in.readParcelable(PointF.class.getClassLoader());
        translation = in.readParcelable(PointF.class.getClassLoader());
        rotation = in.readFloat();
        layer = in.readInt();
        startTime = in.readLong();
        duration = in.readLong();

        captionStyleId = in.readString();
        textColor = in.readString();
        alpha = in.readInt();
        enabled = in.readByte() != 0;
        description = in.readString();
        volume = in.readInt();
        spacing = in.readFloat();
        fontUri = in.readString();
        showCaption = in.readByte() != 0;
        underlined = in.readByte() != 0;
        outlined = in.readByte() != 0;
        shadowRadius = in.readFloat();
        alignment = in.readInt();
        fontName = in.readString();
        shadow = in.readByte() != 0;
        captionType = in.readString();
        kind = in.readInt();
        subtitle = in.readString();
        selected = in.readByte() != 0;
        marginLeft = in.readInt();
        marginTop = in.readInt();
        marginRight = in.readInt();
        marginBottom = in.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeParcelable(anchorPoint, flags);
        dest.writeParcelable(translation, flags);
        dest.writeFloat(rotation);
        dest.writeInt(layer);
        dest.writeLong(startTime);
        dest.writeLong(duration);

        dest.writeString(captionStyleId);
        dest.writeString(textColor);
        dest.writeInt(alpha);
        // Parcel has no boolean writer here, so each flag is stored as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(volume);
        dest.writeFloat(spacing);
        dest.writeString(fontUri);
        dest.writeByte((byte) (showCaption ? 1 : 0));
        dest.writeByte((byte) (underlined ? 1 : 0));
        dest.writeByte((byte) (outlined ? 1 : 0));
        dest.writeFloat(shadowRadius);
        dest.writeInt(alignment);
        dest.writeString(fontName);
        dest.writeByte((byte) (shadow ? 1 : 0));
        dest.writeString(captionType);
        dest.writeInt(kind);
        dest.writeString(subtitle);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(marginLeft);
        dest.writeInt(marginTop);
        dest.writeInt(marginRight);
        dest.writeInt(marginBottom);
    }

    /**
     * Used by copy() and by Android to rebuild instances from a Parcel.
     */
    public static final Creator<CaptionInfo> CREATOR = new CaptionInfoCreator();
}
