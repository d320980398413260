/*
 * Maps an upstream value, cast to t1.n, into a VideoDownloader.DownloadResult for a fixed item and
 * position. It calls createResult with an empty string as the third argument. The three fields are
 * captured once at construction and read on every apply.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.Objects;

public final class FetchMapper implements g1.a.x.e {
    public final VideoDownloader downloader;
    public final ZalsaViaItem item;
    public final int position;

    public FetchMapper(VideoDownloader videoDownloader, ZalsaViaItem zalsaViaItem, int i) {
        this.downloader = videoDownloader;
        this.item = zalsaViaItem;
        this.position = i;
    }

    @Override // g1.a.x.e
    public final Object apply(Object obj) {
        t1.n httpResult = (t1.n) obj;
        VideoDownloader videoDownloader = this.downloader;
        ZalsaViaItem zalsaViaItem = this.item;
        int i = this.position;
        // A missing downloader throws a NullPointerException here, before any result is built.
        Objects.requireNonNull(videoDownloader);
        AppMethodBeat.i(32030);
        VideoDownloader.DownloadResult i2 = videoDownloader.createResult(zalsaViaItem, i, "", httpResult);
        AppMethodBeat.o(32030);
        return i2;
    }
}
