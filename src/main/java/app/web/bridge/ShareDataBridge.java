/*
 * Applies toolbar state sent by the page. The data is parsed into a ToolbarState and, if parsing
 * succeeds, passed to the activity's applyToolbarState.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.core.official.message.ToolbarState;
import app.util4.JsonUtils;

public final class ShareDataBridge implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public ShareDataBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        AppMethodBeat.i(39511);
        ToolbarState toolbarState = JsonUtils.fromJson(data, ToolbarState.class);
        // A null result, for example from malformed JSON, leaves the toolbar unchanged. No reply
        // is sent in either case.
        if (toolbarState != null) {
            webActivity.applyToolbarState(toolbarState);
        }
        AppMethodBeat.o(39511);
    }
}
