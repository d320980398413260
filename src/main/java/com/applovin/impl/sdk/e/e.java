/*
 * Gathers cache statistics. The byte totals sum every amount passed in and the two counters step
 * by one. The latest response code and exception overwrite earlier ones, and the cancel flag can
 * only be set.
 */
package com.applovin.impl.sdk.e;

import app.trace.util.TraceHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class e {
    private int f;
    private long b;
    private Exception g;
    private long a;
    private long d;
    private long e;
    private boolean c;

    /**
     * Adds rather than replaces, so passing 500 and then 300 leaves a total of 800.
     */
    public void a(long downloadedBytes) {
        this.a += downloadedBytes;
    }

    public void b(long cachedBytes) {
        this.b += cachedBytes;
    }

    public void b() {
        this.d++;
    }

    public void c() {
        this.e++;
    }

    public void a(int responseCode) {
        this.f = responseCode;
    }

    public void a(Exception exception) {
        this.g = exception;
    }

    /**
     * Nothing here clears the flag, so once set it stays true.
     */
    public void a() {
        this.c = true;
    }

    public Exception d() {
        return g;
    }

    public int e() {
        return f;
    }

    @Override
    public String toString() {
        // The text leaves out the response code and the exception. The builder starts under trace
        // id 11844, matching the exit marker below.
        String sb = TraceHelper.newStringBuilderAppend(11844, "CacheStatsTracker{totalDownloadedBytes=")
                .append(this.a)
                .append(", totalCachedBytes=")
                .append(this.b)
                .append(", isHTMLCachingCancelled=")
                .append(this.c)
                .append(", htmlResourceCacheSuccessCount=")
                .append(this.d)
                .append(", htmlResourceCacheFailureCount=")
                .append(this.e)
                .append('}').toString();
        AppMethodBeat.o(11844);
        return sb;
    }
}
