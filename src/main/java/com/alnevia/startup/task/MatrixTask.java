/*
 * Starts Matrix trace monitoring as a startup task, with evil-method tracing as the only trace
 * type switched on. create first checks that Matrix is supported on the application. It then
 * builds a trace plugin, registers it in a new PerfMonitor singleton, and starts every plugin that
 * singleton holds. Any failure during setup is caught and printed, so startup goes on without
 * tracing. The task returns null on every path.
 */
package com.alnevia.startup.task;

import android.app.Application;
import android.content.Context;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.matrix.EvilMethodIssueHandler;
import app.matrix.MatrixConfigSource;
import app.matrix.MatrixWrapper;
import app.perf.monitor.PerfMonitor;
import app.perf.monitor.config.MonitorConfig;
import app.perf.monitor.plugin.MonitorPlugin;
import app.perf.monitor.trace.TraceMonitorPlugin;
import app.perf.monitor.trace.config.TraceSettings;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class MatrixTask extends AbstractStartupTask {
    private final String name;

    public MatrixTask() {
        name = "MatrixTask";
    }

    @Override
    public List<Class<? extends StartupTask<?>>> dependencies() {
        // Declares LogMMKVTask and AppNetTask as the tasks this one depends on.
        return CollectionsKt.listOf(LogMMKVTask.class, AppNetTask.class);
    }

    @Override
    public Object create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        MatrixWrapper matrixWrapper = MatrixWrapper.INSTANCE;
        // The cast requires the context passed in to be the Application itself. Any other Context
        // throws ClassCastException here, before the try block can catch it.
        Application application = (Application) context;
        AppMethodBeat.i(42473);
        Intrinsics.checkNotNullParameter(application, "application");
        try {
            if (!matrixWrapper.isMatrixSupported(application)) {
                // Each return path closes the trace with the same id as the entry call, so this
                // early exit repeats the closing call.
                AppMethodBeat.o(42473);
                return null;
            }
            MonitorConfig monitorConfig = new MonitorConfig();
            HashSet hashSet = new HashSet<>();
            EvilMethodIssueHandler evilMethodIssueHandler = new EvilMethodIssueHandler(application.getApplicationContext());
            TraceSettings traceSettings = new TraceSettings(null);
            traceSettings.configSource = new MatrixConfigSource();
            // Evil-method tracing is switched on, while FPS and ANR tracing stay off.
            traceSettings.evilMethodTraceEnabled = true;
            traceSettings.fpsTraceEnabled = false;
            traceSettings.anrTraceEnabled = false;
            TraceMonitorPlugin tracePlugin = new TraceMonitorPlugin(traceSettings);
            for (MonitorPlugin plugin : (HashSet<MonitorPlugin>) hashSet) {
                if ("Trace".equals(plugin.getTag())) {
                    throw new RuntimeException(String.format("plugin with tag %s is already exist", "Trace"));
                }
            }
            hashSet.add(tracePlugin);
            PerfMonitor.init(new PerfMonitor(application, evilMethodIssueHandler, hashSet, monitorConfig, null));
            // Plugins are started from the registered singleton, so every plugin the monitor holds
            // is started.
            for (MonitorPlugin plugin : PerfMonitor.getInstance().plugins) {
                plugin.start();
            }
            LogRecorder.d(4, "MatrixWrapper", "start trace plugin");
        } catch (Throwable th) {
            // Any failure during plugin setup or start is only printed, and create still returns
            // null, so the app keeps starting without tracing.
            th.printStackTrace();
        }
        AppMethodBeat.o(42473);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
