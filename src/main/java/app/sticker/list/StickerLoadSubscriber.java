/*
 * When subscribed, removes the captured template item from the database through
 * TemplateItem.removeFromDb, on whatever thread the subscription runs. The emitter is only
 * null-checked, and no item or completion is signalled to it.
 */
package app.sticker.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.TemplateItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class StickerLoadSubscriber<T> implements ObservableOnSubscribe<Object> {
    public final TemplateItem sticker;

    public StickerLoadSubscriber(TemplateItem templateItem) {
        this.sticker = templateItem;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        AppMethodBeat.i(36013);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "it");
        TemplateItem.removeFromDb(this.sticker);
        AppMethodBeat.o(36013);
    }
}
