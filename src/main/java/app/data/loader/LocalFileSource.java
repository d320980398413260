/*
 * Reads a loader's list from a file on disk for BaseDataLoader.loadData, when bit 8 is set both in
 * the loader's enabled flags and in the caller's selection. The file at getLocalPath() is read
 * with readStream and turned into a list with the loader's parse.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import miui.common.log.LogRecorder;

public class LocalFileSource implements io.reactivex.ObservableOnSubscribe {
    public final BaseDataLoader loader;
    public final int selectSources;

    public LocalFileSource(BaseDataLoader baseDataLoader, int selectSources) {
        this.loader = baseDataLoader;
        this.selectSources = selectSources;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        AppMethodBeat.i(24584);
        if (this.loader.isSourceEnabled(8) && this.loader.matchesSource(this.selectSources, 8)) {
            LogRecorder.d(3, this.loader.getLogTag(), "readDataFormLocal..");
            BaseDataLoader baseDataLoader = this.loader;
            String localPath = baseDataLoader.getLocalPath();
            FileInputStream inputStream = null;
            String json = null;
            // A null path skips reading and parse gets null; an empty path is not checked here, so
            // opening it fails and is logged.
            if (localPath != null) {
                LogRecorder.d(3, baseDataLoader.getLogTag(), TraceHelper.concatTwo("readJsonFormLocal, filePath: ", localPath));
                try {
                    inputStream = new FileInputStream(new File(localPath));
                } catch (IOException io) {
                    LogRecorder.d(6, baseDataLoader.getLogTag(), "IOException: " + io);
                }
                json = baseDataLoader.readStream(inputStream);
            }
            List items = (List) this.loader.parse(json);
            // Only non-empty lists are emitted; onComplete is signalled whether or not the source
            // ran.
            if (items != null && !items.isEmpty()) {
                emitter.onNext(items);
            }
        }
        emitter.onComplete();
        AppMethodBeat.o(24584);
    }
}
