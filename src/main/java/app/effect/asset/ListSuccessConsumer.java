/*
 * Passes a loaded template list straight to the manager's onAssetsLoaded, together with the type
 * and key captured at construction; the repository argument is accepted but not kept.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ListSuccessConsumer implements Consumer<List<TemplateItem>> {

    public final StickerRepository.Callback listener;
    public final int index;
    public final String key;

    public ListSuccessConsumer(StickerRepository repository, StickerRepository.Callback callback, int type, String path) {
        listener = callback;
        index = type;
        key = path;
    }

    @Override
    public void accept(List<TemplateItem> cateName) throws Exception {
        AppMethodBeat.i(23641);
        AppMethodBeat.i(23639);
        StickerRepository.Callback callback = listener;
        if (callback != null) {
            ((EffectAssetManager) callback).onAssetsLoaded(cateName, index, key);
        }
        AppMethodBeat.o(23639);
        AppMethodBeat.o(23641);
    }
}
