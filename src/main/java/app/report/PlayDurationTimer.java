package app.report;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measures play time with elapsedRealtime, which keeps counting in deep sleep and ignores
 * wall-clock changes. A startTime of 0 means the clock is not running.
 */
public final class PlayDurationTimer {

    public ReportSender.ReportTimeBean reportTime = null;
    public long startTime = 0;
    public long accumulatedTime = 0;

    // Play time counted so far; restarts the count when reset is true.
    public final long getPlayTime(boolean reset) {
        AppMethodBeat.i(38993);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long start = this.startTime;
        // Accumulated 3000, started at 10000, now 12500: returns 5500 ms.
        long playTime = start > 0 ? (elapsedRealtime - start) + this.accumulatedTime : this.accumulatedTime;
        // Reset restarts the clock from now rather than stopping it, so the next reading counts
        // from this call.
        if (reset) {
            this.accumulatedTime = 0;
            this.startTime = elapsedRealtime;
        }
        AppMethodBeat.o(38993);
        return playTime;
    }

    // Stores the given time and returns the one stored before for the same doc, or 0 if it was later or for another doc.
    public final long updateReportTime(ZalsaViaItem zalsaViaItem, long time) {
        long lastTime;
        AppMethodBeat.i(38995);
        ReportSender.ReportTimeBean reportTimeBean = this.reportTime;
        long result = 0;
        if (reportTimeBean == null) {
            // The first call only stores the time and returns 0.
            this.reportTime = new ReportSender.ReportTimeBean(zalsaViaItem.docId, time);
        } else {
            if (Intrinsics.areEqual(zalsaViaItem.docId, reportTimeBean.docId)) {
                ReportSender.ReportTimeBean current = this.reportTime;
                if (current != null) {
                    lastTime = current.time;
                } else {
                    lastTime = result;
                }
                if (lastTime <= time) {
                    result = lastTime;
                }
            } else {
                ReportSender.ReportTimeBean current = this.reportTime;
                if (current != null) {
                    current.docId = zalsaViaItem.docId;
                }
            }
            // The new time is stored in every branch, even when it is earlier than the old one.
            ReportSender.ReportTimeBean current = this.reportTime;
            if (current != null) {
                current.time = time;
            }
        }
        AppMethodBeat.o(38995);
        return result;
    }

    // Adds the time since the last start to the accumulated time and restarts the clock.
    public final void accumulate() {
        AppMethodBeat.i(38987);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long start = this.startTime;
        if (start > 0) {
            this.accumulatedTime = (elapsedRealtime - start) + this.accumulatedTime;
        }
        // Also starts a stopped clock, since startTime is set even when it was 0.
        this.startTime = elapsedRealtime;
        AppMethodBeat.o(38987);
    }

    /**
     * Overwrites startTime without adding the running span, so time since the previous start is
     * lost unless accumulate ran first.
     */
    public final void start() {
        AppMethodBeat.i(38982);
        this.startTime = SystemClock.elapsedRealtime();
        AppMethodBeat.o(38982);
    }

    /** Stops the clock, keeping the time played so far; start() runs it again. */
    public final void stop() {
        long start = this.startTime;
        if (start > 0) {
            this.accumulatedTime = (SystemClock.elapsedRealtime() - start) + this.accumulatedTime;
        }
        this.startTime = 0;
    }

    /** Stops the clock and drops the time counted so far. */
    public final void reset() {
        this.startTime = 0;
        this.accumulatedTime = 0;
    }
}
