/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.perf.monitor.config;

public class MonitorConfig {
}
