/*
 * Counts how many CommonNorteRiaActivity and AccountActivity instances are started but not yet
 * stopped, as a listener on ActivityStack. Each start of either type increments its counter and
 * then calls trimExtraActivities. That method reads the shared ActivityStack.INSTANCE stack and
 * may remove the lowest-index instance of each type. Stops only decrement the counters and never
 * trim. A start of any other activity type changes nothing.
 */
package app.norteria;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountActivity;
import com.alnevia.video.norteria.CommonNorteRiaActivity;

import app.util.ActivityStack;

import java.util.Stack;

public class ActivityCountTracker implements ActivityStack.Listener {
    public int accountCount;
    public int norteRiaCount;

    @Override // app.util.ActivityStack.Listener
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(32968);
        if (activity instanceof CommonNorteRiaActivity) {
            this.norteRiaCount++;
            trimExtraActivities();
        } else if (activity instanceof AccountActivity) {
            this.accountCount++;
            trimExtraActivities();
        }
        AppMethodBeat.o(32968);
    }

    @Override // app.util.ActivityStack.Listener
    public void onActivityStopped(Activity activity) {
        if (activity instanceof CommonNorteRiaActivity) {
            this.norteRiaCount--;
        } else if (activity instanceof AccountActivity) {
            this.accountCount--;
        }
    }

    public final void trimExtraActivities() {
        AppMethodBeat.i(32974);
        Stack<Activity> stack = ActivityStack.INSTANCE.activities;
        if (stack == null) {
            // The exit marker is repeated before the early return so the entry recorded above is
            // always closed.
            AppMethodBeat.o(32974);
            return;
        }
        // Trimming needs both counters above one and more than three stacked activities. With two
        // of each on a four-entry stack it runs; with one AccountActivity it never runs, however
        // many CommonNorteRiaActivity instances there are.
        if (this.norteRiaCount > 1 && this.accountCount > 1 && stack.size() > 3) {
            boolean norteRiaFinished = false;
            boolean accountFinished = false;
            // Scans from index 0, the bottom of the Stack. It stops at the end of the stack or
            // once one activity of each type has been handled.
            for (int i = 0; i < stack.size() && (!norteRiaFinished || !accountFinished); i++) {
                Activity activity = stack.elementAt(i);
                if (!norteRiaFinished && (activity instanceof CommonNorteRiaActivity)) {
                    AppMethodBeat.i(37421);
                    ActivityStack.INSTANCE.remove(activity, false, true);
                    AppMethodBeat.o(37421);
                    // Step back so the loop's increment revisits this index, which holds the next
                    // activity if remove shrank the stack.
                    i--;
                    norteRiaFinished = true;
                }
                if (!accountFinished && (activity instanceof AccountActivity)) {
                    AppMethodBeat.i(37421);
                    ActivityStack.INSTANCE.remove(activity, false, true);
                    AppMethodBeat.o(37421);
                    i--;
                    accountFinished = true;
                }
            }
        }
        AppMethodBeat.o(32974);
    }
}
