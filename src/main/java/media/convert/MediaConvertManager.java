/*
 * Routes callbacks from the Meicam NvsMediaFileConvertor to one static ConvertListener. All state
 * is static and shared: the convertor, the id of the task being tracked, the current path and the
 * listener. Progress and finish callbacks for any other task id are dropped. A matching finish
 * releases and clears the convertor, then reports the destination file, counting result code 0 as
 * success.
 */
package media.convert;

import app.trace.util.TraceHelper;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * we use meicam's sdk to convert media file
 * to what we want
 */
public final class MediaConvertManager implements NvsMediaFileConvertor.MeidaFileConvertorCallback {

    public static NvsMediaFileConvertor convertor;
    public static long taskId;
    public static String currentPath;
    public static ConvertListener listener;

    public static final MediaConvertManager INSTANCE;

    static {
        AppMethodBeat.i(36473);
        INSTANCE = new MediaConvertManager();
        AppMethodBeat.o(36473);
    }

    public interface ConvertListener {

        void onStart();

        void onFinish(String file, boolean success);

        void onProgress(float progress);

    }

    @Override
    public void onProgress(long taskId, float progress) {
        AppMethodBeat.i(36431);
        // Callbacks carrying a different task id are ignored, so only the tracked conversion
        // reaches the listener.
        if (MediaConvertManager.taskId != taskId) {
            AppMethodBeat.o(36431);
            return;
        }

        ConvertListener listener = MediaConvertManager.listener;
        if (listener != null) {
            // Scaled by 100 before passing on, e.g. 0.25 is reported as 25.
            listener.onProgress(progress * 100);
        }
        AppMethodBeat.o(36431);
    }

    @Override
    public void onFinish(long taskId, String srcFile, String dstFile, int result) {
        TraceHelper.checkTwoPairs(36437, srcFile, "srcFile", dstFile, "dstFile");

        if (MediaConvertManager.taskId != taskId) {
            AppMethodBeat.o(36437);
            return;
        }
        boolean success = (result == 0);
        // Result 0 counts as success; any other code reports failure with the same destination
        // path.
        finish(dstFile, success);
        AppMethodBeat.o(36437);
    }

    private void finish(String dstFile, boolean success) {
        AppMethodBeat.i(36442);
        // The convertor is released and its reference cleared before the listener hears about the
        // finish.
        releaseConvertor();

        ConvertListener listener = MediaConvertManager.listener;
        if (listener != null) {
            listener.onFinish(dstFile, success);
        }
        AppMethodBeat.o(36442);
    }

    @Override
    public void notifyAudioMuteRage(long l, long l1, long l2) {
    }

    private static void releaseConvertor() {
        AppMethodBeat.i(36461);
        NvsMediaFileConvertor convertor = MediaConvertManager.convertor;
        if (convertor != null) {
            convertor.release();
        }
        MediaConvertManager.convertor = null;
        AppMethodBeat.o(36461);
    }

}
