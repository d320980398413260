/*
 * Bridge handler for calls from page JavaScript: it parses the string payload with
 * CommercialCardHelper.parseCommercialData and hands the result to the owning WebActivity.
 * Payloads that parse to null are dropped, and the callback is not invoked on either path.
 */
package app.webpage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialCardHelper;

import java.util.Objects;

public final class CommercialDataHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public CommercialDataHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String str, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        Objects.requireNonNull(webActivity);
        AppMethodBeat.i(29445);
        CommercialData parseCommercialData = CommercialCardHelper.parseCommercialData(str);
        if (parseCommercialData != null) {
            webActivity.returnCommercialData(parseCommercialData);
        }
        AppMethodBeat.o(29445);
    }
}
