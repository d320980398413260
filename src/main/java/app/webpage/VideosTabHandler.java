/*
 * Switches the app's home screen to the "Videos" tab when a page asks. The payload, callback and
 * activity are ignored, and no reply is sent.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.download.task.AppUtils;

public class VideosTabHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    public VideosTabHandler(WebActivity activity) {
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        AppMethodBeat.i(29201);
        AppUtils.navigateToNewHomeTab("Videos");
        AppMethodBeat.o(29201);
    }
}
