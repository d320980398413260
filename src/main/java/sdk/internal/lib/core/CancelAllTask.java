/*
 * Runnable that calls cancelAll on the given DownloadTaskManager on whatever thread runs it.
 */
package sdk.internal.lib.core;

public class CancelAllTask implements Runnable {
    private final DownloadTaskManager manager;

    public CancelAllTask(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cancelAll();
    }
}
