/*
 * Parses the page's commercial data with CommercialManager and passes the result to the host; the
 * page never gets a reply through callback.
 */
package app.webgame.bridge;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.commercial.CommercialData;

import app.card.ui.CommercialManager;

/**
 * Parses commercial data from the page and hands it to the host.
 */
public final class CommercialDataHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
    
    public final JsManager host;
    
    public CommercialDataHandler(JsManager host) {
        this.host = host;
    }
    
    @Override
    public final void handler(String data, final com.github.lzyzsd.jsbridge.CallBackFunction callback) {
        JsManager host = this.host;
        AppMethodBeat.i(50471);
        CommercialData commercialBean = CommercialManager.parseCommercialData(data);
        // A null parse result is dropped without notifying the host.
        if (commercialBean != null) {
            host.postCommercialUpdate(commercialBean);
        }
        AppMethodBeat.o(50471);
    }
}
