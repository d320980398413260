/*
 * Keeps one Worker per tag in a map guarded by the manager's lock, runs each Worker's transfer on
 * a pool thread, and relays its stages through the main-thread handler. Pause and cancel never
 * stop a thread: they set volatile flags that the Worker's read loop polls, and the Worker then
 * posts its outcome. A paused download resumes only when download is called again with the same
 * tag.
 */
package sdk.internal.lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on a fixed pool of threads, keyed by a tag (the url). A paused task keeps its
 * partial file and resumes from it with a Range request; a cancelled one deletes it. Listener calls
 * are posted to the main thread.
 */
public class DownloadTaskManager {
    private static DownloadTaskManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Finished, paused and failed workers stay here until removeTask, cancel or a new download
     * under the same tag replaces them.
     */
    private final Map<String, Worker> tasks = new LinkedHashMap<>();
    private ExecutorService executor;
    private Context context;

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    /**
     * The pool size is threadCount capped by maxTaskCount and at least 1: 4 and 2 give 2 threads,
     * 0 and 0 give 1. A second init keeps the existing pool and only replaces the context.
     */
    public synchronized void init(Context context, NotificationConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, Math.min(config.threadCount, config.maxTaskCount)));
        }
    }

    /**
     * True from download until the worker's run ends, so a paused worker reports false once its
     * loop exits.
     */
    public synchronized boolean isDownloading(String tag) {
        Worker worker = tasks.get(tag);
        return worker != null && worker.running;
    }

    public synchronized void download(DownloadTask task, String tag, DownloadListener listener) {
        // Downloading before init builds the pool from default settings, which gives one thread.
        if (executor == null) {
            init(null, new NotificationConfig());
        }
        Worker previous = tasks.get(tag);
        Worker worker = new Worker(task, listener);
        // The file on disk is kept only when the tag's previous worker was paused; otherwise it is
        // deleted so the run starts at byte 0. For example, after a pause at 40960 bytes,
        // downloading again sends Range bytes=40960-.
        if (previous == null || !previous.paused) {
            worker.target().delete();
        }
        tasks.put(tag, worker);
        // Set before execute so that isDownloading and cancel treat the task as active while it
        // waits for a pool thread.
        worker.running = true;
        executor.execute(worker);
    }

    /**
     * Only sets the flag; the worker stops after its next read and posts PAUSED, keeping its map
     * entry and partial file.
     */
    public synchronized void pause(String tag) {
        Worker worker = tasks.get(tag);
        if (worker != null) {
            worker.paused = true;
        }
    }

    /**
     * A running worker is left to clean up itself; an idle one is removed, its file deleted and
     * CANCELED posted here at once. An unknown tag does nothing.
     */
    public synchronized void cancel(String tag) {
        Worker worker = tasks.get(tag);
        if (worker != null) {
            worker.canceled = true;
            if (!worker.running) {
                tasks.remove(tag);
                worker.target().delete();
                worker.post(Worker.CANCELED, null);
            }
        }
    }

    public synchronized void pauseAll() {
        for (String tag : new ArrayList<>(tasks.keySet())) {
            pause(tag);
        }
    }

    public synchronized void cancelAll() {
        // Iterates over a copy of the keys because cancel can remove entries during the loop.
        for (String tag : new ArrayList<>(tasks.keySet())) {
            cancel(tag);
        }
    }

    /**
     * Leaves the worker's flags and file alone, so a running one keeps going, and a later download
     * under this tag starts from byte 0.
     */
    public synchronized void removeTask(String tag) {
        tasks.remove(tag);
    }

    private final class Worker implements Runnable {
        /**
         * post maps these to listener methods; FAILED and any other code go to onFailed.
         */
        static final int CONNECTING = 0, STARTED = 1, PROGRESS = 2, COMPLETED = 3, PAUSED = 4, CANCELED = 5, FAILED = 6;
        final DownloadTask task;
        final DownloadListener listener;
        /**
         * Written by the manager on other threads and read by the download loop, hence volatile.
         */
        volatile boolean running, paused, canceled;

        Worker(DownloadTask task, DownloadListener listener) {
            this.task = task;
            this.listener = listener;
        }

        File target() {
            return new File(task.folder, task.name);
        }

        /**
         * With a null listener the stages are dropped; otherwise each is queued on the main looper
         * in posting order.
         */
        void post(final int stage, final Object arg) {
            if (listener == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (stage) {
                        case CONNECTING: listener.onConnecting(); break;
                        case STARTED: listener.onStarted(); break;
                        case PROGRESS: {
                            long[] p = (long[]) arg;
                            listener.onProgress(p[0], p[1], (int) p[2]);
                            break;
                        }
                        case COMPLETED: listener.onCompleted(); break;
                        case PAUSED: listener.onPaused(); break;
                        case CANCELED: listener.onCanceled(); break;
                        default: listener.onFailed((Exception) arg); break;
                    }
                }
            });
        }

        @Override
        public void run() {
            File file = target();
            try {
                // STARTED is posted before CONNECTING, so onStarted is heard first.
                post(STARTED, null);
                post(CONNECTING, null);
                task.folder.mkdirs();
                long have = file.isFile() ? file.length() : 0;
                URLConnection connection = new URL(task.url).openConnection();
                boolean resume = false;
                if (connection instanceof HttpURLConnection) {
                    if (have > 0) {
                        connection.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    int code = ((HttpURLConnection) connection).getResponseCode();
                    // 206 means the Range was honoured, so the file is appended to; a plain 200
                    // sends the whole file, which overwrites the partial one.
                    if (code == HttpURLConnection.HTTP_PARTIAL) {
                        resume = true;
                    } else if (code / 100 != 2) {
                        throw new IOException("HTTP " + code + " for " + task.url);
                    }
                }
                long finished = resume ? have : 0;
                long length = connection.getContentLengthLong();
                // The total counts the kept bytes plus this response's body: 40960 plus 59040
                // gives 100000. An unknown length gives -1, and the percent then stays 0.
                long total = length < 0 ? -1 : finished + length;
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, resume)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        // The flags are checked after a read, so that chunk is discarded and a
                        // paused file ends at its last written chunk, which is where the next
                        // Range begins.
                        if (canceled || paused) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        finished += n;
                        int percent = total > 0 ? (int) (finished * 100 / total) : 0;
                        // Progress is posted only when the whole percent changes, so a known
                        // length gives at most 101 posts and an unknown one posts once, at 0.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(PROGRESS, new long[]{finished, total, percent});
                        }
                    }
                }
                if (canceled) {
                    file.delete();
                    synchronized (DownloadTaskManager.this) {
                        // Removes this worker only while it is still mapped, so a newer worker
                        // under the same tag is left alone.
                        tasks.values().remove(this);
                    }
                    post(CANCELED, null);
                } else if (paused) {
                    post(PAUSED, null);
                } else {
                    post(COMPLETED, null);
                }
            } catch (Exception e) {
                post(FAILED, e);
            } finally {
                // Cleared on every exit, failure included, so cancel can then clean up the worker
                // directly.
                running = false;
            }
        }
    }
}
