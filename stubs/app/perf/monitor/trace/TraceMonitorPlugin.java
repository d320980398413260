/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.perf.monitor.trace;

import app.perf.monitor.plugin.MonitorPlugin;
import app.perf.monitor.trace.config.TraceSettings;

public class TraceMonitorPlugin extends MonitorPlugin {
    public final TraceSettings settings;

    public TraceMonitorPlugin(TraceSettings settings) {
        this.settings = settings;
    }

    @Override
    public String getTag() {
        return "Trace";
    }
}
