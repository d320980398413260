/*
 * Bridge handler that lets the page update the WebActivity toolbar: the payload string is
 * deserialized into WebBarData through JsonUtils2 and passed to updateToolbar. A payload that
 * deserializes to null leaves the toolbar untouched, and no reply goes back through the callback.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import app.content.JsonUtils2;
import app.message.model.WebBarData;

import java.util.Objects;

public final class WebPageDataHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public WebPageDataHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        Objects.requireNonNull(webActivity);
        AppMethodBeat.i(29452);
        WebBarData webBarData = (WebBarData) JsonUtils2.fromJson(str, WebBarData.class);
        if (webBarData != null) {
            webActivity.updateToolbar(webBarData);
        }
        AppMethodBeat.o(29452);
    }
}
