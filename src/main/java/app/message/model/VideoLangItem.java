/*
 * Holds three string fields, a boolean and two ints, all public and mutable, with equals, hashCode
 * and toString that are based on all six values. Because every field takes part in hashCode and
 * can be reassigned, changing one while the object is in a hash-based set or serves as a map key
 * makes it impossible to find again.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class VideoLangItem {
    public boolean selected;

    public String englishName;

    public String key;

    public String name;

    public int selectId;

    public int unSelectId;

    public VideoLangItem(String key, String name, String englishName, boolean selected, int unSelectId, int selectId) {
        // Each of the three strings must be non-null here, or the Kotlin check throws before any
        // field is set. The fields can still be set to null later, and equals and hashCode
        // tolerate that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(englishName, "englishName");
        AppMethodBeat.i(38786);
        this.key = key;
        this.name = name;
        this.englishName = englishName;
        this.selected = selected;
        this.unSelectId = unSelectId;
        this.selectId = selectId;
        AppMethodBeat.o(38786);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38807);
        if (this != obj) {
            if (obj instanceof VideoLangItem) {
                VideoLangItem videoLangItem = (VideoLangItem) obj;
                // The strings are compared with Intrinsics.areEqual, which treats two nulls as
                // equal. selected and both ints are compared with !=.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, videoLangItem.key) || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, videoLangItem.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.englishName, videoLangItem.englishName) || this.selected != videoLangItem.selected || this.unSelectId != videoLangItem.unSelectId || this.selectId != videoLangItem.selectId) {
                    AppMethodBeat.o(38807);
                    return false;
                }
            } else {
                AppMethodBeat.o(38807);
                return false;
            }
        }
        AppMethodBeat.o(38807);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38805);
        String key = this.key;
        int keyHash = key != null ? key.hashCode() : 0;
        int result = keyHash * 31;
        String name = this.name;
        int nameHash = name != null ? name.hashCode() : 0;
        result = (result + nameHash) * 31;
        String englishName = this.englishName;
        int englishNameHash = englishName != null ? englishName.hashCode() : 0;
        result = (result + englishNameHash) * 31;
        int selectedHash = this.selected ? 1 : 0;
        // Items that differ only in selectId have hashes that differ by exactly that difference. A
        // difference only in unSelectId changes the hash by 31 times it, and a difference only in
        // selected changes it by 961, all modulo int wrap-around.
        result = (((result + selectedHash) * 31) + this.unSelectId) * 31 + this.selectId;
        AppMethodBeat.o(38805);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(38803, "VideoLangItem(key=");
        builder.append(this.key);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", englishName=");
        builder.append(this.englishName);
        // The label reads isSelected even though the field is named selected.
        builder.append(", isSelected=");
        builder.append(this.selected);
        builder.append(", unSelectId=");
        builder.append(this.unSelectId);
        builder.append(", selectId=");
        return TraceHelper.endWithInt(builder, this.selectId, ")", 38803);
    }
}
