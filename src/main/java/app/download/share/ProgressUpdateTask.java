/*
 * Main-thread task that passes a download percentage pair to the fragment's progress display and
 * then marks that progress has been shown.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

/**
 * Runs on the main handler. The listener must be a DownloadFragmentRef, or the cast fails.
 */
public class ProgressUpdateTask implements Runnable {
    public final VideoDownloader downloader;
    public final int startPercent;
    public final int endPercent;

    public ProgressUpdateTask(VideoDownloader downloader, int start, int end) {
        this.downloader = downloader;
        this.startPercent = start;
        this.endPercent = end;
    }

    @Override
    public void run() {
        AppMethodBeat.i(29285);
        VideoDownloader.DownloadListener listener = downloader.listener;
        if (listener != null) {
            int start = startPercent;
            int end = endPercent;
            DownloadFragmentRef fragmentListener = (DownloadFragmentRef) listener;
            AppMethodBeat.i(29313);
            DownloadAndSaveFragment fragment = fragmentListener.fragment;
            AppMethodBeat.i(29431);
            AppMethodBeat.i(29343);
            // The shown value is the integer mean of the pair. fetchVideo passes (p, p) for type
            // 4, giving p, and (p, 0) otherwise, so 80 becomes 40 and 81 also becomes 40.
            fragment.updateProgress((start + end) / 2);
            AppMethodBeat.o(29343);
            AppMethodBeat.o(29431);
            // Set after the update on every run that finds a listener.
            fragmentListener.fragment.progressUpdated = true;
            AppMethodBeat.o(29313);
        }
        AppMethodBeat.o(29285);
    }
}
