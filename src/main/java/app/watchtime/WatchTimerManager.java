/*
 * Static start and pause entry points for the shared watch countdown. Both fetch the lazily
 * created timer and do nothing when it is null. start restores the saved seconds left, marks the
 * start time and schedules the end-of-period message. pause subtracts the whole seconds played,
 * reports a finished period at zero, saves the remainder and cancels the message. pause acts only
 * while running is set, so it expects a start before it.
 */
package app.watchtime;

import android.os.SystemClock;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.Lazy;
import app.video.prefs.VideoPrefsHolder;

public final class WatchTimerManager {
    public static final WatchTimerManager instance;
    /**
     * Kotlin's lazy keeps its first result even when it is null, so the factory's same-day check
     * runs once per process.
     */
    public static final Lazy instanceLazy;

    static {
        AppMethodBeat.i(32101);
        instance = new WatchTimerManager();
        instanceLazy = kotlin.LazyKt.lazy(WatchTimerFactory.instance);
        AppMethodBeat.o(32101);
    }

    public static final void start() {
        AppMethodBeat.i(32093);
        Objects.requireNonNull(instance);
        AppMethodBeat.i(32090);
        WatchTimer watchTimer = (WatchTimer) instanceLazy.getValue();
        AppMethodBeat.o(32090);
        if (watchTimer != null) {
            AppMethodBeat.i(32087);
            watchTimer.running = true;
            VideoPrefsHolder videoPrefsHolder = VideoPrefsHolder.INSTANCE;
            Objects.requireNonNull(videoPrefsHolder);
            AppMethodBeat.i(38227);
            // Resumes from the saved remainder, or 100 when none is saved.
            watchTimer.secondsLeft = videoPrefsHolder.getPrefs().getInt("watch_time_left", 100);
            AppMethodBeat.o(38227);
            watchTimer.lastStartMs = SystemClock.elapsedRealtime();
            // Clearing first keeps repeated starts from queuing two end messages.
            watchTimer.getHandler().removeMessages(1);
            watchTimer.getHandler().sendEmptyMessageDelayed(1, watchTimer.secondsLeft * 1000L);
            AppMethodBeat.o(32087);
        }
        AppMethodBeat.o(32093);
    }

    public static final void pause() {
        AppMethodBeat.i(32096);
        Objects.requireNonNull(instance);
        AppMethodBeat.i(32090);
        WatchTimer watchTimer = (WatchTimer) instanceLazy.getValue();
        AppMethodBeat.o(32090);
        if (watchTimer != null) {
            AppMethodBeat.i(32091);
            if (watchTimer.lastStartMs != 0 && watchTimer.running) {
                // Only whole seconds count, and the fraction is dropped before lastStartMs moves
                // to now. Example: 4.9 s played with 100 left leaves 96.
                int elapsedRealtime = (int) ((SystemClock.elapsedRealtime() - watchTimer.lastStartMs) / 1000);
                watchTimer.secondsLeft -= elapsedRealtime;
                watchTimer.lastStartMs = SystemClock.elapsedRealtime();
                // Any overshoot past zero is discarded; the new period starts at a full 100.
                if (watchTimer.secondsLeft <= 0) {
                    watchTimer.secondsLeft = 100;
                    watchTimer.reportUsage();
                }
                VideoPrefsHolder videoPrefsHolder = VideoPrefsHolder.INSTANCE;
                int i = watchTimer.secondsLeft;
                Objects.requireNonNull(videoPrefsHolder);
                AppMethodBeat.i(38225);
                videoPrefsHolder.getPrefs().putInt("watch_time_left", i);
                AppMethodBeat.o(38225);
                // Cancelling the message stops paused time from ending a period.
                watchTimer.getHandler().removeMessages(1);
                watchTimer.running = false;
            }
            AppMethodBeat.o(32091);
        }
        AppMethodBeat.o(32096);
    }
}
