/*
 * Accepts every path that is not a directory, through the shared stateless INSTANCE.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileFilter;

public final class NotDirectoryFileFilter implements FileFilter {
    public static final NotDirectoryFileFilter INSTANCE = new NotDirectoryFileFilter();

    @Override
    public boolean accept(File file) {
        AppMethodBeat.i(50607);
        // isDirectory is false for a missing path, so nonexistent entries are accepted too.
        boolean accepted = !file.isDirectory();
        AppMethodBeat.o(50607);
        return accepted;
    }
}
