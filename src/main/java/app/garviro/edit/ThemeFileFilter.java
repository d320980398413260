/*
 * Shared, stateless file filter that accepts a file only when e_2.b on it returns exactly "theme";
 * any other result, including null, rejects the file.
 */
package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import t.v.e_2;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeFileFilter implements FileFilter {
    public static final ThemeFileFilter INSTANCE = new ThemeFileFilter();

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(45944);
        Intrinsics.checkNotNullExpressionValue(file, "it");
        boolean a2 = Intrinsics.areEqual(e_2.b(file), "theme");
        AppMethodBeat.o(45944);
        return a2;
    }
}
