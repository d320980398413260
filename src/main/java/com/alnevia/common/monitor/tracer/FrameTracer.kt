/*
 * Measures the gap between consecutive Choreographer frames and reports each gap above
 * thresholdMs, but below maxJankMs, to the single registered IssueListener. Frame callbacks only
 * do work while both flags are true: started, set by start(), and resumed, set by process onStart
 * and cleared by onStop. Whenever both become true, startIfReady resets the baseline and posts the
 * callback. Each doFrame reposts itself, so once either flag drops, the chain ends at the next
 * frame until the tracer resumes.
 */
package com.alnevia.common.monitor.tracer

import android.view.Choreographer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.trace.issue.Issue
import app.trace.issue.IssueListener
import app.trace.tracer.IssueTracer
import com.tencent.matrix.trace.core.AppMethodBeat
import app.threads.MainThreadHandler

class FrameTracer(
    private val thresholdMs: Long,
    private val maxJankMs: Long
) : IssueTracer, DefaultLifecycleObserver {
    override val tag: String = "frame"
    private var listener: IssueListener? = null
    /**
     * Converted once, on first use; for example 16 ms becomes 16,000,000 ns.
     */
    private val thresholdNs: Long by lazy {
        thresholdMs * 1000_000L
    }
    private var started = false
    private var resumed = false
    private var lastFrameTimeNs = 0L

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            AppMethodBeat.i(50732);
            if (!started || !resumed) {
                AppMethodBeat.o(50732);
                return;
            }
            // A zero baseline, set by startIfReady, makes the first frame after a restart measure
            // a gap of 0 instead of the time spent paused.
            if (lastFrameTimeNs == 0L) {
                lastFrameTimeNs = frameTimeNanos
            }
            val diffNs = frameTimeNanos - lastFrameTimeNs
            if (diffNs > thresholdNs) {
                val jankMs = diffNs.nanoSecondToMilliSecond()
                // only gaps below maxJankMs are reported
                if (jankMs < maxJankMs) {
                    listener?.let {
                        // The issue carries the value from before the increment, so the first
                        // report gets 1. The counter is shared by all instances and stops at
                        // Int.MAX_VALUE, and nothing is counted while no listener is set.
                        val count = frameDropCount
                        if (count < Int.MAX_VALUE) {
                            frameDropCount = count + 1
                        }
                        it.onIssue(
                            Issue(
                                tag,
                                jankMs,
                                count
                            )
                        )
                    }
                }
            }
            lastFrameTimeNs = frameTimeNanos
            Choreographer.getInstance().postFrameCallback(this)
            AppMethodBeat.o(50732);
        }
    }

    override fun addListener(listener: IssueListener) {
        this.listener = listener
    }

    private fun Long.nanoSecondToMilliSecond(): Long {
        return this / 1000_000
    }

    companion object {
        // sequence number handed to each reported frame issue
        private var frameDropCount: Int = 1
    }

    private fun startIfReady() {
        AppMethodBeat.i(50752)
        if (started && resumed) {
            MainThreadHandler.runWhenIdle {
                lastFrameTimeNs = 0
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@FrameTracer)
                // Removing before posting keeps only one copy of the callback queued if an earlier
                // chain is still running.
                Choreographer.getInstance().removeFrameCallback(frameCallback)
                Choreographer.getInstance().postFrameCallback(frameCallback)
            }
        }
        AppMethodBeat.o(50752)
    }

    override fun onStart(owner: LifecycleOwner) {
        AppMethodBeat.i(50738)
        resumed = true
        startIfReady()
        AppMethodBeat.o(50738)
    }

    override fun onStop(owner: LifecycleOwner) {
        AppMethodBeat.i(50739)
        resumed = false
        AppMethodBeat.o(50739)
    }

    override fun start() {
        AppMethodBeat.i(50746)
        started = true
        MainThreadHandler.runWhenIdle {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@FrameTracer)
        }
        startIfReady()
        AppMethodBeat.o(50746)
    }

}
