/*
 * Holds one makeup entry made of seven fields, each tagged with a @b key string and exposed only
 * through getters. equals, hashCode and toString all cover the same seven fields in the same
 * order: resourceUrl, icon, key, name, trackPoint, id and musicKey. Two instances with equal field
 * values are therefore equal and share a hash, so they can serve as set members or map keys.
 */
package app.makeup.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import f.o.f.e0.b;

import kotlin.jvm.internal.Intrinsics;

public final class MakeupItem {

    @b("icon")
    private String icon = null;

    @b("id")
    private int id = 0;

    @b("key")
    private String key = null;

    @b("musicKey")
    private String musicKey = null;

    @b("name")
    private String name = null;

    @b("resourceUrl")
    private String resourceUrl = null;

    @b("trackPoint")
    private int trackPoint = 0;

    public MakeupItem() {
        AppMethodBeat.i(34947);
        AppMethodBeat.o(34947);
    }

    /**
     * Fields are compared one by one and the first difference returns false. Intrinsics.areEqual
     * treats two nulls as equal, so two fresh instances, all null and 0, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(34990);
        if (this == obj) {
            AppMethodBeat.o(34990);
            return true;
        } else if (!(obj instanceof MakeupItem)) {
            AppMethodBeat.o(34990);
            return false;
        } else {
            MakeupItem makeupItem = (MakeupItem) obj;
            if (!Intrinsics.areEqual(this.resourceUrl, makeupItem.resourceUrl)) {
                AppMethodBeat.o(34990);
                return false;
            } else if (!Intrinsics.areEqual(this.icon, makeupItem.icon)) {
                AppMethodBeat.o(34990);
                return false;
            } else if (!Intrinsics.areEqual(this.key, makeupItem.key)) {
                AppMethodBeat.o(34990);
                return false;
            } else if (!Intrinsics.areEqual(this.name, makeupItem.name)) {
                AppMethodBeat.o(34990);
                return false;
            } else if (this.trackPoint != makeupItem.trackPoint) {
                AppMethodBeat.o(34990);
                return false;
            } else if (this.id != makeupItem.id) {
                AppMethodBeat.o(34990);
                return false;
            } else if (!Intrinsics.areEqual(this.musicKey, makeupItem.musicKey)) {
                AppMethodBeat.o(34990);
                return false;
            } else {
                AppMethodBeat.o(34990);
                return true;
            }
        }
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

    public final String getName() {
        return this.name;
    }

    public final String getResourceUrl() {
        return this.resourceUrl;
    }

    public final int getTrackPoint() {
        return this.trackPoint;
    }

    /**
     * Uses the 31-multiplier chain over the same fields as equals, counting null strings as 0. Int
     * arithmetic may wrap around, which is harmless for hashing.
     */
    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        AppMethodBeat.i(34986);
        String str = this.resourceUrl;
        int i4 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i5 = i * 31;
        String str2 = this.icon;
        if (str2 != null) {
            i2 = str2.hashCode();
        } else {
            i2 = 0;
        }
        int i6 = (i5 + i2) * 31;
        String str3 = this.key;
        if (str3 != null) {
            i3 = str3.hashCode();
        } else {
            i3 = 0;
        }
        int i7 = (i6 + i3) * 31;
        String str4 = this.name;
        if (str4 != null) {
            i4 = str4.hashCode();
        }
        String str5 = this.musicKey;
        // Example: with every field null or 0 except id 5, the chain gives ((0·31 + 0)·31 + 5)·31
        // + 0 = 155.
        int hashCode = (((((((i7 + i4) * 31) + this.trackPoint) * 31) + this.id) * 31) + (str5 != null ? str5.hashCode() : 0));
        AppMethodBeat.o(34986);
        return hashCode;
    }

    /**
     * Yields "MakeupItem(resourceUrl=..., icon=..., ...)" with the fields in equals order.
     * TraceHelper.appendToString receives the builder with musicKey and the closing ")".
     */
    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilder(34982, "MakeupItem(resourceUrl=");
        builder.append(this.resourceUrl);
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
        builder.append(", musicKey=");
        String result = TraceHelper.appendToString(builder, this.musicKey, ")", 34982);
        return result;
    }
}
