package app.main.download;

import android.os.Handler;
import android.os.Looper;

import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

/**
 * Progress of a video download and save, shown in the download dialog: percentages move its
 * progress ring, the end closes it. Calls may come from any thread; the dialog is updated on the
 * main thread.
 */
public final class DownloadStateListener {
    public final DownloadAndSaveFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadStateListener(DownloadAndSaveFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgress(final int percent) {
        final int clamped = Math.max(0, Math.min(100, percent));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.updateProgress(clamped);
            }
        });
    }

    public void onFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.updateProgress(100);
                fragment.releaseController(false);
                fragment.dismissSafely();
            }
        });
    }

    public void onFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.releaseController(true);
                fragment.dismissSafely();
            }
        });
    }
}
