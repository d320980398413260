package app.draft;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that binds the given last page to the work in creation (setLastPage in
 * SetLastPageCoroutine.kt), for Java callers that launch it through CoroutineUtils.launch.
 */
public final class SetLastPageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final int lastPage;

    public SetLastPageCoroutine(int lastPage, Continuation<?> completion) {
        this.lastPage = lastPage;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return SetLastPageCoroutineKt.setLastPage(this.lastPage, continuation);
    }
}
