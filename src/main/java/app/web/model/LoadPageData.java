/*
 * Records the timing and outcome of one web page load: start times on two clocks, a preload
 * marker, the page start time, and flags for finished and network error. The fields are public and
 * mutable. The constructor fills in defaults through a bit mask, and equality, hashing and
 * printing cover all six fields.
 */
package app.web.model;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public final class LoadPageData {
    /**
     * When defaulted this comes from SystemClock.elapsedRealtime, a monotonic clock suited to
     * durations; startTimeStamp holds the wall-clock counterpart.
     */
    public long startTime;
    public long startTimeStamp;
    public int isPreload;
    public long pageStartTime;
    public boolean loadFinished;
    public boolean isNetError;

    public LoadPageData() {
        // Mask 63 sets all six bits, so every field takes its default: startTime from the elapsed
        // clock, startTimeStamp from wall-clock time, and zero or false for the rest.
        this(0L, 0L, 0, 0L, false, false, 63);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public LoadPageData(long startTime, long startTimeStamp, int isPreload, long pageStartTime, boolean loadFinished, boolean isNetError, int mask) {
        // Bit values are 1, 2, 4, 8, 16 and 32 in argument order. For example, mask 5 reads the
        // clock for startTime and sets isPreload to 0, but keeps the other four arguments as
        // passed.
        startTime = (mask & 1) != 0 ? SystemClock.elapsedRealtime() : startTime;
        startTimeStamp = (mask & 2) != 0 ? System.currentTimeMillis() : startTimeStamp;
        isPreload = (mask & 4) != 0 ? 0 : isPreload;
        pageStartTime = (mask & 8) != 0 ? 0L : pageStartTime;
        loadFinished = (mask & 16) != 0 ? false : loadFinished;
        isNetError = (mask & 32) != 0 ? false : isNetError;
        this.startTime = startTime;
        this.startTimeStamp = startTimeStamp;
        this.isPreload = isPreload;
        this.pageStartTime = pageStartTime;
        this.loadFinished = loadFinished;
        this.isNetError = isNetError;
        AppMethodBeat.i(41275);
        AppMethodBeat.o(41275);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoadPageData) {
                LoadPageData loadPageData = (LoadPageData) obj;
                if (this.startTime == loadPageData.startTime && this.startTimeStamp == loadPageData.startTimeStamp && this.isPreload == loadPageData.isPreload && this.pageStartTime == loadPageData.pageStartTime && this.loadFinished == loadPageData.loadFinished && this.isNetError == loadPageData.isNetError) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(41317);
        // Folds the fields in declaration order with multiplier 31, counting booleans as 1 or 0,
        // so objects that are equal get equal hashes as equals requires.
        int p0 = ((((((((Long.hashCode(this.startTime) * 31) + Long.hashCode(this.startTimeStamp)) * 31) + this.isPreload) * 31) + Long.hashCode(this.pageStartTime)) * 31) + (this.loadFinished ? 1 : 0)) * 31;
        int a = this.isNetError ? 1 : 0;
        AppMethodBeat.o(41317);
        return p0 + a;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilderAppend(41312, "LoadPageData(startTime=");
        builder.append(this.startTime);
        builder.append(", startTimeStamp=");
        builder.append(this.startTimeStamp);
        builder.append(", isPreload=");
        builder.append(this.isPreload);
        builder.append(", pageStartTime=");
        builder.append(this.pageStartTime);
        builder.append(", loadFinished=");
        builder.append(this.loadFinished);
        builder.append(", isNetError=");
        // Appends the last field and the closing parenthesis, closes the trace pair, and returns
        // the built text.
        builder.append(this.isNetError).append(")"); String result = builder.toString(); AppMethodBeat.o(41312); return result;
    }
}
