/*
 * Single-input counterpart to ResolveWithKeyFunction: it casts the input to a retrofit2 Response
 * and calls saveVideo with an empty string as the key, returning the DownloadResult for the
 * captured item and position.
 */
package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ResolveWithoutKeyFunction implements io.reactivex.functions.Function<Object, Object> {
    public final AdStateHolder repository;
    public final ZalsaViaItem item;
    public final int position;

    public ResolveWithoutKeyFunction(AdStateHolder repository, ZalsaViaItem item, int position) {
        this.repository = repository;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object apply(Object response) {
        AppMethodBeat.i(39439);
        app.download.share.VideoDownloader.DownloadResult result = repository.saveVideo(item, position, "", (retrofit2.Response) response);
        AppMethodBeat.o(39439);
        return result;
    }
}
