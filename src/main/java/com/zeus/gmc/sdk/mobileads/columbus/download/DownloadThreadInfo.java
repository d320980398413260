/*
 * Holds the state of one download worker: its id, the URL it fetches, a start and end position, a
 * finish value and a completion flag. Every field has a setter and values are stored as given, so
 * callers keep them consistent.
 */
package com.zeus.gmc.sdk.mobileads.columbus.download;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DownloadThreadInfo {
    private int threadId;
    private long start;
    private long end;
    /**
     * Set at construction and replaced only by setFinish; the class never checks it against start
     * or end.
     */
    private long finish;
    private String url;
    /**
     * The constructor leaves this alone, so it stays false until setFinished is called.
     */
    private boolean finished = false;

    public DownloadThreadInfo(int threadId, String url, long start, long end, long finish) {
        AppMethodBeat.i(15243);
        this.threadId = threadId;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finish = finish;
        AppMethodBeat.o(15243);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getStart() {
        return start;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(16680);
        // Quotes start and end but not id or finish. For id 2, url "u", start 0, end 99 and finish
        // 10 it yields GMCDownloadThreadInfo{id=2, url='u', start='0', end='99', finish=10}.
        String s = "GMCDownloadThreadInfo{" +
                "id=" + threadId +
                ", url='" + url + '\''
                + ", start='" + start + '\''
                + ", end='" + end + '\''
                + ", finish=" + finish + '}';
        AppMethodBeat.o(16680);
        return s;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public long getFinish() {
        return finish;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

}
