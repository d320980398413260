/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.perf.monitor;

import android.app.Application;

import app.matrix2.plugin.IssueHandler;
import app.perf.monitor.config.MonitorConfig;
import app.perf.monitor.plugin.MonitorPlugin;

import java.util.HashSet;

public class PerfMonitor {
    private static volatile PerfMonitor instance;

    public final Application application;
    public final IssueHandler issueHandler;
    public final HashSet<MonitorPlugin> plugins;
    public final MonitorConfig config;

    public PerfMonitor(Application application, IssueHandler issueHandler, HashSet<MonitorPlugin> plugins, MonitorConfig config, Object unused) {
        this.application = application;
        this.issueHandler = issueHandler;
        this.plugins = plugins;
        this.config = config;
    }

    /** The first monitor wins; later ones are ignored. */
    public static PerfMonitor init(PerfMonitor monitor) {
        synchronized (PerfMonitor.class) {
            if (instance == null) {
                instance = monitor;
            }
        }
        return instance;
    }

    public static PerfMonitor getInstance() {
        if (instance == null) {
            throw new RuntimeException("you must init PerfMonitor sdk first");
        }
        return instance;
    }
}
