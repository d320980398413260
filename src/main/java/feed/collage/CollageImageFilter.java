/*
 * Supplies one shared, stateless filter instance, which CollageLoader uses to count the images
 * inside each collage folder.
 */
package feed.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Accepts collage images: files starting with "mmmm_" and ending in ".jpg" or ".png".
 */
public final class CollageImageFilter implements FileFilter {
    public static final CollageImageFilter INSTANCE;

    static {
        AppMethodBeat.i(41616);
        INSTANCE = new CollageImageFilter();
        AppMethodBeat.o(41616);
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(41611);
        Intrinsics.checkNotNullParameter(file, "file");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "file.name");
        boolean z = false;
        // Matching is case-sensitive because ignoreCase is false, so "MMMM_a.JPG" is rejected
        // while "mmmm_a.jpg" passes.
        if (StringsKt.startsWith(name, "mmmm_", false)) {
            String name2 = file.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "file.name");
            // A name such as "mmmm_x.png" fails the .jpg test and falls through to the .png test;
            // "mmmm_x.gif" fails both and stays false.
            if (StringsKt.endsWith(name2, ".jpg", false)) {
                z = true;
            } else {
                String name3 = file.getName();
                Intrinsics.checkNotNullExpressionValue(name3, "file.name");
                if (StringsKt.endsWith(name3, ".png", false)) {
                    z = true;
                }
            }
        }
        AppMethodBeat.o(41611);
        return z;
    }
}
