/*
 * Retries one byte range by giving a new DownloadThread for the same range to the manager's
 * executor, so the retry runs on that pool. A null range does nothing.
 */
package app.download.task;

import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

public class DownloadRetryThread implements Runnable {

    public final DownloadManager downloader;

    public final DownloadRange task;

    public DownloadRetryThread(DownloadManager downloader, DownloadRange task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public void run() {
        if (null != task) {
            MLog.i("GMCDownloadThread", "download retry, url = " + task.url);
            downloader.executor.execute(new DownloadThread(downloader, task));
        }
    }
}
