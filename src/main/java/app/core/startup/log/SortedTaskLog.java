/*
 * Serves as a Kotlin no-argument function, so the start-up logger can take it as a lazily built
 * message: the text is assembled only when invoke runs. It walks the sorted list once and writes a
 * boxed block per task with its position, name, dependency count and both thread flags.
 */
package app.core.startup.log;

import app.startup2.task.StartupTask;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the log line that lists the tasks in their sorted order.
 */
public final class SortedTaskLog extends Lambda<String> implements Function0<String> {
    public final List<StartupTask<?>> sorted;

    public SortedTaskLog(List sorted) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.sorted = sorted;
    }

    @Override
    public String invoke() {
        StringBuilder builder = new StringBuilder("TopologySort result: ");
        builder.append("\n|================================================================");
        // Positions start at 1, so the first task shows [1].
        int index = 1;
        for (StartupTask<?> task : sorted) {
            builder.append("\n|         order          |    [").append(index++).append("] ");
            builder.append("\n|----------------------------------------------------------------");
            builder.append("\n|        Startup         |    ").append(task.getName());
            builder.append("\n|----------------------------------------------------------------");
            // A null dependency list is shown as 0.
            builder.append("\n|   Dependencies size    |    ").append(task.dependencies() == null ? 0 : task.dependencies().size());
            builder.append("\n|----------------------------------------------------------------");
            builder.append("\n| runOnMainThread        |    ").append(task.runOnMainThread());
            builder.append("\n|----------------------------------------------------------------");
            builder.append("\n| waitOnMainThread       |    ").append(task.waitOnMainThread());
            builder.append("\n|================================================================");
        }
        return builder.toString();
    }
}
