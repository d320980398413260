/*
 * Reacts to status strings for one item and drives the controller's countdown. If the item is the
 * controller's current one, or three videos are already watched, it shows the finished state at
 * once. Otherwise "1" attaches the controller's listener and starts the timer from the seconds
 * left, sending an appear event once. "0" detaches the listener, and any other value does nothing.
 */
package app.taskcenter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.collage.edit.CountdownTimer;

public final class StatusObserver<T> implements Observer<String> {
    public final TaskRewardController controller;
    public final String itemId;

    public StatusObserver(TaskRewardController controller, String itemId) {
        this.controller = controller;
        this.itemId = itemId;
    }

    @Override
    public void onChanged(String str) {
        AppMethodBeat.i(32167);
        String str2 = str;
        AppMethodBeat.i(32174);
        TaskRewardController taskRewardController = this.controller;
        String str3 = this.itemId;
        AppMethodBeat.i(32208);
        boolean matched = taskRewardController.matchesCurrentItem(str3);
        AppMethodBeat.o(32208);
        // This is checked before the status value, so a matched item or a count of 3 or more shows
        // the finished state whatever the status is.
        if (matched || this.controller.watchedCount >= 3) {
            TaskRewardController taskRewardController2 = this.controller;
            TaskRewardController.onWatchFinished(taskRewardController2, taskRewardController2.watchedCount);
            AppMethodBeat.o(32174);
        } else {
            if ("1".equals(str2)) {
                TaskRewardController taskRewardController3 = this.controller;
                int i2 = taskRewardController3.remainingSeconds;
                // With 0 seconds left nothing restarts, so a countdown that has already reached
                // zero is not run again.
                if (i2 > 0) {
                    CountdownTimer countdownTimer2 = taskRewardController3.countdownTimer;
                    if (countdownTimer2 != null) {
                        countdownTimer2.listener = taskRewardController3.countdownListener;
                    }
                    if (countdownTimer2 != null) {
                        countdownTimer2.start(i2);
                    }
                    TaskRewardController taskRewardController4 = this.controller;
                    // The flag is set before reporting, so later "1" updates on the same
                    // controller skip the appear event while it stays set.
                    if (!taskRewardController4.appearReported) {
                        taskRewardController4.appearReported = true;
                        CountdownStatsReporter.reportCountDown("appear", TaskRewardController.isCommonSlideActivity(taskRewardController4) ? -1 : this.controller.watchedCount);
                    }
                }
            } else if ("0".equals(str2)) {
                CountdownTimer countdownTimer3 = this.controller.countdownTimer;
                if (countdownTimer3 != null) {
                    countdownTimer3.listener = null;
                }
            }
            AppMethodBeat.o(32174);
        }
        AppMethodBeat.o(32167);
    }
}
