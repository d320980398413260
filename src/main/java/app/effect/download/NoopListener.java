/*
 * Supplies one shared progress listener, INSTANCE, created in the static initializer;
 * DownloadViewModel passes it to AppUtils.downloadFromStart, so download progress is dropped.
 */
package app.effect.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ProgressResponseBody.ProgressListener;

// Download progress listener that ignores every update.
public final class NoopListener implements ProgressListener {
    public static final NoopListener INSTANCE;

    @Override // app.model.ProgressListener
    public final void onProgress(int i) {
    }

    static {
        AppMethodBeat.i(35840);
        INSTANCE = new NoopListener();
        AppMethodBeat.o(35840);
    }
}
