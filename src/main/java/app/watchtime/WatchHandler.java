/*
 * Main-thread handler for message 1, which a watch timer schedules for when its countdown reaches
 * zero during playback. It resets the countdown to 100 seconds in memory and in preferences, marks
 * a new start time, reports usage and schedules the next message. While playback continues, the
 * report repeats every 100 seconds.
 */
package app.watchtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.video.prefs.VideoPrefsHolder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WatchHandler extends Handler {
    /**
     * Handler callbacks reach the shared timer state through owner.timer.
     */
    public final WatchTimer.HandlerProvider owner;

    public WatchHandler(WatchTimer.HandlerProvider handlerProvider, Looper looper) {
        super(looper);
        this.owner = handlerProvider;
    }

    @Override
    public void handleMessage(Message message) {
        AppMethodBeat.i(32122);
        Intrinsics.checkNotNullParameter(message, "msg");
        // Other message codes are ignored.
        if (message.what == 1) {
            // The watch budget ran out while playing: report it and start the next period.
            this.owner.timer.secondsLeft = 100;
            VideoPrefsHolder videoPrefsHolder = VideoPrefsHolder.INSTANCE;
            Objects.requireNonNull(videoPrefsHolder);
            AppMethodBeat.i(38225);
            videoPrefsHolder.getPrefs().putInt("watch_time_left", 100);
            AppMethodBeat.o(38225);
            this.owner.timer.lastStartMs = SystemClock.elapsedRealtime();
            this.owner.timer.reportUsage();
            AppMethodBeat.i(32111);
            Handler handler = this.owner.timer.getHandler();
            AppMethodBeat.o(32111);
            // Pending copies are removed before rescheduling, so only one end-of-period message is
            // queued.
            handler.removeMessages(1);
            AppMethodBeat.i(32111);
            Handler delayedHandler = this.owner.timer.getHandler();
            AppMethodBeat.o(32111);
            delayedHandler.sendEmptyMessageDelayed(1, this.owner.timer.secondsLeft * 1000L);
        }
        AppMethodBeat.o(32122);
    }
}
