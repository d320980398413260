/*
 * Filters out directories and lets all other paths through, using the stateless INSTANCE
 * singleton.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

public final class NotDirectoryFilter implements FileFilter {
    public static final NotDirectoryFilter INSTANCE = new NotDirectoryFilter();

    @Override
    public boolean accept(File file) {
        AppMethodBeat.i(50604);
        // A path that does not exist is not a directory, so it is accepted.
        boolean accepted = !file.isDirectory();
        AppMethodBeat.o(50604);
        return accepted;
    }
}
