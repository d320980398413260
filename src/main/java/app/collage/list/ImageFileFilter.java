/*
 * Selects files by name alone, through the shared stateless INSTANCE: a name passes only with the
 * fixed "mmmm_" prefix and a ".jpg" or ".png" ending, and is rejected otherwise.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFileFilter implements FileFilter {
    public static final ImageFileFilter INSTANCE = new ImageFileFilter();

    @Override
    public boolean accept(File file) {
        // Reading this static field makes sure GarviRoListKt is initialized before filtering.
        boolean previewEnabledLazy = GarviRoListKt.isPreviewEnabled();
        AppMethodBeat.i(50551);
        boolean accepted = false;
        // Only the name is tested, so a directory named like an image would pass as well.
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "file.name");
        // Accepts "mmmm_" prefixed .jpg or .png files
        if (StringsKt.startsWith(name, "mmmm_", false) && (StringsKt.endsWith(name, ".jpg", false) || StringsKt.endsWith(name, ".png", false))) {
            accepted = true;
        }
        AppMethodBeat.o(50551);
        return accepted;
    }
}
