/*
 * A Kotlin one-argument callback that finishes the hosting activity when it receives true and does
 * nothing otherwise; it returns Unit in both cases.
 */
package app.collage.edit.listeners;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollageFinishLambda extends Lambda implements Function1 {
    public final CollageVerFragment fragment;

    public CollageFinishLambda(CollageVerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        AppMethodBeat.i(36257);
        // The argument is unboxed directly, so a null value throws a NullPointerException instead
        // of counting as false.
        boolean result = (Boolean) value;
        AppMethodBeat.i(36260);
        if (result) {
            AppMethodBeat.i(36824);
            Activity activity = fragment.getActivity();
            AppMethodBeat.o(36824);
            // A fragment that is detached has no activity, so finishing is skipped.
            if (activity != null) {
                activity.finish();
            }
        }
        AppMethodBeat.o(36260);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(36257);
        return unit;
    }
}
