/*
 * Runnable that calls pauseAll on the given DownloadTaskManager when it runs.
 */
package sdk.internal.lib.core;

public class PauseAllTask implements Runnable {
    private final DownloadTaskManager manager;

    public PauseAllTask(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.pauseAll();
    }
}
