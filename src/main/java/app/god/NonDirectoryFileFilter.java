/*
 * Stateless FileFilter, shared through the INSTANCE singleton, that accepts every path that is not
 * a directory. Paths that do not exist also pass, because File.isDirectory returns false for them.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

public final class NonDirectoryFileFilter implements FileFilter {
    public static final NonDirectoryFileFilter INSTANCE;

    static {
        AppMethodBeat.i(41659);
        INSTANCE = new NonDirectoryFileFilter();
        AppMethodBeat.o(41659);
    }

    @Override
    public final boolean accept(File file) {
        AppMethodBeat.i(41654);
        Intrinsics.checkNotNullExpressionValue(file, "file");
        boolean z = !file.isDirectory();
        AppMethodBeat.o(41654);
        return z;
    }
}
