/*
 * Shared, stateless name filter that accepts a name when h.A with the "tttt_" prefix returns true,
 * except for the exact name "tttt_0.png".
 */
package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

import t.c0.h;
import kotlin.jvm.internal.Intrinsics;

public final class TempFilenameFilter implements FilenameFilter {
    public static final TempFilenameFilter INSTANCE = new TempFilenameFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        AppMethodBeat.i(45936);
        Intrinsics.checkNotNullExpressionValue(str, "name");
        // The directory argument is ignored; only the name decides.
        boolean z2 = h.A(str, "tttt_", false, 2) && !Intrinsics.areEqual(str, "tttt_0.png");
        AppMethodBeat.o(45936);
        return z2;
    }
}
