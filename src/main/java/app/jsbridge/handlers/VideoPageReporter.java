package app.jsbridge.handlers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;

/**
 * Singleton whose a() ignores the task id and never calls resultCallback. It only switches to the
 * "Videos" home tab.
 */
public final class VideoPageReporter implements f.n.a.a.a {
    public static final VideoPageReporter INSTANCE;

    static {
        AppMethodBeat.i(41417);
        INSTANCE = new VideoPageReporter();
        AppMethodBeat.o(41417);
    }

    @Override // f.n.a.a.a
    public final void a(String taskId, f.n.a.a.c resultCallback) {
        AppMethodBeat.i(41413);
        AppUtils.navigateToNewHomeTab("Videos");
        AppMethodBeat.o(41413);
    }
}
