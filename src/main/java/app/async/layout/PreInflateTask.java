/*
 * Inflates the AsyncLayoutManager's resId layout ahead of time, inflateCount times, on whichever
 * thread runs the task, using the manager's preset inflater. Each view goes to the manager's
 * weakly held InflateCallback if that callback is still alive, and is then offered to the
 * manager's view cache. Interrupting the running thread is how pre-inflation is stopped.
 */
package app.async.layout;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.asyncInflate.AsyncLayoutManager;

import java.lang.ref.WeakReference;

import miui.common.log.LogRecorder;

public final class PreInflateTask implements Runnable {
    public final int inflateCount;
    public final AsyncLayoutManager layoutManager;

    @Override // java.lang.Runnable
    public final void run() {
        int count = this.inflateCount;
        AsyncLayoutManager asyncLayoutManager = this.layoutManager;
        AsyncLayoutManager.InitDispatcher initDispatcher = AsyncLayoutManager.INSTANCE;
        AppMethodBeat.i(53244);
        int index = 0;
        while (index < count) {
            // Checked before each inflation, so an interrupt between views ends the loop without
            // inflating more; this early return also closes the outer trace section.
            if (Thread.currentThread().isInterrupted()) {
                LogRecorder.d(3, "AsyncLayoutManager", "preInflateList, for, isInterrupted");
                AppMethodBeat.o(53244);
                return;
            }
            asyncLayoutManager.log("preInflateList, resId: " + asyncLayoutManager.resId + ", (" + (index + 1) + '/' + count + ')');
            AppMethodBeat.i(53197);
            asyncLayoutManager.getSyncStartTime();
            AppMethodBeat.i(53176);
            AsyncLayoutManager.PresetInflater presetInflater = (AsyncLayoutManager.PresetInflater) asyncLayoutManager.inflater.getValue();
            AppMethodBeat.o(53176);
            View inflate = presetInflater.inflate(asyncLayoutManager.resId, null, false);
            asyncLayoutManager.recordInflateTime(0L);
            // An interrupt during inflation discards that view: it is neither given to the
            // callback nor cached, and the next pass then sees the interrupt at the top and
            // returns.
            if (Thread.currentThread().isInterrupted()) {
                asyncLayoutManager.log("startInflate, canceled resId: " + asyncLayoutManager.resId);
                AppMethodBeat.o(53197);
            } else {
                // If the reference is unset or its target has been collected, the callback step is
                // skipped and the view is still cached.
                WeakReference<AsyncLayoutManager.InflateCallback> weakReference = asyncLayoutManager.callbackRef;
                if (weakReference != null) {
                    AsyncLayoutManager.InflateCallback inflateCallback = weakReference.get();
                    if (inflateCallback != null) {
                        asyncLayoutManager.getSyncStartTime();
                        inflateCallback.onViewInflated(inflate);
                        asyncLayoutManager.recordInflateTime(0L);
                    }
                }
                asyncLayoutManager.getViewCache().offer(inflate);
                asyncLayoutManager.log("startInflate, add to cache, resId: " + asyncLayoutManager.resId + ", cacheSize: " + asyncLayoutManager.getViewCache().size());
                AppMethodBeat.o(53197);
            }
            index++;
        }
        AppMethodBeat.o(53244);
    }

    public PreInflateTask(int inflateCount, AsyncLayoutManager layoutManager) {
        this.inflateCount = inflateCount;
        this.layoutManager = layoutManager;
    }
}
