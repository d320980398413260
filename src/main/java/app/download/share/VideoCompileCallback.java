/*
 * Receives Meicam compile events for a downloaded video and relays them to its VideoDownloader
 * owner. Progress events store the latest percentage and forward it, and a finish below 100 is
 * treated as a failure. A full finish caches the output path for the item's play URL on a
 * scheduled runnable, saves the output to the media store on an RxJava io thread, notifies the
 * owner with the output file and position, and then deletes the source file at task.path.
 */
package app.download.share;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.download.task.AppUtils;
import app.util.AppUtilsKt;
import app.util.MediaFileUtil;

import java.io.File;

public class VideoCompileCallback implements NvsStreamingContext.CompileCallback {

    public final VideoDownloader owner;
    public final ZalsaViaItem item;

    public final VideoDownloader.DownloadResult task;
    public final int position;
    /**
     * This holds the last percentage from onCompileProgress and starts at 0, so a finish with no
     * progress events counts as failed.
     */
    public int progress;

    public VideoCompileCallback(VideoDownloader downloader, ZalsaViaItem zalsaViaItem, VideoDownloader.DownloadResult downloadResult, int position) {
        this.owner = downloader;
        this.item = zalsaViaItem;
        this.task = downloadResult;
        this.position = position;
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        AppMethodBeat.i(29341);
        VideoDownloader.notifyFailed(owner);

        // On failure, only the input at task.path is deleted; outputPath is not touched here.
        AppUtils.deleteFileIfExists(this.task.path);
        AppMethodBeat.o(29341);
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        AppMethodBeat.i(29336);
        if (this.progress < 100) {
            onCompileFailed(timeline);
            AppMethodBeat.o(29336);
            return;
        }
        AppUtilsKt.scheduleRunnable(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(29317);
                VideoCompileCallback callback = VideoCompileCallback.this;
                callback.owner.urlCache.saveDownload(callback.item.playUrl, callback.task.outputPath, null);
                AppMethodBeat.o(29317);
            }
        });

        // Both the success and the error results are discarded, so a media store failure does not
        // stop the owner from being notified.
        MediaFileUtil.saveToMediaStore("video/mp4", this.task.outputPath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());

        VideoDownloader.notifyDownloaded(owner, new File(this.task.outputPath), this.position, this.item);
        AppUtils.deleteFileIfExists(this.task.path);
        AppMethodBeat.o(29336);
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
        AppMethodBeat.i(29332);
        this.progress = progress;
        VideoDownloader.notifyProgress(owner, 100, progress);
        AppMethodBeat.o(29332);
    }

}
