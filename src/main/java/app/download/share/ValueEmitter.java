/*
 * Checks whether the play path resolved for an item and position names an existing file. If it
 * does, the code marks the downloader ready and passes a DownloadResult built from that path to
 * the emitter's d method. In every case it then calls the emitter's a method.
 */
package app.download.share;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.trace.util.TraceHelper;

import java.util.Objects;

public final class ValueEmitter implements g1.a.m {
    public final VideoDownloader downloader;
    public final ZalsaViaItem item;
    public final int position;

    public ValueEmitter(VideoDownloader videoDownloader, ZalsaViaItem zalsaViaItem, int i) {
        this.downloader = videoDownloader;
        this.item = zalsaViaItem;
        this.position = i;
    }

    // Emits the locally stored video if it exists, then completes.
    @Override // g1.a.m
    public final void a(g1.a.l lVar) {
        VideoDownloader videoDownloader = this.downloader;
        ZalsaViaItem zalsaViaItem = this.item;
        int i = this.position;
        Objects.requireNonNull(videoDownloader);
        AppMethodBeat.i(32028);
        String resolvePlayUrl = videoDownloader.resolvePlayUrl(zalsaViaItem, i);
        // An empty or null path skips the file check. The ready flag on the shared VideoDownloader
        // is set only when the file exists and is never cleared here.
        if (!TextUtils.isEmpty(resolvePlayUrl) && TraceHelper.fileExists(resolvePlayUrl)) {
            videoDownloader.ready = true;
            VideoDownloader.DownloadResult downloadResult = new VideoDownloader.DownloadResult(resolvePlayUrl);
            ((g1.a.y.e.d.c.a) lVar).d(downloadResult);
        }
        ((g1.a.y.e.d.c.a) lVar).a();
        AppMethodBeat.o(32028);
    }
}
