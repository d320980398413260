/*
 * Receives commercial card data from the page and parses it with CommercialCardHelper. When
 * parsing yields a non-null CommercialData, the result is handed to the WebActivity through
 * returnCommercialData.
 */
package app.web.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;
import com.alnevia.webpage.WebActivity;

import app.commercial.CommercialCardHelper;

public final class CommercialDataBridge implements com.github.lzyzsd.jsbridge.BridgeHandler {
    public final WebActivity activity;

    public CommercialDataBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        WebActivity webActivity = this.activity;
        AppMethodBeat.i(39503);
        CommercialData commercialData = CommercialCardHelper.parseCommercialData(data);
        // Data that fails to parse is dropped silently, and the callback is not invoked in either
        // case.
        if (commercialData != null) {
            webActivity.returnCommercialData(commercialData);
        }
        AppMethodBeat.o(39503);
    }
}
