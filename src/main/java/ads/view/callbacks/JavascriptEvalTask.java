package ads.view.callbacks;

import com.amazon.device.ads.DTBAdView;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to evaluate a javascript string in the ad view owning the bridge
 */
public final class JavascriptEvalTask implements Runnable {
    public final DTBAdView.WebBridge bridge;
    public final String script;

    public JavascriptEvalTask(DTBAdView.WebBridge bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    /**
     * Runs the script in the view reached through bridge.this$0; with a null callback the script's
     * result is discarded.
     */
    @Override
    public final void run() {
        AppMethodBeat.i(5816);
        bridge.this$0.evaluateJavascript(script, null);
        AppMethodBeat.o(5816);
    }
}
