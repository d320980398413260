package app.garviro.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Accepts a file only when kotlin.io.FilesKt.getExtension(file) equals "theme".
 */
public final class ThemeFileFilter implements FileFilter {
    public static final ThemeFileFilter INSTANCE = new ThemeFileFilter();

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(45944);
        Intrinsics.checkNotNullExpressionValue(file, "it");
        boolean a2 = Intrinsics.areEqual(kotlin.io.FilesKt.getExtension(file), "theme");
        AppMethodBeat.o(45944);
        return a2;
    }
}
