/*
 * Value object for one music tag (numeric id, icon, name, language), with equality and hashing
 * over all four fields. The five-argument constructor takes a bit mask that replaces selected
 * arguments with defaults. The no-argument constructor passes 15 to default every field. The
 * companion object carries no members.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class MusicTag {
    public static final Companion Companion;
    public String icon;
    public String language;
    public String name;
    public int tagId;

    static {
        AppMethodBeat.i(34532);
        Companion = new Companion(null);
        AppMethodBeat.o(34532);
    }

    public static final class Companion {
        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public MusicTag() {
        this(0, null, null, null, 15);
    }

    // defaultMask 按位标记取默认值的参数；未置位的参数取传入值
    public MusicTag(int tagId, String icon, String name, String language, int defaultMask) {
        // Example: mask 6 (bits 2 and 4) gives "" for icon and name, while tagId and language come
        // from the arguments; mask 15 gives 0 and three empty strings.
        tagId = (defaultMask & 1) != 0 ? 0 : tagId;
        icon = (defaultMask & 2) != 0 ? "" : icon;
        name = (defaultMask & 4) != 0 ? "" : name;
        language = (defaultMask & 8) != 0 ? "" : language;
        // The checks run after the defaults are applied, so a null string whose bit is not set
        // throws, while a null behind a set bit is replaced first.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon, "icon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        AppMethodBeat.i(34523);
        this.tagId = tagId;
        this.icon = icon;
        this.name = name;
        this.language = language;
        AppMethodBeat.o(34523);
        AppMethodBeat.i(34526);
        AppMethodBeat.o(34526);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(34564);
        if (this != obj) {
            if (obj instanceof MusicTag) {
                MusicTag musicTag = (MusicTag) obj;
                // All four fields must match. Intrinsics.areEqual treats two nulls as equal, which
                // matters because the setters accept null.
                if (this.tagId == musicTag.tagId && kotlin.jvm.internal.Intrinsics.areEqual(this.icon, musicTag.icon) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, musicTag.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.language, musicTag.language)) {
                    AppMethodBeat.o(34564);
                    return true;
                }
            }
            AppMethodBeat.o(34564);
            return false;
        }
        AppMethodBeat.o(34564);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(34561);
        // Example: tagId 2 with three empty strings gives ((2*31+0)*31+0)*31+0 = 59582. A null
        // string counts as 0, the same as an empty one.
        int i = this.tagId * 31;
        String str = this.icon;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.name;
        hashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.language;
        hashCode += str3 != null ? str3.hashCode() : 0;
        AppMethodBeat.o(34561);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder append = TraceHelper.newStringBuilderAppend(34558, "MusicTag(id=").append(this.tagId).append(", icon=").append(this.icon).append(", name=").append(this.name);
        append.append(", language=");
        return TraceHelper.appendTwoBuild(append, this.language, ")", 34558);
    }

    /**
     * The getters and setters do no checks, so fields set through them may be null even though the
     * constructor rejects null.
     */
    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
