package app.effects.filter.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import app.effect.asset.TemplateItem;

/**
 * Each call to subscribe deletes the stored item with TemplateItem.removeFromDb; the argument is only
 * checked for null.
 */
public final class SubscribeHandler<T> implements ObservableOnSubscribe<Object> {
    public final TemplateItem source;

    public SubscribeHandler(TemplateItem source) {
        this.source = source;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> it) {
        AppMethodBeat.i(37200);
        Intrinsics.checkNotNullParameter(it, "it");
        TemplateItem.removeFromDb(source);
        AppMethodBeat.o(37200);
    }
}
