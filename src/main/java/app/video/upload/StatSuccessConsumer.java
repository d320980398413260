/*
 * Reports an upload "success" event whenever the Rx stream it subscribes to emits; the emitted
 * value itself is ignored.
 */
package app.video.upload;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class StatSuccessConsumer implements Consumer {
    public final VideoUploadTask task;
    public final long startTime;
    public final long endTime;

    public StatSuccessConsumer(VideoUploadTask task, long startTime, long endTime) {
        this.task = task;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // g1.a.x.Consumer
    public final void accept(Object value) {
        AppMethodBeat.i(24256);
        // Start and end come from construction; -1 fills the third numeric slot, and sourcePath is
        // read from the task at emission time.
        EventReporter.reportUploadEvent("success", this.startTime, this.endTime, -1L, this.task.sourcePath);
        AppMethodBeat.o(24256);
    }
}
