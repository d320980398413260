/*
 * Turns any error from the download chain into the same failure notification a null result gets;
 * the throwable is neither logged nor inspected.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public class DownloadErrorHandler implements Consumer<Throwable> {
    public final VideoDownloader downloader;

    public DownloadErrorHandler(VideoDownloader videoDownloader) {
        this.downloader = videoDownloader;
    }

    @Override
    public void accept(Throwable t) throws Exception {
        AppMethodBeat.i(29331);
        AppMethodBeat.i(29326);
        VideoDownloader.notifyFailed(downloader);
        AppMethodBeat.o(29326);
        AppMethodBeat.o(29331);
    }
}
