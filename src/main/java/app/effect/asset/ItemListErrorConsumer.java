/*
 * When the list request fails, this tells the asset manager with a null list for the same type and
 * key, then logs the failure message at error level.
 */
package app.effect.asset;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public class ItemListErrorConsumer implements Consumer<Throwable> {

    public final StickerRepository.Callback listener;
    public final int index;
    public final String key;

    public ItemListErrorConsumer(StickerRepository repository, StickerRepository.Callback callback, int type, String path) {
        listener = callback;
        index = type;
        key = path;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppMethodBeat.i(23720);
        AppMethodBeat.i(23718);
        StickerRepository.Callback callback = listener;
        if (callback != null) {
            ((EffectAssetManager) callback).onAssetsListLoaded(null, index, key);
        }
        LogRecorder.d(Log.ERROR, "NvHttpRequest", throwable.getMessage());
        AppMethodBeat.o(23718);
        AppMethodBeat.o(23720);
    }
}
