/*
 * Stateless FileFilter singleton exposed as INSTANCE. It accepts a File whenever isDirectory is
 * false, which keeps regular files and also lets missing paths through.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

public final class NonDirectoryFileFilterAlt implements FileFilter {
    public static final NonDirectoryFileFilterAlt INSTANCE;

    static {
        AppMethodBeat.i(41677);
        INSTANCE = new NonDirectoryFileFilterAlt();
        AppMethodBeat.o(41677);
    }

    @Override
    public final boolean accept(File file) {
        AppMethodBeat.i(41671);
        Intrinsics.checkNotNullExpressionValue(file, "file");
        boolean z = !file.isDirectory();
        AppMethodBeat.o(41671);
        return z;
    }
}
