/*
 * Pairs a fragment with its title as a value object whose equality and hash depend on both fields.
 * Both arguments are checked to be non-null at construction, and the fields are final, so an
 * instance's hash stays fixed as long as the fragment's own hash does.
 */
package app.friend.model;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentInfo {
    public final Fragment fragment;
    public final String title;

    public FragmentInfo(Fragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        AppMethodBeat.i(42895);
        this.fragment = fragment;
        this.title = title;
        AppMethodBeat.o(42895);
    }

    public int hashCode() {
        AppMethodBeat.i(42920);
        Fragment fragment = this.fragment;
        int i = 0;
        // The hash is the fragment's hash times 31 plus the title's hash, for example 2*31 + "a"
        // (97) = 159; the null guards would give 0 for a missing field.
        int hashCode = (fragment != null ? fragment.hashCode() : 0) * 31;
        String str = this.title;
        if (str != null) {
            i = str.hashCode();
        }
        int i2 = hashCode + i;
        AppMethodBeat.o(42920);
        return i2;
    }

    public String toString() {
        AppMethodBeat.i(42914);
        StringBuilder builder = new StringBuilder("FragmentInfo(fragment=");
        builder.append(this.fragment);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(42914);
        return result;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        AppMethodBeat.i(42921);
        boolean z2 = true;
        if (this != other) {
            if (other instanceof FragmentInfo) {
                FragmentInfo fragmentInfo = (FragmentInfo) other;
                // Fragments are compared with their own equals, so two instances are equal only
                // when their fragments are equal and their titles are equal strings.
                if (!Intrinsics.areEqual(this.fragment, fragmentInfo.fragment) || !Intrinsics.areEqual(this.title, fragmentInfo.title)) {
                    z2 = false;
                }
            } else {
                z2 = false;
            }
        }
        AppMethodBeat.o(42921);
        return z2;
    }
}
