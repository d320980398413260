/*
 * Tests whether a Uri or a string uses the content scheme through a case-sensitive "content:"
 * prefix check. Every return path closes the trace with the same id it opened.
 */
package app.content;

import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UriUtils {
    static {
        AppMethodBeat.i(49718);
        AppMethodBeat.o(49718);
    }

    public static final boolean isContentUri(Uri uri) {
        AppMethodBeat.i(49702);
        boolean z;
        String str;
        // A null Uri, or a null string from it, falls through to false.
        if (!(uri == null || (str = uri.toString()) == null)) {
            if (kotlin.text.StringsKt.startsWith(str, "content:", false)) {
                z = true;
                AppMethodBeat.o(49702);
                return z;
            }
        }
        z = false;
        AppMethodBeat.o(49702);
        return z;
    }

    public static final boolean isContentUriString(String str) {
        AppMethodBeat.i(49706);
        // Null input returns false rather than throwing.
        if (str != null) {
            if (kotlin.text.StringsKt.startsWith(str, "content:", false)) {
                AppMethodBeat.o(49706);
                return true;
            }
            AppMethodBeat.o(49706);
            return false;
        }
        AppMethodBeat.o(49706);
        return false;
    }
}
