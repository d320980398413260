/*
 * A shared listener for progress-response status that ignores every status value it gets.
 */
package app.effect.download.viewmodel;

import lib.common.net.ProgressResponseBody;

public final class EmptyCallback implements ProgressResponseBody.StatusListener {
    /**
     * Because the listener holds no state, this one instance can be used by every download.
     */
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    // Status updates are ignored.
    @Override // lib.common.net.ProgressResponseBody.StatusListener
    public final void onStatus(int i) {
        int i2 = DownloadViewModel.DEFAULT_ID;
    }
}
