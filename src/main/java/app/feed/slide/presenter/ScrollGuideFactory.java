/*
 * Supplies a zero-argument function whose one shared INSTANCE builds a new Placeholder on each
 * invoke. SlideGuideController hands it to Kotlin lazy, which calls it once to create the
 * scroll-guide holder.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slideup.anim.Placeholder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollGuideFactory extends Lambda implements Function0 {
    public static final ScrollGuideFactory INSTANCE;

    static {
        AppMethodBeat.i(31336);
        INSTANCE = new ScrollGuideFactory();
        AppMethodBeat.o(31336);
    }

    public ScrollGuideFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31327);
        AppMethodBeat.i(31330);
        Placeholder placeholder = new Placeholder();
        AppMethodBeat.o(31330);
        AppMethodBeat.o(31327);
        return placeholder;
    }
}
