/*
 * Runnable that deletes the file at the stored path when it runs, so the delete can be handed to
 * whatever thread or executor runs it.
 */
package app.license.veltatix;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public final class FileDeleteTask implements Runnable {
    public final String path;

    public FileDeleteTask(String path) {
        this.path = path;
    }

    @Override
    public final void run() {
        String path = this.path;
        AppMethodBeat.i(40482);
        // A null or empty path, or a file that no longer exists, is a no-op. The delete's result
        // is ignored.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            new File(path).delete();
        }
        AppMethodBeat.o(40482);
    }
}
