/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.perf.monitor.trace.config;

import app.matrix2.config.ConfigSource;

public class TraceSettings {
    public ConfigSource configSource;
    public boolean evilMethodTraceEnabled;
    public boolean fpsTraceEnabled;
    public boolean anrTraceEnabled;

    public TraceSettings(Object unused) {
    }
}
