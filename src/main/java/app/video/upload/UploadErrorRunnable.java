/*
 * Delivers an upload failure. The task's step callback, when set, receives the code, and codes 3
 * and 4 show a compile or request error toast. The task then reports an unsuccessful result with
 * the message and throwable.
 */
package app.video.upload;

import app.util.CoroutineUtils;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UploadErrorRunnable implements Runnable {
    public final int code;
    public final String message;
    public final Throwable throwable;
    public final VideoUploadTask task;

    public UploadErrorRunnable(VideoUploadTask videoUploadTask, int code, String message, Throwable throwable) {
        this.task = videoUploadTask;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        VideoUploadTask videoUploadTask = this.task;
        int code = this.code;
        String message = this.message;
        Throwable throwable = this.throwable;
        AppMethodBeat.i(34575);
        VideoUploadTask.UploadCallback uploadCallback = videoUploadTask.callback;
        if (uploadCallback != null) {
            uploadCallback.onStep(code);
        }
        // Any other code, such as 2, shows no toast but is still passed to onStep and reported.
        if (code == 3) {
            CoroutineUtils.showToastRes(R.string.upload_error_compile);
        } else if (code == 4) {
            CoroutineUtils.showToastRes(R.string.upload_error_request);
        }
        videoUploadTask.reportUploadResult(false, message, throwable);
        AppMethodBeat.o(34575);
    }
}
