/*
 * Describes one caption style and carries it through Parcels. equals and hashCode both use all six
 * fields, so two separately built styles with identical values are equal and hash alike. That lets
 * one be found in lists and hash sets by value.
 */
package com.alnevia.video.upload.effects.caption;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One caption style of the caption editor, read from captionstyle/info.json: its name, the
 * style package file and font, the asset type and preview image. uuid is the installed package
 * id (empty until installed, or for the plain style).
 */
public class CaptionStyle implements Parcelable {
    public String name;
    public String fileName;
    public String font;
    public int assetType;
    public String previewUrl;
    public String uuid;

    public CaptionStyle() {
    }

    /**
     * Field order matches writeToParcel exactly; a change to one must be made in the other, or
     * later fields read the wrong bytes.
     */
    protected CaptionStyle(Parcel in) {
        name = in.readString();
        fileName = in.readString();
        font = in.readString();
        assetType = in.readInt();
        previewUrl = in.readString();
        uuid = in.readString();
    }

    public static final Creator<CaptionStyle> CREATOR = new Creator<CaptionStyle>() {
        @Override
        public CaptionStyle createFromParcel(Parcel in) {
            return new CaptionStyle(in);
        }

        @Override
        public CaptionStyle[] newArray(int size) {
            return new CaptionStyle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fileName);
        dest.writeString(font);
        dest.writeInt(assetType);
        dest.writeString(previewUrl);
        dest.writeString(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaptionStyle)) {
            return false;
        }
        CaptionStyle other = (CaptionStyle) o;
        // TextUtils.equals treats two nulls as equal, so two styles whose uuid is null still match
        // when the other fields agree.
        return assetType == other.assetType && TextUtils.equals(name, other.name)
                && TextUtils.equals(fileName, other.fileName) && TextUtils.equals(font, other.font)
                && TextUtils.equals(previewUrl, other.previewUrl) && TextUtils.equals(uuid, other.uuid);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, using 0 for
        // a null, so equal styles always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (font != null ? font.hashCode() : 0);
        result = 31 * result + assetType;
        result = 31 * result + (previewUrl != null ? previewUrl.hashCode() : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }
}
