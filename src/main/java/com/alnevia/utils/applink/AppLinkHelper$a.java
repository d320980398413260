/*
 * Kotlin Function0 singleton that serves as the lazy initializer for AppLinkHelper's link manager.
 * Each invoke builds a new ContentDetailPresenter, and kotlin's lazy calls it once to create the
 * shared presenter.
 */
package com.alnevia.utils.applink;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config.ContentDetailPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppLinkHelper$a extends Lambda implements Function0 {
    public static final AppLinkHelper$a INSTANCE;

    static {
        AppMethodBeat.i(44165);
        INSTANCE = new AppLinkHelper$a();
        AppMethodBeat.o(44165);
    }

    public AppLinkHelper$a() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(44155);
        AppMethodBeat.i(44158);
        ContentDetailPresenter contentDetailPresenter = new ContentDetailPresenter();
        AppMethodBeat.o(44158);
        AppMethodBeat.o(44155);
        return contentDetailPresenter;
    }
}
