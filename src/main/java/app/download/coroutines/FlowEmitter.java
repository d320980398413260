/*
 * Acts as an RxJava Observable source that checks for a copy already on disk. It resolves the play
 * path for the item and position; if that path names an existing file, it marks the holder ready
 * and emits one DownloadResult.
 */
package app.download.coroutines;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.trace.util.TracedHelpers;

public final class FlowEmitter implements io.reactivex.ObservableOnSubscribe<Object> {
    public final AdStateHolder repository;
    public final ZalsaViaItem item;
    public final int position;

    public FlowEmitter(AdStateHolder repository, ZalsaViaItem item, int position) {
        this.repository = repository;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Object> emitter) {
        AppMethodBeat.i(39434);
        String url = repository.resolvePlayUrl(item, position);
        if (!TextUtils.isEmpty(url) && TracedHelpers.fileExists(url)) {
            repository.ready = true;
            emitter.onNext(new app.download.share.VideoDownloader.DownloadResult(url));
        }
        // onComplete runs on both branches, so when no local file exists subscribers see an empty
        // stream, not an error.
        emitter.onComplete();
        AppMethodBeat.o(39434);
    }
}
