/*
 * Holds the jank monitor's shared static state: one eagerly built instance, a detector list that
 * starts empty, an initialized flag, and the listener that issues are sent to.
 */
package app.jank;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.jank.detect.JankDetector;
import app.jank.issue.IssueListener;

import java.util.ArrayList;
import java.util.List;

public final class JankMonitor {
    public static final JankMonitor INSTANCE;
    public static final List<JankDetector> detectors;
    public static boolean initialized;
    public static IssueListener issueListener;

    static {
        AppMethodBeat.i(41788);
        INSTANCE = new JankMonitor();
        detectors = new ArrayList<>();
        AppMethodBeat.o(41788);
    }
}
