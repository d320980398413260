package app.collage.edit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block EffectPreviewFragment.onResume launches on its lifecycle scope when a refresh is due:
 * the preview plays again from the start if the fragment is still in front (autoPlayCoroutine).
 */
public final class ResumePreviewTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EffectPreviewFragment fragment;

    public ResumePreviewTask(EffectPreviewFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AutoPlayCoroutineKt.autoPlayCoroutine(this.fragment);
        return Unit.INSTANCE;
    }
}
