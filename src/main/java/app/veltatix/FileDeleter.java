/*
 * Runnable that deletes the file at the given path when the path is neither null nor empty and the
 * file exists. The result of the delete is ignored, so a failed delete is not reported.
 */
package app.veltatix;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public final class FileDeleter implements Runnable {
    public final String $path;

    public FileDeleter(String str) {
        this.$path = str;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(30375);
        if (!TextUtils.isEmpty(this.$path) && new File(this.$path).exists()) {
            new File(this.$path).delete();
        }
        AppMethodBeat.o(30375);
    }
}
