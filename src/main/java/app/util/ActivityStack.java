/*
 * Keeps one shared record of open activities in the order they were pushed, with the newest at the
 * top. push appends an activity and tells every registered ActivityListener. remove takes one out
 * and can notify listeners and finish it. getTop, findActivityByNames and getActivityCount read
 * the same stack through INSTANCE. The stack is created on the first push, so readers treat a null
 * stack as empty.
 */
package app.util;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Stack;

public class ActivityStack {
    public static ActivityStack INSTANCE;
    /**
     * Null until the first push; duplicates are kept, since push appends without checking.
     */
    public Stack<Activity> activities;
    /**
     * Never created here; while it stays null, adds and removes notify nobody.
     */
    public List<ActivityListener> listeners;

    static {
        AppMethodBeat.i(27294);
        INSTANCE = new ActivityStack();
        AppMethodBeat.o(27294);
    }

    /** Told of activity starts and stops; ActivityTracker adds one below API 24 (N). */
    public static List<Listener> trackers;

    public interface Listener {
        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }

    public interface ActivityListener {
        void onActivityAdded(Activity activity);

        void onActivityRemoved(Activity activity);
    }

    public void push(Activity activity) {
        AppMethodBeat.i(27257);
        if (this.activities == null) {
            this.activities = new Stack<>();
        }
        // Appends at the end, which getTop reads back as the newest; listeners are told only after
        // the activity is already in the stack.
        this.activities.add(activity);
        AppMethodBeat.i(27249);
        if (this.listeners == null) {
            AppMethodBeat.o(27249);
        } else {
            for (ActivityListener onActivityAdded : this.listeners) {
                onActivityAdded.onActivityAdded(activity);
            }
            AppMethodBeat.o(27249);
        }
        AppMethodBeat.o(27257);
    }

    public Activity getTop() {
        AppMethodBeat.i(27275);
        Stack<Activity> stack = this.activities;
        if (stack == null || stack.isEmpty()) {
            AppMethodBeat.o(27275);
            return null;
        }
        Activity lastElement = this.activities.lastElement();
        AppMethodBeat.o(27275);
        return lastElement;
    }

    public final void notifyRemoved(Activity activity) {
        AppMethodBeat.i(27253);
        if (this.listeners == null) {
            AppMethodBeat.o(27253);
            return;
        }
        for (ActivityListener onActivityRemoved : this.listeners) {
            onActivityRemoved.onActivityRemoved(activity);
        }
        AppMethodBeat.o(27253);
    }

    /**
     * Does nothing when activity or the stack is null. Otherwise Stack.remove drops the earliest
     * matching entry, and notify and finish still run even if the activity was not in the stack.
     */
    public void remove(Activity activity, boolean notify, boolean finish) {
        AppMethodBeat.i(27268);
        if (!(activity == null || this.activities == null)) {
            this.activities.remove(activity);
            if (notify) {
                notifyRemoved(activity);
            }
            if (finish) {
                activity.finish();
            }
        }
        AppMethodBeat.o(27268);
    }

    /**
     * The newest open activity whose class (canonical name) is one of names, or null when none is
     * open.
     */
    public Activity findActivityByNames(List<String> names) {
        if (this.activities == null || names == null) {
            return null;
        }
        for (int i = this.activities.size() - 1; i >= 0; i--) {
            Activity activity = this.activities.get(i);
            // getCanonicalName is null for anonymous and local classes, so such activities match
            // only if names holds null.
            if (activity != null && names.contains(activity.getClass().getCanonicalName())) {
                return activity;
            }
        }
        return null;
    }

    /** Number of activities now open (0 before the first push). */
    public static int getActivityCount() {
        Stack<Activity> stack = INSTANCE.activities;
        return stack == null ? 0 : stack.size();
    }
}
