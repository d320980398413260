/*
 * Runs a script in the ad view that owns a web bridge and ignores the script's result.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class WebBridgeScriptTask implements Runnable {
    public final DTBAdView.WebBridge bridge;
    public final String script;

    public WebBridgeScriptTask(DTBAdView.WebBridge bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public final void run() {
        DTBAdView.WebBridge bridge = this.bridge;
        String script = this.script;
        // A null bridge fails here, before the trace entry marker is written.
        Objects.requireNonNull(bridge);
        AppMethodBeat.i(9368);
        // this$0 is the DTBAdView that owns the bridge
        bridge.this$0.evaluateJavascript(script, null);
        AppMethodBeat.o(9368);
    }
}
