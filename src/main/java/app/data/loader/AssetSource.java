/*
 * Reads a loader's list from a bundled asset file, as one of the sources merged in
 * BaseDataLoader.loadData. It runs only when bit 16 is set both in the loader's enabled flags and
 * in the caller's selection; the asset is read to text with readStream and turned into a list with
 * the loader's parse.
 */
package app.data.loader;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import miui.common.log.LogRecorder;

public class AssetSource implements io.reactivex.ObservableOnSubscribe {
    public final BaseDataLoader loader;
    public final int selectSources;

    public AssetSource(BaseDataLoader baseDataLoader, int selectSources) {
        this.loader = baseDataLoader;
        this.selectSources = selectSources;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        AppMethodBeat.i(24575);
        if (this.loader.isSourceEnabled(16) && this.loader.matchesSource(this.selectSources, 16)) {
            LogRecorder.d(3, this.loader.getLogTag(), "readDataFormAssets..");
            BaseDataLoader baseDataLoader = this.loader;
            String assetPath = baseDataLoader.getAssetPath();
            LogRecorder.d(3, baseDataLoader.getLogTag(), TraceHelper.concatTwo("readJsonFormAssets, filePath: ", assetPath));
            InputStream inputStream = null;
            String json = null;
            // An empty path skips reading, but parse is still called, with null json.
            if (TextUtils.isEmpty(assetPath)) {
                LogRecorder.d(4, baseDataLoader.getLogTag(), "filePath is empty !");
            } else {
                try {
                    inputStream = baseDataLoader.context.getAssets().open(assetPath);
                } catch (IOException exception) {
                    LogRecorder.e(6, baseDataLoader.getLogTag(), TraceHelper.concatTwo("File doesn't exist: ", assetPath), exception);
                }
                json = baseDataLoader.readStream(inputStream);
            }
            List items = (List) this.loader.parse(json);
            // Null or empty results are not emitted, and onComplete is signalled on each normal
            // path so the merge in loadData can finish.
            if (items != null && !items.isEmpty()) {
                emitter.onNext(items);
            }
        }
        emitter.onComplete();
        AppMethodBeat.o(24575);
    }
}
