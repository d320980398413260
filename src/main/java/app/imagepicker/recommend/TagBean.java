/*
 * Holds one recommended tag as a keyword and a display name, serializable and compared by value.
 * The two fields have getters only and are filled from JSON by TagResponseMapper.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TagBean implements Serializable {
    private String keyword;
    private String name;

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(43780);
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof TagBean) {
                TagBean tagBean = (TagBean) obj;
                // Two beans are equal only when both keyword and name match; Intrinsics.areEqual
                // treats two nulls as equal.
                if (!(!Intrinsics.areEqual(this.keyword, tagBean.keyword) || !Intrinsics.areEqual(this.name, tagBean.name))) {
                    AppMethodBeat.o(43780);
                    return equal;
                }
            }
            equal = false;
            AppMethodBeat.o(43780);
            return equal;
        }
        AppMethodBeat.o(43780);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(43775);
        String keyword = this.keyword;
        int i = 0;
        // Combines the field hashes as keyword hash times 31 plus name hash, counting null as 0 to
        // stay consistent with equals; with both fields null the result is 0.
        int hashCode = (keyword != null ? keyword.hashCode() : 0) * 31;
        String name = this.name;
        if (name != null) {
            i = name.hashCode();
        }
        int i2 = hashCode + i;
        AppMethodBeat.o(43775);
        return i2;
    }

    @Override
    public String toString() {
        return TraceHelper.appendTwoBuild(TraceHelper.newStringBuilderAppend(43771, "TagBean(keyword=").append(this.keyword).append(", name="), this.name, ")", 43771);
    }
}
