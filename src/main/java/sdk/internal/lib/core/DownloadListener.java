package sdk.internal.lib.core;

/** Stages of one download, called on the main thread. */
public interface DownloadListener {
    void onCanceled();

    void onPaused();

    void onConnecting();

    void onStarted();

    void onProgress(long finished, long total, int progressPercentage);

    void onFailed(Exception e);

    void onCompleted();
}
