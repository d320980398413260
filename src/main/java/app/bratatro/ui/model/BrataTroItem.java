/*
 * Holds one sticker or effect entry as Gson fills it from JSON, each field bound to the key in its
 * SerializedName. No setters exist, and every field except trackPointVersion has a getter. equals,
 * hashCode and toString cover all thirteen fields, so two items parsed from identical JSON are
 * equal, hash alike and compare equal inside a BrataTroList.
 */
package app.bratatro.ui.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroItem {
    /**
     * Keys absent from the JSON keep these defaults, 0 for numbers and null for strings, so
     * callers of the string getters must allow for null.
     */
    @SerializedName("id")
    private int id = 0;
    @SerializedName("key")
    private String key = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("parentId")
    private int parentId = 0;
    @SerializedName("musicKey")
    private String musicKey = null;
    @SerializedName("effectType")
    private int effectType = 0;
    @SerializedName("type")
    private int type = 0;
    @SerializedName("resourceUrl")
    private String resourceUrl = null;
    @SerializedName("stickerUrl")
    private String stickerUrl = null;
    @SerializedName("icon")
    private String icon = null;
    @SerializedName("trackPoint")
    private int trackPoint = 0;
    @SerializedName("repeatPreview")
    private int repeatPreview = 0;
    /**
     * Read only by equals, hashCode and toString; no getter exposes it.
     */
    @SerializedName("trackPointVersion")
    private int trackPointVersion = 0;

    /**
     * Gson can build instances through this no-argument constructor, which lets the field defaults
     * above apply before parsing.
     */
    public BrataTroItem() {
        AppMethodBeat.i(36029);
        AppMethodBeat.o(36029);
    }

    public final int getEffectType() {
        return this.effectType;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getMusicKey() {
        return this.musicKey;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        AppMethodBeat.i(36085);
        // The same reference is equal at once; otherwise the other object must be a BrataTroItem
        // whose thirteen fields all match, with strings compared null-safely by
        // Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof BrataTroItem) {
                BrataTroItem brataTroItem = (BrataTroItem) obj;
                if (this.effectType == brataTroItem.effectType && this.type == brataTroItem.type && Intrinsics.areEqual(this.resourceUrl, brataTroItem.resourceUrl) && Intrinsics.areEqual(this.stickerUrl, brataTroItem.stickerUrl) && Intrinsics.areEqual(this.icon, brataTroItem.icon) && Intrinsics.areEqual(this.key, brataTroItem.key) && Intrinsics.areEqual(this.name, brataTroItem.name) && this.trackPoint == brataTroItem.trackPoint && this.id == brataTroItem.id && this.repeatPreview == brataTroItem.repeatPreview && this.parentId == brataTroItem.parentId && Intrinsics.areEqual(this.musicKey, brataTroItem.musicKey) && this.trackPointVersion == brataTroItem.trackPointVersion) {
                    result = true;
                    AppMethodBeat.o(36085);
                    return result;
                }
            }
            result = false;
            AppMethodBeat.o(36085);
            return result;
        }
        result = true;
        AppMethodBeat.o(36085);
        return result;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final int getRepeatPreview() {
        return this.repeatPreview;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(36081);
        // A multiply-by-31 fold over the same fields equals compares, so equal items get equal
        // hashes, and a null string adds 0. For example, effectType 2 and type 1 give (2*31+1)*31
        // = 1953 before resourceUrl's hash is added.
        int start = ((this.effectType * 31) + this.type) * 31;
        String resourceUrl = this.resourceUrl;
        int musicKeyHash = 0;
        int afterResourceUrl = (start + (resourceUrl != null ? resourceUrl.hashCode() : 0)) * 31;
        String stickerUrl = this.stickerUrl;
        int afterStickerUrl = (afterResourceUrl + (stickerUrl != null ? stickerUrl.hashCode() : 0)) * 31;
        String icon = this.icon;
        int afterIcon = (afterStickerUrl + (icon != null ? icon.hashCode() : 0)) * 31;
        String key = this.key;
        int afterKey = (afterIcon + (key != null ? key.hashCode() : 0)) * 31;
        String name = this.name;
        // Folds in name, then trackPoint, id, repeatPreview and parentId, each after a multiply by
        // 31. Int overflow in these products wraps around without error.
        int afterParentId = (((((((((name != null ? name.hashCode() : 0) + afterKey) * 31) + this.trackPoint) * 31) + this.id) * 31) + this.repeatPreview) * 31) + this.parentId;
        String musicKey = this.musicKey;
        if (musicKey != null) {
            musicKeyHash = musicKey.hashCode();
        }
        // musicKey's hash, or 0 when it is null, then trackPointVersion are added last, completing
        // the thirteen fields.
        int afterMusicKey = ((afterParentId * 31) + musicKeyHash) * 31;
        int version = this.trackPointVersion;
        AppMethodBeat.o(36081);
        return afterMusicKey + version;
    }

    public final String getResourceUrl() {
        return this.resourceUrl;
    }

    public final String getStickerUrl() {
        return this.stickerUrl;
    }

    public final int getTrackPoint() {
        return this.trackPoint;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // The builder runs from the class name up to "trackPointVersion=", and finishBuilder gets
        // that field's value, the closing parenthesis and the same trace id.
        StringBuilder builder = TraceHelper.startBuilder(36078, "BrataTroItem(effectType=");
        builder.append(this.effectType);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", resourceUrl=");
        builder.append(this.resourceUrl);
        builder.append(", stickerUrl=");
        builder.append(this.stickerUrl);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", trackPoint=");
        builder.append(this.trackPoint);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", repeatPreview=");
        builder.append(this.repeatPreview);
        builder.append(", parentId=");
        builder.append(this.parentId);
        builder.append(", musicKey=");
        builder.append(this.musicKey);
        builder.append(", trackPointVersion=");
        return TraceHelper.finishBuilder(builder, this.trackPointVersion, ")", 36078);
    }
}
