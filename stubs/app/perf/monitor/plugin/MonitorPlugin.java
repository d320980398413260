/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.perf.monitor.plugin;

public abstract class MonitorPlugin {
    public volatile boolean started;

    public abstract String getTag();

    public void start() {
        started = true;
    }
}
