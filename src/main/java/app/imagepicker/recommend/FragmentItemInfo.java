/*
 * A value holder that pairs a fragment's argument Bundle with a name; the constructor requires
 * both to be non-null. equals and hashCode follow data-class rules over both fields. Bundle does
 * not override equals, so two infos are equal only when they share the same Bundle instance and
 * have equal names.
 */
package app.imagepicker.recommend;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class FragmentItemInfo {
    public final Bundle args;
    public final String name;

    public FragmentItemInfo(Bundle args, String name) {
        // Both checks throw on null, and the fields are final, so the null branches in hashCode
        // never run for a constructed instance.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        AppMethodBeat.i(43722);
        this.args = args;
        this.name = name;
        AppMethodBeat.o(43722);
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(43742);
        boolean result;
        // An object is always equal to itself, before any field is compared.
        if (this != other) {
            if (other instanceof FragmentItemInfo) {
                FragmentItemInfo info = (FragmentItemInfo)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.args, info.args) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, info.name)) {
                    result = true;
                    AppMethodBeat.o(43742);
                    return result;
                }
            }

            result = false;
            AppMethodBeat.o(43742);
        } else {
            result = true;
            AppMethodBeat.o(43742);
        }

        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(43740);
        int nameHash = 0;
        Bundle argsValue = this.args;
        int hash;
        if (argsValue != null) {
            hash = argsValue.hashCode();
        } else {
            hash = 0;
        }

        // The hash is 31 times the args hash plus the name hash. Example: an args hash of 1 and
        // the name "a" (hash 97) give 128.
        hash *= 31;
        String nameValue = this.name;
        if (nameValue != null) {
            nameHash = nameValue.hashCode();
        }

        AppMethodBeat.o(43740);
        return hash + nameHash;
    }

    @Override
    public String toString() {
        // Builds text in the form FragmentItemInfo(args=..., name=...).
        return TraceHelper.appendAndFinish(TraceHelper.newStringBuilderAppend(43735, "FragmentItemInfo(args=").append(this.args).append(", name="), this.name, ")", 43735);
    }
}
