/*
 * Reports slow frames by chaining Choreographer frame callbacks and measuring the time between
 * consecutive frames. start sets started and, once the main thread goes idle, registers the tracer
 * with the process lifecycle. onStart and onStop toggle foreground, and a callback is only posted
 * or reposted while both flags are true. Each frame compares the gap with thresholdMs converted to
 * nanoseconds. A gap above that threshold but shorter than maxJankMs becomes an Issue with the
 * "frame" tag and a sequence number, which is sent to the listener if one is set.
 */
package com.alnevia.common.monitor.tracer;

import android.view.Choreographer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.executor.MainThread;

import app.jank.detect.JankDetector;
import app.jank.issue.Issue;
import app.jank.issue.IssueListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FrameTracer implements JankDetector, DefaultLifecycleObserver {
    /**
     * Set by start and checked on every frame together with foreground.
     */
    public boolean started;
    public IssueListener listener;
    public boolean foreground;

    public final long thresholdMs;
    public final long  maxJankMs;
    /**
     * Computed once, on first use: a thresholdMs of 16 gives 16,000,000 ns.
     */
    public final Lazy thresholdNs = kotlin.LazyKt.lazy(new Function0(){
        @Override
        public Object invoke() {
            AppMethodBeat.i(41767);
            AppMethodBeat.i(41771);
            long nanos = thresholdMs * 1000000L;
            AppMethodBeat.o(41771);
            Long thresholdNs = nanos;
            AppMethodBeat.o(41767);
            return thresholdNs;
        }});

    public final String tag = "frame";
    /**
     * A value of 0 means no earlier frame has been seen in the current callback chain.
     */
    public long lastFrameTimeNanos;
    /**
     * Static, so all tracers share one counter. It starts at 1, rises by one for each reported
     * issue and stops rising at Integer.MAX_VALUE instead of overflowing.
     */
    public static int frameSeq;

    static {
        AppMethodBeat.i(41834);
        frameSeq = 1;
        AppMethodBeat.o(41834);
    }

    /**
     * Each run reposts itself, so a single callback fires once per frame while tracing is active.
     */
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long nowNanos) {
            AppMethodBeat.i(41798);
            // If either flag is false, the callback is not reposted and the chain ends; only
            // scheduleFrameTracing starts a new chain.
            if (started && foreground) {
                // The first frame of a chain only seeds the timestamp, which makes its gap 0.
                if (lastFrameTimeNanos == 0L) {
                    lastFrameTimeNanos = nowNanos;
                }
                long costNs = nowNanos - lastFrameTimeNanos;
                AppMethodBeat.i(41866);
                AppMethodBeat.i(41800);
                long thresholdValue = ((Number) thresholdNs.getValue()).longValue();
                AppMethodBeat.o(41800);
                AppMethodBeat.o(41866);
                // Example: with a 16 ms threshold, frames 50,000,000 ns apart give costMs 50
                // (integer division truncates). That gap is reported only if maxJankMs is above
                // 50.
                if (costNs > thresholdValue) {
                    long costMs = costNs / 1000000L;
                    AppMethodBeat.i(41870);
                    AppMethodBeat.i(41828);
                    // The comparison is strictly less than, so gaps of maxJankMs or more are
                    // dropped.
                    if (costMs < maxJankMs) {
                        IssueListener currentListener = listener;
                        if (currentListener != null) {
                            currentListener.onIssue(new Issue(tag, costMs, frameSeq < Integer.MAX_VALUE ? frameSeq++ : frameSeq));
                        }
                    }
                    AppMethodBeat.o(41828);
                    AppMethodBeat.o(41870);
                }

                // Updated before reposting so the next frame is measured from this one.
                lastFrameTimeNanos = nowNanos;
                Choreographer.getInstance().postFrameCallback(this);
            }
            AppMethodBeat.o(41798);
        }
    };

    public FrameTracer(long thresholdMs, long maxJankMs) {
        AppMethodBeat.i(41832);
        this.thresholdMs = thresholdMs;
        this.maxJankMs = maxJankMs;
        AppMethodBeat.o(41832);
    }

    @Override
    public void setListener(IssueListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        AppMethodBeat.i(41815);
        started = true;
        // Adding an observer to a lifecycle that is already started delivers onStart to it, which
        // sets foreground and schedules tracing.
        MainThread.postIdle(new Function0() {
            @Override
            public Object invoke() {
                AppMethodBeat.i(41786);
                AppMethodBeat.i(41792);
                LifecycleOwner owner = ProcessLifecycleOwner.get();
                Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
                owner.getLifecycle().addObserver(FrameTracer.this);
                AppMethodBeat.o(41792);
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(41786);
                return unit;
            }
        }

        );

        // Posts nothing unless onStart has already set foreground.
        scheduleFrameTracing();
        AppMethodBeat.o(41815);
    }

    public final void scheduleFrameTracing() {
        AppMethodBeat.i(41823);
        if (started && foreground) {
            MainThread.postIdle(new Function0() {
                @Override
                public Object invoke() {
                    AppMethodBeat.i(41774);
                    AppMethodBeat.i(41777);
                    // Resetting here makes the first frame after a return to the foreground
                    // measure a zero gap, rather than the time spent in the background.
                    lastFrameTimeNanos = 0L;
                    LifecycleOwner owner = ProcessLifecycleOwner.get();
                    Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
                    owner.getLifecycle().addObserver(FrameTracer.this);
                    // Removing before posting leaves only one pending copy of the callback, even
                    // when this runs several times.
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                    AppMethodBeat.o(41777);
                    Unit unit = Unit.INSTANCE;
                    AppMethodBeat.o(41774);
                    return unit;
                }
            }

            );
        }

        AppMethodBeat.o(41823);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AppMethodBeat.i(41804);
        Intrinsics.checkNotNullParameter(owner, "owner");
        foreground = true;
        scheduleFrameTracing();
        AppMethodBeat.o(41804);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        AppMethodBeat.i(41807);
        Intrinsics.checkNotNullParameter(owner, "owner");
        // A callback that is already pending sees this flag and ends the chain.
        foreground = false;
        AppMethodBeat.o(41807);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
