/*
 * Delivers a successfully mapped template list to the asset manager on the success path of
 * StickerRepository.requestList. The list is tagged with the asset type and language key the
 * request was made for.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ItemListConsumer implements Consumer<List<TemplateItem>> {

    public final StickerRepository.Callback listener;
    public final int index;
    public final String key;

    public ItemListConsumer(StickerRepository repository, StickerRepository.Callback callback, int type, String path) {
        listener = callback;
        index = type;
        key = path;
    }

    @Override
    public void accept(List<TemplateItem> items) throws Exception {
        AppMethodBeat.i(23635);
        AppMethodBeat.i(23630);
        StickerRepository.Callback callback = listener;
        // A null callback drops the result silently; a non-null one must be an EffectAssetManager
        // or the cast throws ClassCastException.
        if (callback != null) {
            ((EffectAssetManager) callback).onAssetsListLoaded(items, index, key);
        }
        AppMethodBeat.o(23630);
        AppMethodBeat.o(23635);
    }
}
