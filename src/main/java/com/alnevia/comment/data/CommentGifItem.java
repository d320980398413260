/*
 * Holds one GIF's URL, width, height and ready flag, and moves it between a Parcel and a JSON
 * object. The nested Creator handles both directions. writeToParcel and createFromParcel must
 * agree on field order, and writeToJson and parseFromJson share the imagesInfo array layout, of
 * which only the first entry is read. Equality and hashing compare all four fields by value.
 */
package com.alnevia.comment.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentGifItem implements Parcelable {
    public static final Creator CREATOR;
    public String imgUrl;
    public int imgHeight;
    /**
     * This flag is not written to JSON, and parseFromJson always sets it to false.
     */
    public boolean isReady;
    public int imgWidth;

    static {
        AppMethodBeat.i(39874);
        CREATOR = new Creator(null);
        AppMethodBeat.o(39874);
    }

    public static final class Creator implements android.os.Parcelable.Creator<CommentGifItem> {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override
        public final CommentGifItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Fields are read in the order they are written: URL, width, height, then the ready
            // flag. A null string becomes "" because the constructor rejects null.
            String readString = parcel.readString();
            if (readString == null) {
                readString = "";
            }
            Intrinsics.checkNotNullExpressionValue(readString, "parcel.readString() ?: \"\"");
            // Parcel stores writeByte as a full int, so readInt reads the ready flag back, and any
            // non-zero value means true.
            CommentGifItem commentGifItem = new CommentGifItem(readString, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
            AppMethodBeat.i(39871);
            AppMethodBeat.o(39871);
            return commentGifItem;
        }

        @Override
        public CommentGifItem[] newArray(int size) {
            return new CommentGifItem[size];
        }

        /**
         * Wraps the single image in a one-element array under imagesInfo, the shape parseFromJson
         * expects, e.g. {"imagesInfo":[{"imageUrl":"u","width":2,"height":3}]}.
         */
        public final void writeToJson(CommentGifItem item, JSONObject obj) throws JSONException {
            Intrinsics.checkNotNullParameter(obj, "obj");
            JSONArray array = new JSONArray();
            JSONObject imageInfo = new JSONObject();
            imageInfo.put("imageUrl", item.imgUrl);
            imageInfo.put("width", item.imgWidth);
            imageInfo.put("height", item.imgHeight);
            array.put(imageInfo);
            obj.put("imagesInfo", array);
        }

        public final CommentGifItem parseFromJson(JSONObject obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            // Returns null when imagesInfo is absent or its first entry is not an object, and
            // ignores later entries. Missing keys give "" for the URL and 0 for width and height.
            JSONArray imagesInfo = obj.optJSONArray("imagesInfo");
            if (imagesInfo != null) {
                JSONObject firstImage = imagesInfo.optJSONObject(0);
                if (firstImage != null) {
                    String imageUrl = firstImage.optString("imageUrl");
                    Intrinsics.checkNotNullExpressionValue(imageUrl, "it2.optString(\"imageUrl\")");
                    // Mask 8 sets isReady to its default, false.
                    return new CommentGifItem(imageUrl, firstImage.optInt("width"), firstImage.optInt("height"), false, 8);
                }
            }
            return null;
        }
    }

    /**
     * Mask 15 sets all four bits, so this builds ("", 0, 0, false).
     */
    public CommentGifItem() {
        this(null, 0, 0, false, 15);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39896);
        if (this != obj) {
            if (obj instanceof CommentGifItem) {
                CommentGifItem commentGifItem = (CommentGifItem) obj;
                if (Intrinsics.areEqual(this.imgUrl, commentGifItem.imgUrl) && this.imgWidth == commentGifItem.imgWidth && this.imgHeight == commentGifItem.imgHeight && this.isReady == commentGifItem.isReady) {
                    AppMethodBeat.o(39896);
                    return true;
                }
            }
            AppMethodBeat.o(39896);
            return false;
        }
        AppMethodBeat.o(39896);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(39894);
        String url = this.imgUrl;
        // Folds the fields that equals compares, multiplying by 31 at each step. Example: URL ""
        // (hash 0), width 2, height 3 and ready true give ((2*31+3)*31)+1 = 2016.
        int hashCode = ((((((url != null ? url.hashCode() : 0) * 31) + this.imgWidth) * 31) + this.imgHeight) * 31) + (this.isReady ? 1 : 0);
        AppMethodBeat.o(39894);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(39891);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CommentGifItem(imgUrl=").append(this.imgUrl).append(", imgWidth=").append(this.imgWidth).append(", imgHeight=").append(this.imgHeight).append(", isReady=").append(this.isReady).append(")");
        String result = stringBuilder.toString();
        AppMethodBeat.o(39891);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(39840);
        // Each write is skipped when the parcel is null. The order must stay URL, width, height,
        // flag to match createFromParcel.
        if (parcel != null) {
            parcel.writeString(this.imgUrl);
        }
        if (parcel != null) {
            parcel.writeInt(this.imgWidth);
        }
        if (parcel != null) {
            parcel.writeInt(this.imgHeight);
        }
        if (parcel != null) {
            parcel.writeByte(this.isReady ? (byte) 1 : (byte) 0);
        }
        AppMethodBeat.o(39840);
    }

    /**
     * A null imgUrl throws, so a new item always starts with a non-null URL. The fields are public
     * and can be changed later.
     */
    public CommentGifItem(String imgUrl, int imgWidth, int imgHeight, boolean isReady) {
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        AppMethodBeat.i(39864);
        this.imgUrl = imgUrl;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.isReady = isReady;
        AppMethodBeat.o(39864);
    }

    // Bits of defaultMask mark the arguments that take their default value.
    public CommentGifItem(String imgUrl, int imgWidth, int imgHeight, boolean isReady, int defaultMask) {
        // Example: mask 6 keeps imgUrl and isReady as given but sets width and height to 0.
        this((defaultMask & 1) != 0 ? "" : imgUrl, (defaultMask & 2) != 0 ? 0 : imgWidth, (defaultMask & 4) != 0 ? 0 : imgHeight, (defaultMask & 8) != 0 ? false : isReady);
        AppMethodBeat.i(39868);
        AppMethodBeat.o(39868);
    }
}
