/*
 * Database source for BaseDataLoader.loadData, used only when bit 4 is enabled in the loader and
 * selected by the caller.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import miui.common.log.LogRecorder;

public class DbSource implements io.reactivex.ObservableOnSubscribe {
    public final BaseDataLoader loader;
    public final int selectSources;

    public DbSource(BaseDataLoader baseDataLoader, int selectSources) {
        this.loader = baseDataLoader;
        this.selectSources = selectSources;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        AppMethodBeat.i(24589);
        if (this.loader.isSourceEnabled(4) && this.loader.matchesSource(this.selectSources, 4)) {
            LogRecorder.d(3, this.loader.getLogTag(), "readDataFromDb..");
            // The list comes from createEmptyList, so it is emitted only if a subclass makes that
            // return a non-empty list; onComplete follows in every case.
            List items = this.loader.createEmptyList();
            if (items != null && !items.isEmpty()) {
                emitter.onNext(items);
            }
        }
        emitter.onComplete();
        AppMethodBeat.o(24589);
    }
}
