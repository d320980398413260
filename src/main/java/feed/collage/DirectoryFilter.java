/*
 * Accepts only directories, through one shared instance. CollageLoader uses it so that each
 * collage template folder, and no loose file, becomes a preview entry.
 */
package feed.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryFilter implements FileFilter {
    public static final DirectoryFilter INSTANCE;

    static {
        AppMethodBeat.i(41635);
        INSTANCE = new DirectoryFilter();
        AppMethodBeat.o(41635);
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        AppMethodBeat.i(41631);
        Intrinsics.checkNotNullParameter(file, "file");
        boolean isDirectory = file.isDirectory();
        AppMethodBeat.o(41631);
        return isDirectory;
    }
}
