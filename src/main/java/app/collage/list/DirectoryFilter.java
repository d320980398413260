/*
 * Keeps only directories when handed to File.listFiles through the shared stateless INSTANCE; it
 * first touches GarviRoListKt, and wraps the check in a pair of AppMethodBeat calls with the same
 * id.
 */
package app.collage.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;


public final class DirectoryFilter implements FileFilter {
    public static final DirectoryFilter INSTANCE = new DirectoryFilter();

    @Override
    public boolean accept(File file) {
        // Reading this static field makes sure GarviRoListKt is initialized before filtering.
        boolean previewEnabledLazy = GarviRoListKt.isPreviewEnabled();
        AppMethodBeat.i(50545);
        // File.isDirectory is false for a path that no longer exists, so such entries are dropped.
        boolean isDirectory = file.isDirectory();
        AppMethodBeat.o(50545);
        return isDirectory;
    }
}
