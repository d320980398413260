/*
 * A singleton JS bridge handler that switches the app to its Videos home tab whenever the page
 * calls it. The task id is ignored and the result callback is never invoked.
 */
package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;

public final class VideoPageReporter implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public static final VideoPageReporter INSTANCE;

    static {
        AppMethodBeat.i(41417);
        INSTANCE = new VideoPageReporter();
        AppMethodBeat.o(41417);
    }

    @Override // com.github.lzyzsd.jsbridge.BridgeHandler
    public final void handler(String taskId, com.github.lzyzsd.jsbridge.CallBackFunction resultCallback) {
        AppMethodBeat.i(41413);
        AppUtils.navigateToNewHomeTab("Videos");
        AppMethodBeat.o(41413);
    }
}
