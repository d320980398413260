/*
 * Supplies the tab fragment's lazy delegate with a new CollageListContract; the lazy value runs
 * invoke once, so each fragment keeps one contract for its request subscription.
 */
package com.alnevia.video.upload.effects.garviro.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.collage.list2.CollageListContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the tag list view model on first access of the lazy delegate
public final class ViewModelFactory extends Lambda implements Function0 {
    /**
     * One shared instance serves every fragment.
     */
    public static final ViewModelFactory INSTANCE;

    static {
        AppMethodBeat.i(36986);
        INSTANCE = new ViewModelFactory();
        AppMethodBeat.o(36986);
    }

    public ViewModelFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(36976);
        AppMethodBeat.i(36980);
        CollageListContract collageListContract = new CollageListContract();
        AppMethodBeat.o(36980);
        AppMethodBeat.o(36976);
        return collageListContract;
    }
}
