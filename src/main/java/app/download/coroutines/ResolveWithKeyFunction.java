/*
 * Acts as an RxJava two-input combiner: it passes the key, the network response, and the captured
 * item and position to AdStateHolder.saveVideo, and returns the resulting DownloadResult.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ResolveWithKeyFunction implements io.reactivex.functions.BiFunction<Object, Object, Object> {
    public final AdStateHolder repository;
    public final ZalsaViaItem item;
    public final int position;

    public ResolveWithKeyFunction(AdStateHolder repository, ZalsaViaItem item, int position) {
        this.repository = repository;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object apply(Object key, Object response) {
        AppMethodBeat.i(39446);
        // Both inputs are cast unchecked, so the first source must yield a String and the second a
        // retrofit2 Response; otherwise a ClassCastException fails the stream.
        app.download.share.VideoDownloader.DownloadResult result = repository.saveVideo(item, position, (String) key, (retrofit2.Response) response);
        AppMethodBeat.o(39446);
        return result;
    }
}
