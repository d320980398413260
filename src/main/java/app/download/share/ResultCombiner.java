/*
 * Combines two upstream values, a String and a t1.n, into a VideoDownloader.DownloadResult for a
 * fixed item and position by passing both to createResult. It differs from FetchMapper only in
 * that it passes this String where FetchMapper passes an empty one.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.Objects;

public final class ResultCombiner implements g1.a.x.b {
    public final VideoDownloader downloader;
    public final ZalsaViaItem item;
    public final int position;

    public ResultCombiner(VideoDownloader videoDownloader, ZalsaViaItem zalsaViaItem, int i) {
        this.downloader = videoDownloader;
        this.item = zalsaViaItem;
        this.position = i;
    }

    @Override // g1.a.x.b
    public final Object a(Object obj, Object obj2) {
        String str = (String) obj;
        t1.n httpResult = (t1.n) obj2;
        VideoDownloader videoDownloader = this.downloader;
        ZalsaViaItem zalsaViaItem = this.item;
        int i = this.position;
        // A null downloader throws here, before the combine runs.
        Objects.requireNonNull(videoDownloader);
        AppMethodBeat.i(32033);
        VideoDownloader.DownloadResult i2 = videoDownloader.createResult(zalsaViaItem, i, str, httpResult);
        AppMethodBeat.o(32033);
        return i2;
    }
}
