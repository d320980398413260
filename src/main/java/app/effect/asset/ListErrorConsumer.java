/*
 * Reports a failed load to the manager's onAssetsLoaded as a null list for the stored type and
 * key. ItemListErrorConsumer instead reports through onAssetsListLoaded and also logs.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public class ListErrorConsumer implements Consumer<Throwable> {

    public final StickerRepository.Callback listener;
    public final int index;
    public final String key;

    public ListErrorConsumer(StickerRepository repository, StickerRepository.Callback callback, int type, String path) {
        listener = callback;
        index = type;
        key = path;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppMethodBeat.i(23661);
        AppMethodBeat.i(23658);
        StickerRepository.Callback callback = listener;
        // Skipped when no callback was supplied; otherwise the callback must be an
        // EffectAssetManager for the cast to succeed.
        if (callback != null) {
            ((EffectAssetManager) callback).onAssetsLoaded(null, index, key);
        }
        AppMethodBeat.o(23658);
        AppMethodBeat.o(23661);
    }
}
