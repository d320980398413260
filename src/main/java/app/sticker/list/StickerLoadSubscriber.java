package app.sticker.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effect.asset.TemplateItem;

import g1.a.l;
import g1.a.m;

/**
 * Holds one sticker. Subscribing removes that sticker from the database.
 */
public final class StickerLoadSubscriber<T> implements m<Object> {
    public final TemplateItem sticker;

    public StickerLoadSubscriber(TemplateItem templateItem) {
        this.sticker = templateItem;
    }

    /**
     * Nothing is sent through the emitter. The only effect is the database removal.
     */
    @Override
    public final void a(l<Object> emitter) {
        AppMethodBeat.i(36013);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "it");
        TemplateItem.removeFromDb(this.sticker);
        AppMethodBeat.o(36013);
    }
}
