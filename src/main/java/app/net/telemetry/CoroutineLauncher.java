/*
 * Implements TaskLauncher by passing each block, together with CoroutineProvider's IO scope, to
 * k0.s1 and returning the Job it gives back; block must be non-null.
 */
package app.net.telemetry;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.z.b.callback.TaskLauncher;

import app.coroutine.CoroutineProvider;

import app.util.k0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import l1.a.c0;

public final class CoroutineLauncher implements TaskLauncher {
    @Override
    public Job launch(Function2<? super c0, ? super Continuation<? super Unit>, ? extends Object> block) {
        AppMethodBeat.i(49981);
        Intrinsics.checkNotNullParameter(block, "block");
        // The returned Job is what callers hold to cancel or await the block.
        Job launchCoroutineDefault = k0.s1(CoroutineProvider.instance.getIoScope(), null, null, block, 3, null);
        AppMethodBeat.o(49981);
        return launchCoroutineDefault;
    }
}
