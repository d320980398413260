/*
 * Handles the outcome of a video save. A null result reports failure; otherwise the result is
 * stored on the AdStateHolder, and one of three paths runs depending on the position and on
 * whether a thumbnail path is present.
 */
package app.download.coroutines;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.MainHandler;
import app.util.MediaFiles;
import app.download.share.VideoDownloader;

import java.io.File;

public class ResultConsumer implements io.reactivex.functions.Consumer<Object> {
    public final ZalsaViaItem item;
    public final int position;
    public final AdStateHolder repository;

    public ResultConsumer(AdStateHolder repository, int position, ZalsaViaItem item) {
        this.repository = repository;
        this.position = position;
        this.item = item;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(39307);
        VideoDownloader.DownloadResult result = (VideoDownloader.DownloadResult) obj;
        AppMethodBeat.i(39301);
        if (result != null) {
            this.repository.result = result;
            // Position 4 stores the path in the last slot of saveDownload and notifies at once,
            // skipping the URI step of the next branch.
            if (this.position == 4) {
                this.repository.urlCache.saveDownload(this.item.playUrl, null, result.path);
                VideoDownloader.notifyDownloaded(this.repository, new File(result.path), this.position, this.item);
            } else if (TextUtils.isEmpty(result.thumbPath)) {
                this.repository.urlCache.saveDownload(this.item.playUrl, result.path, null);
                MediaFiles.createUriFlow("video/mp4", result.path).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());
                VideoDownloader.notifyDownloaded(this.repository, new File(result.path), this.position, this.item);
            } else {
                // A thumbnail path sends the result to WatermarkCompileTask through the main
                // handler; notifyDownloaded is not called on this branch.
                MainHandler.post(new WatermarkCompileTask(this, result));
            }
        } else {
            VideoDownloader.notifyFailed(this.repository);
        }
        AppMethodBeat.o(39301);
        AppMethodBeat.o(39307);
    }
}
