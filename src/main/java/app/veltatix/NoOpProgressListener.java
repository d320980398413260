/*
 * Shared progress listener that ignores every progress update; the license download passes it
 * where a listener is required.
 */
package app.veltatix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ProgressResponseBody;

public final class NoOpProgressListener implements ProgressResponseBody.ProgressListener {
    public static final NoOpProgressListener INSTANCE;

    static {
        AppMethodBeat.i(30366);
        INSTANCE = new NoOpProgressListener();
        AppMethodBeat.o(30366);
    }

    @Override
    public final void onProgress(int i) {
    }
}
