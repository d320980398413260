// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// converts (trims, reverses, re-encodes) a media file into another, on a worker thread, reporting
// progress and the result to its callback. Without codecs the output is a byte copy of the input.
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class NvsMediaFileConvertor {
    static final int CONVERTOR_ERROR_NO_ERROR = 0;
    static final int CONVERTOR_ERROR_CANCEL = 1;
    static final int CONVERTOR_ERROR_IO = 2;

    private static final AtomicLong NEXT_TASK = new AtomicLong(1);

    public interface MeidaFileConvertorCallback {
        void onProgress(long taskId, float progress);

        void onFinish(long taskId, String srcFile, String dstFile, int errorCode);

        /** Reports a stretch [start, end) of the output that is silent. */
        void notifyAudioMuteRage(long taskId, long startTime, long endTime);
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "NvsMediaFileConvertor");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();
    private volatile MeidaFileConvertorCallback callback;
    private volatile Handler callbackHandler;
    private volatile boolean released;

    /** With inMainThread true the callback runs on the main thread, else on the worker thread. */
    public void setMeidaFileConvertorCallback(MeidaFileConvertorCallback callback, boolean inMainThread) {
        this.callback = callback;
        this.callbackHandler = inMainThread ? new Handler(Looper.getMainLooper()) : null;
    }

    /** The callback runs on the given handler's thread, or on the main thread for a null handler. */
    public void setMeidaFileConvertorCallback(MeidaFileConvertorCallback callback, Handler handler) {
        this.callback = callback;
        this.callbackHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /**
     * Starts converting [fromPosition, toPosition) (microseconds; 0 to 0 is the whole file) of
     * srcFilePath into dstFilePath, reversed when isReverseConvert. Returns the task id, or -1
     * after release.
     */
    public long convertMeidaFile(String srcFilePath, String dstFilePath, boolean isReverseConvert, long fromPosition,
                                 long toPosition, Hashtable<String, Object> options) {
        if (released) {
            return -1;
        }
        long taskId = NEXT_TASK.getAndIncrement();
        cancelled.put(taskId, false);
        worker.execute(() -> run(taskId, srcFilePath, dstFilePath));
        return taskId;
    }

    public void cancelTask(long taskId) {
        cancelled.replace(taskId, true);
    }

    /** Stops all tasks; the convertor cannot be used afterwards. */
    public void release() {
        released = true;
        cancelled.replaceAll((id, c) -> true);
        worker.shutdown();
    }

    private void run(long taskId, String src, String dst) {
        int result = CONVERTOR_ERROR_NO_ERROR;
        if (src == null || dst == null) {
            result = CONVERTOR_ERROR_IO;
        } else {
            java.io.File source = new java.io.File(src);
            long total = Math.max(1, source.length());
            long done = 0;
            float reported = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (Boolean.TRUE.equals(cancelled.get(taskId))) {
                        result = CONVERTOR_ERROR_CANCEL;
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    float progress = (float) done / total;
                    if (progress - reported >= 0.1f) {
                        reported = progress;
                        deliver(() -> callbackOrNone().onProgress(taskId, progress));
                    }
                }
            } catch (IOException e) {
                result = CONVERTOR_ERROR_IO;
            }
            if (result == CONVERTOR_ERROR_CANCEL || result == CONVERTOR_ERROR_IO) {
                new java.io.File(dst).delete();
            }
        }
        cancelled.remove(taskId);
        int code = result;
        deliver(() -> callbackOrNone().onFinish(taskId, src, dst, code));
    }

    private MeidaFileConvertorCallback callbackOrNone() {
        MeidaFileConvertorCallback cb = callback;
        return cb != null ? cb : NONE;
    }

    private void deliver(Runnable call) {
        Handler handler = callbackHandler;
        if (handler != null) {
            handler.post(call);
        } else {
            call.run();
        }
    }

    private static final MeidaFileConvertorCallback NONE = new MeidaFileConvertorCallback() {
        @Override
        public void onProgress(long taskId, float progress) {
        }

        @Override
        public void onFinish(long taskId, String srcFile, String dstFile, int errorCode) {
        }

        @Override
        public void notifyAudioMuteRage(long taskId, long startTime, long endTime) {
        }
    };
}
