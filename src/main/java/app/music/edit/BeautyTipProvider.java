/*
 * Supplies the initializer for a Kotlin lazy value: one shared no-argument function whose invoke
 * builds the "beauty_tip" prefs object through TraceHelper, which ViewTipAnimator casts to Prefs.
 */
package app.music.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.trace.util.TraceHelper;

public final class BeautyTipProvider extends Lambda implements Function0 {
    public static final BeautyTipProvider INSTANCE;

    static {
        AppMethodBeat.i(34599);
        INSTANCE = new BeautyTipProvider();
        AppMethodBeat.o(34599);
    }

    public BeautyTipProvider() {
        // Lambda takes the arity, and zero matches Function0's argument-free invoke.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return TraceHelper.newPrefsTraced(34586, 34590, "beauty_tip", 34590, 34586);
    }
}
