/*
 * A shared FileFilter that accepts a file only when t.v.e_2.b returns exactly "theme" for it; a
 * null file fails the check instead.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeFileFilter implements FileFilter {
    public static final ThemeFileFilter instance = new ThemeFileFilter();

    @Override
    public final boolean accept(File file) {
        CollageUtils collageUtils = CollageUtils.INSTANCE;
        AppMethodBeat.i(44359);
        Intrinsics.checkNotNullExpressionValue(file, "it");
        boolean isTheme = Intrinsics.areEqual(t.v.e_2.b(file), "theme");
        AppMethodBeat.o(44359);
        return isTheme;
    }
}
