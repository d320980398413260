/*
 * Handles a finished download as an Rx consumer. A null result is reported as a failure and type 4
 * results are recorded and announced at once. Other results are either recorded, published to the
 * media store and announced, or handed to TimelineCompileTask on the main handler when a watermark
 * image path is present.
 */
package app.download.share;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.MainHandler;
import app.util.MediaFileUtil;

import java.io.File;

import io.reactivex.functions.Consumer;

public class DownloadCallback implements Consumer<VideoDownloader.DownloadResult> {
    public final VideoDownloader downloader;
    public final int type;
    public final ZalsaViaItem item;

    public DownloadCallback(VideoDownloader videoDownloader, int type, ZalsaViaItem item) {
        this.downloader = videoDownloader;
        this.type = type;
        this.item = item;
    }

    @Override
    public void accept(VideoDownloader.DownloadResult result) throws Exception {
        AppMethodBeat.i(29275);
        // The do/while(false) lets each branch break out to the shared trace exit calls below, so
        // every path closes the trace entries it opened.
        do {
            AppMethodBeat.i(29271);
            if (result == null) {
                VideoDownloader.notifyFailed(downloader);
                break;
            }
            downloader.result = result;
            // Type 4 skips the watermark and compile step: its file goes in the third argument of
            // saveDownload, while the branch below uses the second.
            if (type == 4) {
                downloader.urlCache.saveDownload(item.playUrl, null, result.path);
                VideoDownloader.notifyDownloaded(downloader, new File(result.path), type, item);
                break;
            }
            // saveVideo leaves thumbPath unset for type 4 and fills it only after drawing a
            // watermark, so an empty value here skips compiling.
            if (TextUtils.isEmpty(result.thumbPath)) {
                downloader.urlCache.saveDownload(item.playUrl, result.path, null);
                // The media-store insert runs on the io scheduler, and both its result and any
                // error are ignored.
                MediaFileUtil.saveToMediaStore("video/mp4", result.path).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(saved -> { }, throwable -> { });
                VideoDownloader.notifyDownloaded(downloader, new File(result.path), type, item);
            } else {
                MainHandler.post(new TimelineCompileTask(this, result));
            }
        } while (false);
        AppMethodBeat.o(29271);
        AppMethodBeat.o(29275);
    }
}
