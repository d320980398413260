package app.draft;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that reads the work in creation and hands it to the callback's screen
 * (getCurrentCreation in GetCurrentCreationCoroutine.kt), for Java callers that launch it through
 * CoroutineUtils.launch.
 */
public final class GetCurrentCreationCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final DraftCallback callback;

    public GetCurrentCreationCoroutine(DraftCallback callback, Continuation<?> completion) {
        this.callback = callback;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return GetCurrentCreationCoroutineKt.getCurrentCreation(this.callback, continuation);
    }
}
