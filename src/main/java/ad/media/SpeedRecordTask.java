/*
 * Carries one pre-cache measurement and, when run, turns it into a speed stored under its URL in
 * HttpRequestManager.speedRecords.
 */
package ad.media;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.media.request.HttpRequestManager;

public final class SpeedRecordTask implements Runnable {
    public final String url;
    public final long endSize;
    public final long startSize;
    public final long costTime;

    public SpeedRecordTask(String url, long endSize, long startSize, long costTime) {
        this.url = url;
        this.endSize = endSize;
        this.startSize = startSize;
        this.costTime = costTime;
    }

    @Override
    public final void run () {
        String url = this.url;
        long endSize = this.endSize;
        long startSize = this.startSize;
        long costTime = this.costTime;
        AppMethodBeat.i(59392);
        HttpRequestManager manager = HttpRequestManager.getInstance();
        // The result is in bits per second: bytes times 8, divided by milliseconds over 1000. For
        // example, 500000 bytes in 2000 ms give 2000000. preCache posts only when costTime is
        // positive.
        long speed = ((endSize - startSize) * 8000) / costTime;
        AppMethodBeat.i(59320);
        manager.speedRecords.put(url, speed);
        // Records are passed to flushSpeedRecords as soon as there are more than 50 of them.
        if (manager.speedRecords.size() > 50) {
            manager.flushSpeedRecords(manager.speedRecords);
        }
        AppMethodBeat.o(59320);
        AppMethodBeat.o(59392);
    }
}
