package app.effects.filter.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import g1.a.l;
import g1.a.m;

import kotlin.jvm.internal.Intrinsics;

import app.effect.asset.TemplateItem;

/**
 * Each call to a deletes the stored item with TemplateItem.removeFromDb; the argument is only
 * checked for null.
 */
public final class SubscribeHandler<T> implements m<Object> {
    public final TemplateItem source;

    public SubscribeHandler(TemplateItem source) {
        this.source = source;
    }

    @Override
    public final void a(l<Object> it) {
        AppMethodBeat.i(37200);
        Intrinsics.checkNotNullParameter(it, "it");
        TemplateItem.removeFromDb(source);
        AppMethodBeat.o(37200);
    }
}
