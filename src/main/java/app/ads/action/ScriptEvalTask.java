/*
 * Runs a script in a controller's ad view when there is one, and hands the result to a callback
 * built from the same controller and script.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdMRAIDController$1;

public final class ScriptEvalTask implements Runnable {
    public final DTBAdMRAIDController controller;
    public final String script;

    public ScriptEvalTask(DTBAdMRAIDController controller, String script) {
        this.controller = controller;
        this.script = script;
    }

    @Override
    public final void run() {
        DTBAdMRAIDController controller = this.controller;
        String script = this.script;
        // With no ad view, the script is silently dropped.
        if (controller.getAdView() != null) {
            controller.getAdView().evaluateJavascript(script, new DTBAdMRAIDController$1(controller, script));
        }
    }
}
