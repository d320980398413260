/*
 * Singleton FileFilter that accepts files whose extension is exactly "theme", compared
 * case-sensitively. For example, a.theme passes, while a.THEME and a.theme.zip do not.
 */
package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

public final class ThemeFileFilter implements FileFilter {
    public static final ThemeFileFilter INSTANCE;

    static {
        AppMethodBeat.i(34070);
        INSTANCE = new ThemeFileFilter();
        AppMethodBeat.o(34070);
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(34064);
        // A null file throws here instead of being rejected.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(file, "it");
        boolean isTheme = kotlin.jvm.internal.Intrinsics.areEqual(kotlin.io.FilesKt.getExtension(file), "theme");
        AppMethodBeat.o(34064);
        return isTheme;
    }
}
